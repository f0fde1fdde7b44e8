/*
 * Holds optional advanced calculation parameters. Every field is a wrapper type (Integer, Float,
 * Boolean), so an absent element unmarshals as null and is skipped on marshalling. This lets
 * callers tell "not given" apart from zero or false. No field carries a validation constraint, so
 * any mix of missing values passes validation.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParametresAvances", propOrder = {
    "nombrepointscullman",
    "largeurimpact",
    "abcissecurviligneimpact",
    "poidsvolumiqueeau",
    "acierscomprimes",
    "flexioncomposee",
    "fatigueforfaitaire",
    "ferraillagepeau"
})
@SuppressWarnings("all")
public class ParametresAvances {

    // Null when NOMBREPOINTSCULLMAN is absent. Unboxing it into an int without a null check throws
    // NullPointerException.
    @XmlElement(name = "NOMBREPOINTSCULLMAN")
    protected Integer nombrepointscullman;
    @XmlElement(name = "LARGEURIMPACT")
    protected Float largeurimpact;
    @XmlElement(name = "ABCISSECURVILIGNEIMPACT")
    protected Float abcissecurviligneimpact;
    @XmlElement(name = "POIDSVOLUMIQUEEAU")
    protected Float poidsvolumiqueeau;
    @XmlElement(name = "ACIERSCOMPRIMES")
    protected Boolean acierscomprimes;
    @XmlElement(name = "FLEXIONCOMPOSEE")
    protected Boolean flexioncomposee;
    @XmlElement(name = "FATIGUEFORFAITAIRE")
    protected Boolean fatigueforfaitaire;
    // Like the other Float fields, stays null unless FERRAILLAGEPEAU appears. The value is stored
    // as read, with no range check.
    @XmlElement(name = "FERRAILLAGEPEAU")
    protected Float ferraillagepeau;

    public Integer getNOMBREPOINTSCULLMAN() {
        return nombrepointscullman;
    }

    public void setNOMBREPOINTSCULLMAN(Integer value) {
        this.nombrepointscullman = value;
    }

    public Float getLARGEURIMPACT() {
        return largeurimpact;
    }

    public void setLARGEURIMPACT(Float value) {
        this.largeurimpact = value;
    }

    public Float getABCISSECURVILIGNEIMPACT() {
        return abcissecurviligneimpact;
    }

    public void setABCISSECURVILIGNEIMPACT(Float value) {
        this.abcissecurviligneimpact = value;
    }

    public Float getPOIDSVOLUMIQUEEAU() {
        return poidsvolumiqueeau;
    }

    public void setPOIDSVOLUMIQUEEAU(Float value) {
        this.poidsvolumiqueeau = value;
    }

    // Returns the Boolean wrapper, so null means the element was absent. Code such as if
    // (p.isACIERSCOMPRIMES()) throws NullPointerException on null, so check first; the same
    // applies to the other two Boolean getters.
    public Boolean isACIERSCOMPRIMES() {
        return acierscomprimes;
    }

    public void setACIERSCOMPRIMES(Boolean value) {
        this.acierscomprimes = value;
    }

    public Boolean isFLEXIONCOMPOSEE() {
        return flexioncomposee;
    }

    public void setFLEXIONCOMPOSEE(Boolean value) {
        this.flexioncomposee = value;
    }

    public Boolean isFATIGUEFORFAITAIRE() {
        return fatigueforfaitaire;
    }

    public void setFATIGUEFORFAITAIRE(Boolean value) {
        this.fatigueforfaitaire = value;
    }

    public Float getFERRAILLAGEPEAU() {
        return ferraillagepeau;
    }

    public void setFERRAILLAGEPEAU(Float value) {
        this.ferraillagepeau = value;
    }

}
