package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour AttributMurSupplementaire complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="AttributMurSupplementaire">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}HAUTEUR"/>
 *         &lt;element ref="{}LARGEUR"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributMurSupplementaire", propOrder = { "hauteur", "largeur" })
public class AttributMurSupplementaire {

	// Both fields are primitive floats. @NotNull can never fail on them, and an absent element
	// leaves 0.0. The value is always written, even when it is 0.0.
	@XmlElement(name = "HAUTEUR")
	@NotNull
	protected float hauteur;
	@XmlElement(name = "LARGEUR")
	@NotNull
	protected float largeur;

	/**
	 * Obtient la valeur de la propriété hauteur.
	 * 
	 */
	public float getHAUTEUR() {
		return hauteur;
	}

	/**
	 * Définit la valeur de la propriété hauteur.
	 * 
	 */
	public void setHAUTEUR(float value) {
		this.hauteur = value;
	}

	/**
	 * Obtient la valeur de la propriété largeur.
	 * 
	 */
	public float getLARGEUR() {
		return largeur;
	}

	/**
	 * Définit la valeur de la propriété largeur.
	 * 
	 */
	public void setLARGEUR(float value) {
		this.largeur = value;
	}

}
