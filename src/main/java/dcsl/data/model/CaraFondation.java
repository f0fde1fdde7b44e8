package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour CaraFondation complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="CaraFondation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}TYPESOLFONDATION" minOccurs="0"/>
 *         &lt;element ref="{}PHI" minOccurs="0"/>
 *         &lt;element ref="{}COHESION" minOccurs="0"/>
 *         &lt;element ref="{}COHESION_NON_DRAINEE" minOccurs="0"/>
 *         &lt;element ref="{}TAU_CYCLIQUE_NON_DRAINEE" minOccurs="0"/>
 *         &lt;element ref="{}CONTRAINTERUPTURE"/>
 *         &lt;element ref="{}GAMMA_RD" minOccurs="0"/>
 *         &lt;element ref="{}GAMMA_FONDATION" minOccurs="0"/>
 *         &lt;element ref="{}TYPEFONDATION"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaraFondation", propOrder = { "typesolfondation", "phi", "cohesion", "cohesionnondrainee",
		"taucycliquenondrainee", "contrainterupture", "gammard", "gammafondation", "typefondation" })
public class CaraFondation {

	// This optional enum is written as an xs:string value and is null when absent.
	@XmlElement(name = "TYPESOLFONDATION")
	@XmlSchemaType(name = "string")
	protected TypeSolFondation typesolfondation;
	// The optional Floats from here on may be null. Unboxing them without a check throws
	// NullPointerException.
	@XmlElement(name = "PHI")
	protected Float phi;
	@XmlElement(name = "COHESION")
	protected Float cohesion;
	// The element names keep underscores while the field names drop them. propOrder uses the field
	// names, for example "cohesionnondrainee" for COHESION_NON_DRAINEE.
	@XmlElement(name = "COHESION_NON_DRAINEE")
	protected Float cohesionnondrainee;
	@XmlElement(name = "TAU_CYCLIQUE_NON_DRAINEE")
	protected Float taucycliquenondrainee;
	// This field is a primitive float. It reads as 0.0 when CONTRAINTERUPTURE is absent and is
	// always written. @NotNull on it can never fail.
	@XmlElement(name = "CONTRAINTERUPTURE")
	@NotNull
	protected float contrainterupture;
	@XmlElement(name = "GAMMA_RD")
	protected Float gammard;
	@XmlElement(name = "GAMMA_FONDATION")
	protected Float gammafondation;
	// This is the only required object member. loadJAXB does not enforce it, so it can still be
	// null after reading.
	@XmlElement(name = "TYPEFONDATION", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected TypeFondation typefondation;

	/**
	 * Obtient la valeur de la propriété typesolfondation.
	 * 
	 * @return possible object is {@link TypeSolFondation }
	 * 
	 */
	public TypeSolFondation getTYPESOLFONDATION() {
		return typesolfondation;
	}

	/**
	 * Définit la valeur de la propriété typesolfondation.
	 * 
	 * @param value
	 *          allowed object is {@link TypeSolFondation }
	 * 
	 */
	public void setTYPESOLFONDATION(TypeSolFondation value) {
		this.typesolfondation = value;
	}

	/**
	 * Obtient la valeur de la propriété phi.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getPHI() {
		return phi;
	}

	/**
	 * Définit la valeur de la propriété phi.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setPHI(Float value) {
		this.phi = value;
	}

	/**
	 * Obtient la valeur de la propriété cohesion.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getCOHESION() {
		return cohesion;
	}

	/**
	 * Définit la valeur de la propriété cohesion.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setCOHESION(Float value) {
		this.cohesion = value;
	}

	/**
	 * Obtient la valeur de la propriété cohesionnondrainee.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getCOHESIONNONDRAINEE() {
		return cohesionnondrainee;
	}

	/**
	 * Définit la valeur de la propriété cohesionnondrainee.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setCOHESIONNONDRAINEE(Float value) {
		this.cohesionnondrainee = value;
	}

	/**
	 * Obtient la valeur de la propriété taucycliquenondrainee.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getTAUCYCLIQUENONDRAINEE() {
		return taucycliquenondrainee;
	}

	/**
	 * Définit la valeur de la propriété taucycliquenondrainee.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setTAUCYCLIQUENONDRAINEE(Float value) {
		this.taucycliquenondrainee = value;
	}

	/**
	 * Obtient la valeur de la propriété contrainterupture.
	 * 
	 */
	public float getCONTRAINTERUPTURE() {
		return contrainterupture;
	}

	/**
	 * Définit la valeur de la propriété contrainterupture.
	 * 
	 */
	public void setCONTRAINTERUPTURE(float value) {
		this.contrainterupture = value;
	}

	/**
	 * Obtient la valeur de la propriété gammard.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getGAMMARD() {
		return gammard;
	}

	/**
	 * Définit la valeur de la propriété gammard.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setGAMMARD(Float value) {
		this.gammard = value;
	}

	/**
	 * Obtient la valeur de la propriété gammafondation.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getGAMMAFONDATION() {
		return gammafondation;
	}

	/**
	 * Définit la valeur de la propriété gammafondation.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setGAMMAFONDATION(Float value) {
		this.gammafondation = value;
	}

	/**
	 * Obtient la valeur de la propriété typefondation.
	 * 
	 * @return possible object is {@link TypeFondation }
	 * 
	 */
	public TypeFondation getTYPEFONDATION() {
		return typefondation;
	}

	/**
	 * Définit la valeur de la propriété typefondation.
	 * 
	 * @param value
	 *          allowed object is {@link TypeFondation }
	 * 
	 */
	public void setTYPEFONDATION(TypeFondation value) {
		this.typefondation = value;
	}

}
