package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour AcierPassif complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="AcierPassif">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FYK" minOccurs="0"/>
 *         &lt;element ref="{}ENROBAGE" minOccurs="0"/>
 *         &lt;element ref="{}DIAMETREARMATURE" minOccurs="0"/>
 *         &lt;element ref="{}CRITEREFATIGUE" minOccurs="0"/>
 *         &lt;element ref="{}OUVERTUREFISSURE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcierPassif", propOrder = { "fyk", "enrobage", "diametrearmature", "criterefatigue",
		"ouverturefissure" })
public class AcierPassif {

	// Every field here is an optional Float. It is null when its element is absent, and it is left
	// out of the output when null. Callers must check for null before unboxing, or a
	// NullPointerException follows. With FIELD access the fields themselves are bound, so the
	// upper-case accessor names do not affect the XML. propOrder refers to these field names, so
	// it must follow any rename.
	@XmlElement(name = "FYK")
	protected Float fyk;
	@XmlElement(name = "ENROBAGE")
	protected Float enrobage;
	@XmlElement(name = "DIAMETREARMATURE")
	protected Float diametrearmature;
	@XmlElement(name = "CRITEREFATIGUE")
	protected Float criterefatigue;
	@XmlElement(name = "OUVERTUREFISSURE")
	protected Float ouverturefissure;

	/**
	 * Obtient la valeur de la propriété fyk.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getFYK() {
		return fyk;
	}

	/**
	 * Définit la valeur de la propriété fyk.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setFYK(Float value) {
		this.fyk = value;
	}

	/**
	 * Obtient la valeur de la propriété enrobage.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getENROBAGE() {
		return enrobage;
	}

	/**
	 * Définit la valeur de la propriété enrobage.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setENROBAGE(Float value) {
		this.enrobage = value;
	}

	/**
	 * Obtient la valeur de la propriété diametrearmature.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getDIAMETREARMATURE() {
		return diametrearmature;
	}

	/**
	 * Définit la valeur de la propriété diametrearmature.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setDIAMETREARMATURE(Float value) {
		this.diametrearmature = value;
	}

	/**
	 * Obtient la valeur de la propriété criterefatigue.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getCRITEREFATIGUE() {
		return criterefatigue;
	}

	/**
	 * Définit la valeur de la propriété criterefatigue.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setCRITEREFATIGUE(Float value) {
		this.criterefatigue = value;
	}

	/**
	 * Obtient la valeur de la propriété ouverturefissure.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getOUVERTUREFISSURE() {
		return ouverturefissure;
	}

	/**
	 * Définit la valeur de la propriété ouverturefissure.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setOUVERTUREFISSURE(Float value) {
		this.ouverturefissure = value;
	}

}
