/*
 * Describes the wall as a tree of nested blocks: a required VOILE plus optional SEMELLE, BECHE,
 * POINTINTERMEDIAIRE and SECTIONSCALCUL, marshalled in the propOrder sequence. @Valid validates
 * each nested object only when it is non-null. VOILE is the only element whose absence fails
 * validation.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Mur", propOrder = {
    "voile",
    "semelle",
    "beche",
    "pointintermediaire",
    "sectionscalcul"
})
@SuppressWarnings("all")
public class Mur {

    @XmlElement(name = "VOILE", required = true)
    @NotNull
    @Valid
    protected Voile voile;
    @XmlElement(name = "SEMELLE")
    @Valid
    protected Semelle semelle;
    // BECHE and POINTINTERMEDIAIRE share the AttributMurSupplementaire type, and only the element
    // name tells them apart in XML. Passing an object to the wrong setter therefore writes it
    // under the other element with no error.
    @XmlElement(name = "BECHE")
    @Valid
    protected AttributMurSupplementaire beche;
    @XmlElement(name = "POINTINTERMEDIAIRE")
    @Valid
    protected AttributMurSupplementaire pointintermediaire;
    // Optional: when SECTIONSCALCUL is absent the getter returns null rather than an empty
    // SectionsCalcul, so callers must check before reading its ordinates.
    @XmlElement(name = "SECTIONSCALCUL")
    @Valid
    protected SectionsCalcul sectionscalcul;

    public Voile getVOILE() {
        return voile;
    }

    public void setVOILE(Voile value) {
        this.voile = value;
    }

    public Semelle getSEMELLE() {
        return semelle;
    }

    public void setSEMELLE(Semelle value) {
        this.semelle = value;
    }

    public AttributMurSupplementaire getBECHE() {
        return beche;
    }

    public void setBECHE(AttributMurSupplementaire value) {
        this.beche = value;
    }

    public AttributMurSupplementaire getPOINTINTERMEDIAIRE() {
        return pointintermediaire;
    }

    public void setPOINTINTERMEDIAIRE(AttributMurSupplementaire value) {
        this.pointintermediaire = value;
    }

    public SectionsCalcul getSECTIONSCALCUL() {
        return sectionscalcul;
    }

    public void setSECTIONSCALCUL(SectionsCalcul value) {
        this.sectionscalcul = value;
    }

}
