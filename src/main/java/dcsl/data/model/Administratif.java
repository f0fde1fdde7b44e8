package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour Administratif complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="Administratif">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}PROGRAMME"/>
 *         &lt;element ref="{}UTILISATEUR"/>
 *         &lt;element ref="{}PROJET"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Administratif", propOrder = { "programme", "utilisateur", "projet" })
public class Administratif {

	// @Valid makes Bean Validation descend into each nested object. Neither @NotNull nor required
	// is checked by loadJAXB, which sets no schema, so an absent element leaves its field null.
	// The output order follows propOrder.
	@XmlElement(name = "PROGRAMME", required = true)
	@NotNull
	@Valid
	protected Programme programme;
	@XmlElement(name = "UTILISATEUR", required = true)
	@NotNull
	@Valid
	protected Utilisateur utilisateur;
	@XmlElement(name = "PROJET", required = true)
	@NotNull
	@Valid
	protected Projet projet;

	/**
	 * Obtient la valeur de la propriété programme.
	 * 
	 * @return possible object is {@link Programme }
	 * 
	 */
	public Programme getPROGRAMME() {
		return programme;
	}

	/**
	 * Définit la valeur de la propriété programme.
	 * 
	 * @param value
	 *          allowed object is {@link Programme }
	 * 
	 */
	public void setPROGRAMME(Programme value) {
		this.programme = value;
	}

	/**
	 * Obtient la valeur de la propriété utilisateur.
	 * 
	 * @return possible object is {@link Utilisateur }
	 * 
	 */
	public Utilisateur getUTILISATEUR() {
		return utilisateur;
	}

	/**
	 * Définit la valeur de la propriété utilisateur.
	 * 
	 * @param value
	 *          allowed object is {@link Utilisateur }
	 * 
	 */
	public void setUTILISATEUR(Utilisateur value) {
		this.utilisateur = value;
	}

	/**
	 * Obtient la valeur de la propriété projet.
	 * 
	 * @return possible object is {@link Projet }
	 * 
	 */
	public Projet getPROJET() {
		return projet;
	}

	/**
	 * Définit la valeur de la propriété projet.
	 * 
	 * @param value
	 *          allowed object is {@link Projet }
	 * 
	 */
	public void setPROJET(Projet value) {
		this.projet = value;
	}

}
