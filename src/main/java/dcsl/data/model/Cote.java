package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>Classe Java pour Cote complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Cote">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AVAL" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="AMONT" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cote", propOrder = {
    "aval",
    "amont"
})
public class Cote {

    // Both levels are required primitive floats. An absent element reads as 0.0f, since @NotNull
    // on a primitive cannot fail.
    @XmlElement(name = "AVAL")
    @NotNull
    protected float aval;
    @XmlElement(name = "AMONT")
    @NotNull
    protected float amont;

    /**
     * Obtient la valeur de la propriété aval.
     * 
     */
    public float getAVAL() {
        // No relation between AVAL and AMONT is enforced; either one may be the lower.
        return aval;
    }

    /**
     * Définit la valeur de la propriété aval.
     * 
     */
    public void setAVAL(float value) {
        this.aval = value;
    }

    /**
     * Obtient la valeur de la propriété amont.
     * 
     */
    public float getAMONT() {
        return amont;
    }

    /**
     * Définit la valeur de la propriété amont.
     * 
     */
    public void setAMONT(float value) {
        this.amont = value;
    }

}
