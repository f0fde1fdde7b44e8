/*
 * Holds a single float density written as DENSITE. An absent element unmarshals as the primitive
 * default 0.0f.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemblaiAval", propOrder = {
    "densite"
})
@SuppressWarnings("all")
public class RemblaiAval {

    // Stored as read, with no check that rejects a zero or negative density.
    @XmlElement(name = "DENSITE")
    @NotNull
    protected float densite;

    public float getDENSITE() {
        return densite;
    }

    public void setDENSITE(float value) {
        this.densite = value;
    }

}
