/*
 * Carries one numbered load case: an optional load type and title, then moment, vertical and
 * horizontal forces, and an optional diffusion tangent. JAXB binds each XML element to its field
 * in the propOrder sequence, and the getters and setters only pass values through.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TeteVoile", propOrder = {
    "numero",
    "typechargement",
    "titrechargement",
    "moment",
    "forceverticale",
    "forcehorizontale",
    "tangentediffusion"
})
public class TeteVoile {

    // As a primitive, NUMERO cannot be null, so @NotNull always passes and an absent element
    // leaves 0; the same holds for the three float values below.
    @XmlElement(name = "NUMERO")
    @NotNull
    protected int numero;
    // @XmlSchemaType string marks the enum as an xs:string in the generated schema; the element is
    // optional, so the field may be null.
    @XmlElement(name = "TYPECHARGEMENT")
    @XmlSchemaType(name = "string")
    protected TypeChargement typechargement;
    @XmlElement(name = "TITRECHARGEMENT")
    protected String titrechargement;
    @XmlElement(name = "MOMENT")
    @NotNull
    protected float moment;
    @XmlElement(name = "FORCEVERTICALE")
    @NotNull
    protected float forceverticale;
    @XmlElement(name = "FORCEHORIZONTALE")
    @NotNull
    protected float forcehorizontale;
    // Boxed so that an absent TANGENTEDIFFUSION stays null rather than 0; unboxing a null return
    // from the getter throws NullPointerException.
    @XmlElement(name = "TANGENTEDIFFUSION")
    protected Float tangentediffusion;

    public int getNUMERO() {
        return numero;
    }

    public void setNUMERO(int value) {
        this.numero = value;
    }

    public TypeChargement getTYPECHARGEMENT() {
        return typechargement;
    }

    public void setTYPECHARGEMENT(TypeChargement value) {
        this.typechargement = value;
    }

    public String getTITRECHARGEMENT() {
        return titrechargement;
    }

    public void setTITRECHARGEMENT(String value) {
        this.titrechargement = value;
    }

    public float getMOMENT() {
        return moment;
    }

    public void setMOMENT(float value) {
        this.moment = value;
    }

    public float getFORCEVERTICALE() {
        return forceverticale;
    }

    public void setFORCEVERTICALE(float value) {
        this.forceverticale = value;
    }

    public float getFORCEHORIZONTALE() {
        return forcehorizontale;
    }

    public void setFORCEHORIZONTALE(float value) {
        this.forcehorizontale = value;
    }

    public Float getTANGENTEDIFFUSION() {
        return tangentediffusion;
    }

    public void setTANGENTEDIFFUSION(Float value) {
        this.tangentediffusion = value;
    }

}
