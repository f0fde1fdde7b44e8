package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>Classe Java pour Hauteur complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Hauteur">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SOUSVOILE" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="AVANTPATIN" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="ARRIERETALON" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Hauteur", propOrder = {
    "sousvoile",
    "avantpatin",
    "arrieretalon"
})
public class Hauteur {

    // The three heights are required primitive floats. An absent element reads as 0.0f, as
    // @NotNull never fails on a primitive. Elements are written in propOrder order: SOUSVOILE,
    // AVANTPATIN, ARRIERETALON.
    @XmlElement(name = "SOUSVOILE")
    @NotNull
    protected float sousvoile;
    @XmlElement(name = "AVANTPATIN")
    @NotNull
    protected float avantpatin;
    @XmlElement(name = "ARRIERETALON")
    @NotNull
    protected float arrieretalon;

    /**
     * Obtient la valeur de la propriété sousvoile.
     * 
     */
    public float getSOUSVOILE() {
        // There is no sign or range check on read or write. A negative height is stored and
        // returned as given.
        return sousvoile;
    }

    /**
     * Définit la valeur de la propriété sousvoile.
     * 
     */
    public void setSOUSVOILE(float value) {
        this.sousvoile = value;
    }

    /**
     * Obtient la valeur de la propriété avantpatin.
     * 
     */
    public float getAVANTPATIN() {
        return avantpatin;
    }

    /**
     * Définit la valeur de la propriété avantpatin.
     * 
     */
    public void setAVANTPATIN(float value) {
        this.avantpatin = value;
    }

    /**
     * Obtient la valeur de la propriété arrieretalon.
     * 
     */
    public float getARRIERETALON() {
        return arrieretalon;
    }

    /**
     * Définit la valeur de la propriété arrieretalon.
     * 
     */
    public void setARRIERETALON(float value) {
        this.arrieretalon = value;
    }

}
