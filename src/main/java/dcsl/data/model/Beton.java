package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour Beton complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="Beton">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FCK"/>
 *         &lt;element ref="{}POIDSVOLUMIQUE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Beton", propOrder = { "fck", "poidsvolumique" })
public class Beton {

	// fck is a primitive float. It reads as 0.0 when FCK is absent and is always written on
	// output.
	@XmlElement(name = "FCK")
	@NotNull
	protected float fck;
	// This field is nullable. It is omitted from the output when null.
	@XmlElement(name = "POIDSVOLUMIQUE")
	protected Float poidsvolumique;

	/**
	 * Obtient la valeur de la propriété fck.
	 * 
	 */
	public float getFCK() {
		return fck;
	}

	/**
	 * Définit la valeur de la propriété fck.
	 * 
	 */
	public void setFCK(float value) {
		this.fck = value;
	}

	/**
	 * Obtient la valeur de la propriété poidsvolumique.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getPOIDSVOLUMIQUE() {
		return poidsvolumique;
	}

	/**
	 * Définit la valeur de la propriété poidsvolumique.
	 * 
	 * @param value
	 *          allowed object is {@link Float }
	 * 
	 */
	public void setPOIDSVOLUMIQUE(Float value) {
		this.poidsvolumique = value;
	}

}
