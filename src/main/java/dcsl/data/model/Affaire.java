package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour anonymous complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ACCUEIL"/>
 *         &lt;element ref="{}ADMINISTRATIF"/>
 *         &lt;element ref="{}MUR"/>
 *         &lt;element ref="{}SOLS"/>
 *         &lt;element ref="{}CHARGEMENTS"/>
 *         &lt;element ref="{}PONDERATION"/>
 *         &lt;element ref="{}MATERIAUX"/>
 *         &lt;element ref="{}JUSTIFICATION"/>
 *         &lt;element ref="{}EDITIONRESULTATS"/>
 * 				&lt;element ref="{}SEISME"/>
 *         &lt;element ref="{}PARAMETRESAVANCES"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accueil", "administratif", "mur", "sols", "chargements", "ponderation",
		"materiaux", "justification", "editionresultats", "seisme", "parametresavances" })
@XmlRootElement(name = "affaire")
public class Affaire {

	// Document root: readXML and saveXML bind the lower-case affaire element, while its children
	// use upper-case names. The empty @XmlType name makes this an anonymous type. propOrder must
	// list all eleven field names, and it fixes the output order of the sections. @NotNull and
	// @Valid apply only when Bean Validation runs. Unmarshalling without a schema leaves an absent
	// section null, so getMUR() and its siblings may return null after loadJAXB.
	@XmlElement(name = "ACCUEIL", required = true)
	@NotNull
	@Valid
	protected Accueil accueil;
	@XmlElement(name = "ADMINISTRATIF", required = true)
	@NotNull
	@Valid
	protected Administratif administratif;
	@XmlElement(name = "MUR", required = true)
	@NotNull
	@Valid
	protected Mur mur;
	@XmlElement(name = "SOLS", required = true)
	@NotNull
	@Valid
	protected Sols sols;
	@XmlElement(name = "CHARGEMENTS", required = true)
	@NotNull
	@Valid
	protected Chargements chargements;
	@XmlElement(name = "PONDERATION", required = true)
	@NotNull
	@Valid
	protected Ponderation ponderation;
	@XmlElement(name = "MATERIAUX", required = true)
	@NotNull
	@Valid
	protected Materiaux materiaux;
	@XmlElement(name = "JUSTIFICATION", required = true)
	@NotNull
	@Valid
	protected Justification justification;
	@XmlElement(name = "EDITIONRESULTATS", required = true)
	@NotNull
	@Valid
	protected EditionResultats editionresultats;
	// SEISME comes between EDITIONRESULTATS and PARAMETRESAVANCES in propOrder, and files are
	// written in that order. Moving it changes the element sequence of every saved file.
	@XmlElement(name = "SEISME", required = true)
	@NotNull
	@Valid
	protected Seisme seisme;
	@XmlElement(name = "PARAMETRESAVANCES", required = true)
	@NotNull
	@Valid
	protected ParametresAvances parametresavances;

	/**
	 * Obtient la valeur de la propriété accueil.
	 * 
	 * @return possible object is {@link Accueil }
	 * 
	 */
	public Accueil getACCUEIL() {
		return accueil;
	}

	/**
	 * Définit la valeur de la propriété accueil.
	 * 
	 * @param value
	 *          allowed object is {@link Accueil }
	 * 
	 */
	public void setACCUEIL(Accueil value) {
		// Setters store the given reference, including null. A null section is simply omitted on
		// output.
		this.accueil = value;
	}

	/**
	 * Obtient la valeur de la propriété administratif.
	 * 
	 * @return possible object is {@link Administratif }
	 * 
	 */
	public Administratif getADMINISTRATIF() {
		return administratif;
	}

	/**
	 * Définit la valeur de la propriété administratif.
	 * 
	 * @param value
	 *          allowed object is {@link Administratif }
	 * 
	 */
	public void setADMINISTRATIF(Administratif value) {
		this.administratif = value;
	}

	/**
	 * Obtient la valeur de la propriété mur.
	 * 
	 * @return possible object is {@link Mur }
	 * 
	 */
	public Mur getMUR() {
		return mur;
	}

	/**
	 * Définit la valeur de la propriété mur.
	 * 
	 * @param value
	 *          allowed object is {@link Mur }
	 * 
	 */
	public void setMUR(Mur value) {
		this.mur = value;
	}

	/**
	 * Obtient la valeur de la propriété sols.
	 * 
	 * @return possible object is {@link Sols }
	 * 
	 */
	public Sols getSOLS() {
		return sols;
	}

	/**
	 * Définit la valeur de la propriété sols.
	 * 
	 * @param value
	 *          allowed object is {@link Sols }
	 * 
	 */
	public void setSOLS(Sols value) {
		this.sols = value;
	}

	/**
	 * Obtient la valeur de la propriété chargements.
	 * 
	 * @return possible object is {@link Chargements }
	 * 
	 */
	public Chargements getCHARGEMENTS() {
		return chargements;
	}

	/**
	 * Définit la valeur de la propriété chargements.
	 * 
	 * @param value
	 *          allowed object is {@link Chargements }
	 * 
	 */
	public void setCHARGEMENTS(Chargements value) {
		this.chargements = value;
	}

	/**
	 * Obtient la valeur de la propriété ponderation.
	 * 
	 * @return possible object is {@link Ponderation }
	 * 
	 */
	public Ponderation getPONDERATION() {
		return ponderation;
	}

	/**
	 * Définit la valeur de la propriété ponderation.
	 * 
	 * @param value
	 *          allowed object is {@link Ponderation }
	 * 
	 */
	public void setPONDERATION(Ponderation value) {
		this.ponderation = value;
	}

	/**
	 * Obtient la valeur de la propriété materiaux.
	 * 
	 * @return possible object is {@link Materiaux }
	 * 
	 */
	public Materiaux getMATERIAUX() {
		return materiaux;
	}

	/**
	 * Définit la valeur de la propriété materiaux.
	 * 
	 * @param value
	 *          allowed object is {@link Materiaux }
	 * 
	 */
	public void setMATERIAUX(Materiaux value) {
		this.materiaux = value;
	}

	/**
	 * Obtient la valeur de la propriété justification.
	 * 
	 * @return possible object is {@link Justification }
	 * 
	 */
	public Justification getJUSTIFICATION() {
		return justification;
	}

	/**
	 * Définit la valeur de la propriété justification.
	 * 
	 * @param value
	 *          allowed object is {@link Justification }
	 * 
	 */
	public void setJUSTIFICATION(Justification value) {
		this.justification = value;
	}

	/**
	 * Obtient la valeur de la propriété editionresultats.
	 * 
	 * @return possible object is {@link EditionResultats }
	 * 
	 */
	public EditionResultats getEDITIONRESULTATS() {
		return editionresultats;
	}

	/**
	 * Définit la valeur de la propriété editionresultats.
	 * 
	 * @param value
	 *          allowed object is {@link EditionResultats }
	 * 
	 */
	public void setEDITIONRESULTATS(EditionResultats value) {
		this.editionresultats = value;
	}

	/**
	 * Obtient la valeur de la propriété seisme.
	 * 
	 * @return possible object is {@link Seisme }
	 * 
	 */
	public Seisme getSEISME() {
		return seisme;
	}

	/**
	 * Définit la valeur de la propriété seisme.
	 * 
	 * @param value
	 *          allowed object is {@link Seisme }
	 * 
	 */
	public void setSEISME(Seisme value) {
		this.seisme = value;
	}

	/**
	 * Obtient la valeur de la propriété parametresavances.
	 * 
	 * @return possible object is {@link ParametresAvances }
	 * 
	 */
	public ParametresAvances getPARAMETRESAVANCES() {
		return parametresavances;
	}

	/**
	 * Définit la valeur de la propriété parametresavances.
	 * 
	 * @param value
	 *          allowed object is {@link ParametresAvances }
	 * 
	 */
	public void setPARAMETRESAVANCES(ParametresAvances value) {
		this.parametresavances = value;
	}

}
