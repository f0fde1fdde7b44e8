package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>Classe Java pour Epaisseur complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Epaisseur">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HAUT" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="BAS" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Epaisseur", propOrder = {
    "haut",
    "bas"
})
public class Epaisseur {

    // HAUT and BAS are both required. A missing one reads as 0.0f, because @NotNull on a primitive
    // float never fails. Nothing here requires the two to differ or be positive.
    @XmlElement(name = "HAUT")
    @NotNull
    protected float haut;
    @XmlElement(name = "BAS")
    @NotNull
    protected float bas;

    /**
     * Obtient la valeur de la propriété haut.
     * 
     */
    public float getHAUT() {
        // Returns the stored value with no conversion or check.
        return haut;
    }

    /**
     * Définit la valeur de la propriété haut.
     * 
     */
    public void setHAUT(float value) {
        this.haut = value;
    }

    /**
     * Obtient la valeur de la propriété bas.
     * 
     */
    public float getBAS() {
        return bas;
    }

    /**
     * Définit la valeur de la propriété bas.
     * 
     */
    public void setBAS(float value) {
        this.bas = value;
    }

}
