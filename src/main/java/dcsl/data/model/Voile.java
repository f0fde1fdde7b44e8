/*
 * Holds HAUTEUR, LONGUEURPLOT, a required nested Epaisseur, FRUITAVANT and an optional
 * DENIVELEARRIERE, which JAXB binds through the fields in that element order; the accessors only
 * pass values through.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Voile", propOrder = {
    "hauteur",
    "longueurplot",
    "epaisseur",
    "fruitavant",
    "denivelearriere"
})
public class Voile {

    // Primitive floats cannot be null, so @NotNull always passes, and a missing HAUTEUR,
    // LONGUEURPLOT or FRUITAVANT element leaves 0.
    @XmlElement(name = "HAUTEUR")
    @NotNull
    protected float hauteur;
    @XmlElement(name = "LONGUEURPLOT")
    @NotNull
    protected float longueurplot;
    // This is the only field checked in depth: @Valid runs Epaisseur's own constraints when a
    // validator checks this Voile, and @NotNull rejects it when it is missing.
    @XmlElement(name = "EPAISSEUR", required = true)
    @NotNull
    @Valid
    protected Epaisseur epaisseur;
    @XmlElement(name = "FRUITAVANT")
    @NotNull
    protected float fruitavant;
    // Boxed Float, so an absent DENIVELEARRIERE stays null and getDENIVELEARRIERE can return null.
    @XmlElement(name = "DENIVELEARRIERE")
    protected Float denivelearriere;

    public float getHAUTEUR() {
        return hauteur;
    }

    public void setHAUTEUR(float value) {
        this.hauteur = value;
    }

    public float getLONGUEURPLOT() {
        return longueurplot;
    }

    public void setLONGUEURPLOT(float value) {
        this.longueurplot = value;
    }

    public Epaisseur getEPAISSEUR() {
        return epaisseur;
    }

    public void setEPAISSEUR(Epaisseur value) {
        this.epaisseur = value;
    }

    public float getFRUITAVANT() {
        return fruitavant;
    }

    public void setFRUITAVANT(float value) {
        this.fruitavant = value;
    }

    public Float getDENIVELEARRIERE() {
        return denivelearriere;
    }

    public void setDENIVELEARRIERE(Float value) {
        this.denivelearriere = value;
    }

}
