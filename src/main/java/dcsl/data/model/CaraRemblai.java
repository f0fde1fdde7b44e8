package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour CaraRemblai complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="CaraRemblai">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}PHI" minOccurs="0"/>
 *         &lt;element ref="{}GAMMA" minOccurs="0"/>
 *         &lt;element ref="{}GAMMAP" minOccurs="0"/>
 *         &lt;element ref="{}GAMMAD" minOccurs="0"/>
 *         &lt;element ref="{}DELTA0"/>
 *         &lt;element ref="{}COEFFICIENTBUTEE" minOccurs="0"/>
 *         &lt;element ref="{}PERMEABILITE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaraRemblai", propOrder = { "phi", "gamma", "gammap", "gammad", "delta0", "coefficientbutee",
		"permeabilite" })
public class CaraRemblai {

	// All Float fields here are optional and null when their element is absent. Only delta0 is
	// primitive. Unboxing a null field throws NullPointerException.
	@XmlElement(name = "PHI")
	protected Float phi;
	@XmlElement(name = "GAMMA")
	protected Float gamma;
	@XmlElement(name = "GAMMAP")
	protected Float gammap;
	@XmlElement(name = "GAMMAD")
	protected Float gammad;
	// delta0 reads as 0.0 when DELTA0 is absent and is always written on output. @NotNull on a
	// primitive never fails.
	@XmlElement(name = "DELTA0")
	@NotNull
	protected float delta0;
	// These two fields are nullable and omitted from the output when null. Their order relative to
	// DELTA0 follows propOrder.
	@XmlElement(name = "COEFFICIENTBUTEE")
	protected Float coefficientbutee;
	@XmlElement(name = "PERMEABILITE")
	protected Float permeabilite;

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
	 * Obtient la valeur de la propriété gamma.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getGAMMA() {
		return gamma;
	}

	/**
	 * Définit la valeur de la propriété gamma.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setGAMMA(Float value) {
		this.gamma = value;
	}

	/**
	 * Obtient la valeur de la propriété gammap.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getGAMMAP() {
		return gammap;
	}

	/**
	 * Définit la valeur de la propriété gammap.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setGAMMAP(Float value) {
		this.gammap = value;
	}

	/**
	 * Obtient la valeur de la propriété gammad.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getGAMMAD() {
		return gammad;
	}

	/**
	 * Définit la valeur de la propriété gammad.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setGAMMAD(Float value) {
		this.gammad = value;
	}

	/**
	 * Obtient la valeur de la propriété delta0.
	 * 
	 */
	public float getDELTA0() {
		return delta0;
	}

	/**
	 * Définit la valeur de la propriété delta0.
	 * 
	 */
	public void setDELTA0(float value) {
		this.delta0 = value;
	}

	/**
	 * Obtient la valeur de la propriété coefficientbutee.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getCOEFFICIENTBUTEE() {
		return coefficientbutee;
	}

	/**
	 * Définit la valeur de la propriété coefficientbutee.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setCOEFFICIENTBUTEE(Float value) {
		this.coefficientbutee = value;
	}

	/**
	 * Obtient la valeur de la propriété permeabilite.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getPERMEABILITE() {
		return permeabilite;
	}

	/**
	 * Définit la valeur de la propriété permeabilite.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setPERMEABILITE(Float value) {
		this.permeabilite = value;
	}

}
