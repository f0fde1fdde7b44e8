/*
 * Binds two float lengths, written in PATIN then TALON order and read or set directly on the
 * fields by JAXB.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Longueur", propOrder = {
    "patin",
    "talon"
})
@SuppressWarnings("all")
public class Longueur {

    // Primitive float, so a missing PATIN element unmarshals as 0.0f and cannot be told apart from
    // an explicit zero; the same holds for TALON.
    @XmlElement(name = "PATIN")
    @NotNull
    protected float patin;
    @XmlElement(name = "TALON")
    @NotNull
    protected float talon;

    public float getPATIN() {
        return patin;
    }

    public void setPATIN(float value) {
        this.patin = value;
    }

    public float getTALON() {
        return talon;
    }

    public void setTALON(float value) {
        this.talon = value;
    }

}
