/*
 * Holds two optional text elements, SOCIETE then RESPONSABLE, which JAXB binds to the fields.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Utilisateur", propOrder = {
    "societe",
    "responsable"
})
public class Utilisateur {

    // There is no required flag or validation annotation here, so either element may be absent
    // from the XML, and its getter then returns null.
    @XmlElement(name = "SOCIETE")
    protected String societe;
    @XmlElement(name = "RESPONSABLE")
    protected String responsable;

    public String getSOCIETE() {
        return societe;
    }

    public void setSOCIETE(String value) {
        this.societe = value;
    }

    public String getRESPONSABLE() {
        return responsable;
    }

    public void setRESPONSABLE(String value) {
        this.responsable = value;
    }

}
