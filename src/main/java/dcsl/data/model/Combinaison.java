package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <p>Classe Java pour Combinaison complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Combinaison">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NUMERO" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TYPECOMBINAISON" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="TITRE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GAMMAS3" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMAPOIDSMUR" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMAPOIDSTERRE" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMAPOUSSEETERRE" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMAEAU" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMACHARGEAVAL" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *         &lt;element name="GAMMACHARGEMENTREMBLAIAMONT" type="{http://www.w3.org/2001/XMLSchema}float" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="GAMMACHARGEMENTTETEVOILE" type="{http://www.w3.org/2001/XMLSchema}float" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Combinaison", propOrder = {
    "numero",
    "typecombinaison",
    "titre",
    "gammas3",
    "gammapoidsmur",
    "gammapoidsterre",
    "gammapousseeterre",
    "gammaeau",
    "gammachargeaval",
    "gammachargementremblaiamont",
    "gammachargementtetevoile"
})
public class Combinaison {

    // NUMERO is the only element the schema requires in a combinaison; every other one may be
    // absent. As a primitive int this field reads 0 when NUMERO is missing, and @NotNull cannot
    // reject it.
    @XmlElement(name = "NUMERO")
    @NotNull
    protected int numero;
    // The value is written to XML as a string through the TypeCombinaison enum. The field is null
    // when TYPECOMBINAISON is absent.
    @XmlElement(name = "TYPECOMBINAISON")
    @XmlSchemaType(name = "string")
    protected TypeCombinaison typecombinaison;
    // This is null when TITRE is absent. An empty TITRE element gives an empty string instead.
    @XmlElement(name = "TITRE")
    protected String titre;
    // The single-value coefficients use Float, not float, so null marks an absent element and
    // stays distinct from 0.0. Callers must check for null before unboxing, or a
    // NullPointerException follows.
    @XmlElement(name = "GAMMAS3")
    protected Float gammas3;
    @XmlElement(name = "GAMMAPOIDSMUR")
    protected Float gammapoidsmur;
    @XmlElement(name = "GAMMAPOIDSTERRE")
    protected Float gammapoidsterre;
    @XmlElement(name = "GAMMAPOUSSEETERRE")
    protected Float gammapousseeterre;
    @XmlElement(name = "GAMMAEAU")
    protected Float gammaeau;
    @XmlElement(name = "GAMMACHARGEAVAL")
    protected Float gammachargeaval;
    // type = Float.class fixes the item type JAXB uses. Each GAMMACHARGEMENTREMBLAIAMONT element
    // adds one entry in document order, and duplicates are kept. @Size(min = 0) sets no lower
    // bound.
    @XmlElement(name = "GAMMACHARGEMENTREMBLAIAMONT", type = Float.class)
    @Valid
    @Size(min = 0)
    protected List<Float> gammachargementremblaiamont;
    // The same rules apply as for the list above. Nothing here ties the length of this list to the
    // other one.
    @XmlElement(name = "GAMMACHARGEMENTTETEVOILE", type = Float.class)
    @Valid
    @Size(min = 0)
    protected List<Float> gammachargementtetevoile;

    /**
     * Obtient la valeur de la propriété numero.
     * 
     */
    public int getNUMERO() {
        // Returns 0 when NUMERO was absent on read and never set.
        return numero;
    }

    /**
     * Définit la valeur de la propriété numero.
     * 
     */
    public void setNUMERO(int value) {
        this.numero = value;
    }

    /**
     * Obtient la valeur de la propriété typecombinaison.
     * 
     * @return
     *     possible object is
     *     {@link TypeCombinaison }
     *     
     */
    public TypeCombinaison getTYPECOMBINAISON() {
        // Returns null when TYPECOMBINAISON was absent on read and never set.
        return typecombinaison;
    }

    /**
     * Définit la valeur de la propriété typecombinaison.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCombinaison }
     *     
     */
    public void setTYPECOMBINAISON(TypeCombinaison value) {
        this.typecombinaison = value;
    }

    /**
     * Obtient la valeur de la propriété titre.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTITRE() {
        return titre;
    }

    /**
     * Définit la valeur de la propriété titre.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTITRE(String value) {
        this.titre = value;
    }

    /**
     * Obtient la valeur de la propriété gammas3.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMAS3() {
        return gammas3;
    }

    /**
     * Définit la valeur de la propriété gammas3.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMAS3(Float value) {
        this.gammas3 = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoidsmur.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMAPOIDSMUR() {
        return gammapoidsmur;
    }

    /**
     * Définit la valeur de la propriété gammapoidsmur.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMAPOIDSMUR(Float value) {
        this.gammapoidsmur = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoidsterre.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMAPOIDSTERRE() {
        return gammapoidsterre;
    }

    /**
     * Définit la valeur de la propriété gammapoidsterre.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMAPOIDSTERRE(Float value) {
        this.gammapoidsterre = value;
    }

    /**
     * Obtient la valeur de la propriété gammapousseeterre.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMAPOUSSEETERRE() {
        return gammapousseeterre;
    }

    /**
     * Définit la valeur de la propriété gammapousseeterre.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMAPOUSSEETERRE(Float value) {
        this.gammapousseeterre = value;
    }

    /**
     * Obtient la valeur de la propriété gammaeau.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMAEAU() {
        return gammaeau;
    }

    /**
     * Définit la valeur de la propriété gammaeau.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMAEAU(Float value) {
        this.gammaeau = value;
    }

    /**
     * Obtient la valeur de la propriété gammachargeaval.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getGAMMACHARGEAVAL() {
        return gammachargeaval;
    }

    /**
     * Définit la valeur de la propriété gammachargeaval.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setGAMMACHARGEAVAL(Float value) {
        this.gammachargeaval = value;
    }

    /**
     * Gets the value of the gammachargementremblaiamont property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gammachargementremblaiamont property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGAMMACHARGEMENTREMBLAIAMONT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Float }
     * 
     * 
     */
    public List<Float> getGAMMACHARGEMENTREMBLAIAMONT() {
        // The list is created on first call, so the result is never null. An absent list and an
        // empty one look the same here. Adding to or removing from the returned list changes this
        // object, which is why there is no setter.
        if (gammachargementremblaiamont == null) {
            gammachargementremblaiamont = new ArrayList<Float>();
        }
        return this.gammachargementremblaiamont;
    }

    /**
     * Gets the value of the gammachargementtetevoile property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gammachargementtetevoile property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGAMMACHARGEMENTTETEVOILE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Float }
     * 
     * 
     */
    public List<Float> getGAMMACHARGEMENTTETEVOILE() {
        // This follows the same lazy creation as the list above. Calling it on an object with no
        // entries leaves an empty list in the field.
        if (gammachargementtetevoile == null) {
            gammachargementtetevoile = new ArrayList<Float>();
        }
        return this.gammachargementtetevoile;
    }

}
