/*
 * Stores a required TITRE and two optional strings, marshalled in TITRE, MAITREOEUVRE,
 * MAITREOUVRAGE order.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Projet", propOrder = {
    "titre",
    "maitreoeuvre",
    "maitreouvrage"
})
@SuppressWarnings("all")
public class Projet {

    // Only TITRE is checked. Validation rejects null but not an empty string.
    @XmlElement(name = "TITRE", required = true)
    @NotNull
    protected String titre;
    // MAITREOEUVRE and MAITREOUVRAGE differ by one letter in both field and element names. Each
    // setter maps to its own element, so mixing them up silently swaps the two output values.
    @XmlElement(name = "MAITREOEUVRE")
    protected String maitreoeuvre;
    @XmlElement(name = "MAITREOUVRAGE")
    protected String maitreouvrage;

    public String getTITRE() {
        return titre;
    }

    public void setTITRE(String value) {
        this.titre = value;
    }

    public String getMAITREOEUVRE() {
        return maitreoeuvre;
    }

    public void setMAITREOEUVRE(String value) {
        this.maitreoeuvre = value;
    }

    public String getMAITREOUVRAGE() {
        return maitreouvrage;
    }

    public void setMAITREOUVRAGE(String value) {
        this.maitreouvrage = value;
    }

}
