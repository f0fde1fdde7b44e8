/*
 * Holds weighting coefficients for three cases, ELS, ELU and ELUSISMIQUE, each a required
 * CoeffPonderation, plus an optional regulation and a boolean flag. Validation cascades into all
 * three coefficient sets. A missing set, or an invalid value inside any one of them, fails the
 * whole Ponderation.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ponderation", propOrder = {
    "reglement",
    "els",
    "elu",
    "ispersonnalise",
    "elusismique"
})
@SuppressWarnings("all")
public class Ponderation {

    // Unlike the REGLEMENT in Justification, this one has neither required nor @NotNull. A null
    // value passes validation and is left out of the XML.
    @XmlElement(name = "REGLEMENT")
    @XmlSchemaType(name = "string")
    protected Reglement reglement;
    @XmlElement(name = "ELS", required = true)
    @NotNull
    @Valid
    protected CoeffPonderation els;
    @XmlElement(name = "ELU", required = true)
    @NotNull
    @Valid
    protected CoeffPonderation elu;
    // Primitive boolean: an absent ISPERSONNALISE element unmarshals as false. Marshalling always
    // writes the element, since the field cannot be null.
    @XmlElement(name = "ISPERSONNALISE")
    @NotNull
    protected boolean ispersonnalise;
    @XmlElement(name = "ELUSISMIQUE", required = true)
    @NotNull
    @Valid
    protected CoeffPonderation elusismique;

    public Reglement getREGLEMENT() {
        return reglement;
    }

    public void setREGLEMENT(Reglement value) {
        this.reglement = value;
    }

    public CoeffPonderation getELS() {
        return els;
    }

    public void setELS(CoeffPonderation value) {
        this.els = value;
    }

    public CoeffPonderation getELU() {
        return elu;
    }

    public void setELU(CoeffPonderation value) {
        this.elu = value;
    }

    public boolean isISPERSONNALISE() {
        return ispersonnalise;
    }

    public void setISPERSONNALISE(boolean value) {
        this.ispersonnalise = value;
    }

    public CoeffPonderation getELUSISMIQUE() {
        return elusismique;
    }

    public void setELUSISMIQUE(CoeffPonderation value) {
        this.elusismique = value;
    }

}
