/*
 * Holds one segment as a length and a height, written in LONGUEUR, HAUTEUR order. Both are
 * primitive floats, so a missing element unmarshals as 0.0f. Nothing relates the two values or
 * rejects negative ones.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SegmentRemblai", propOrder = {
    "longueur",
    "hauteur"
})
@SuppressWarnings("all")
public class SegmentRemblai {

    @XmlElement(name = "LONGUEUR")
    @NotNull
    protected float longueur;
    @XmlElement(name = "HAUTEUR")
    @NotNull
    protected float hauteur;

    public float getLONGUEUR() {
        return longueur;
    }

    public void setLONGUEUR(float value) {
        this.longueur = value;
    }

    public float getHAUTEUR() {
        return hauteur;
    }

    public void setHAUTEUR(float value) {
        this.hauteur = value;
    }

}
