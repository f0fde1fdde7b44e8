/*
 * Holds the justification settings bound by JAXB: a required regulation choice and two optional
 * safety-coefficient blocks, written in REGLEMENT, COEFFSECURITEFR, COEFFSECURITEEC order. Field
 * access means JAXB reads and writes the fields directly, so the getters and setters serve
 * application code only.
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
@XmlType(name = "Justification", propOrder = {
    "reglement",
    "coeffsecuritefr",
    "coeffsecuriteec"
})
@SuppressWarnings("all")
public class Justification {

    // Bound as a plain string enum value. When REGLEMENT is missing the field stays null, and
    // @NotNull then fails validation.
    @XmlElement(name = "REGLEMENT", required = true)
    @XmlSchemaType(name = "string")
    @NotNull
    protected Reglement reglement;
    // @Valid checks the nested block's constraints only when the block is present; a null block
    // passes and is left out of the XML.
    @XmlElement(name = "COEFFSECURITEFR")
    @Valid
    protected CoeffSecuriteFR coeffsecuritefr;
    @XmlElement(name = "COEFFSECURITEEC")
    @Valid
    protected CoeffSecuriteEC coeffsecuriteec;

    public Reglement getREGLEMENT() {
        return reglement;
    }

    public void setREGLEMENT(Reglement value) {
        this.reglement = value;
    }

    public CoeffSecuriteFR getCOEFFSECURITEFR() {
        return coeffsecuritefr;
    }

    public void setCOEFFSECURITEFR(CoeffSecuriteFR value) {
        this.coeffsecuritefr = value;
    }

    public CoeffSecuriteEC getCOEFFSECURITEEC() {
        return coeffsecuriteec;
    }

    public void setCOEFFSECURITEEC(CoeffSecuriteEC value) {
        this.coeffsecuriteec = value;
    }

}
