package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>
 * Classe Java pour Accueil complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="Accueil">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}TYPEPROGRAMME"/>
 *         &lt;element ref="{}SYSTEMEUNITE"/>
 *         &lt;element ref="{}SITUATIONCALCUL"/>
 *         &lt;element ref="{}OPTIMISATION"/>
 *         &lt;element ref="{}REGLEMENT"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Accueil", propOrder = { "typeprogramme", "systemeunite", "situationcalcul", "optimisation",
		"reglement" })
public class Accueil {

	// All five fields are required enums written as xs:string values. loadJAXB sets no schema or
	// validator, so a missing element leaves its field null. @NotNull only takes effect where Bean
	// Validation is run. propOrder lists field names, not element names, so renaming a field needs
	// the same change there. That list also fixes the element order on output. With FIELD access
	// the upper-case getter and setter names have no effect on the XML.
	@XmlElement(name = "TYPEPROGRAMME", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected TypeProgramme typeprogramme;
	@XmlElement(name = "SYSTEMEUNITE", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected SystemeUnite systemeunite;
	@XmlElement(name = "SITUATIONCALCUL", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected SituationCalcul situationcalcul;
	@XmlElement(name = "OPTIMISATION", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected Optimisation optimisation;
	@XmlElement(name = "REGLEMENT", required = true)
	@XmlSchemaType(name = "string")
	@NotNull
	protected Reglement reglement;

	/**
	 * Obtient la valeur de la propriété typeprogramme.
	 * 
	 * @return possible object is {@link TypeProgramme }
	 * 
	 */
	public TypeProgramme getTYPEPROGRAMME() {
		return typeprogramme;
	}

	/**
	 * Définit la valeur de la propriété typeprogramme.
	 * 
	 * @param value
	 *          allowed object is {@link TypeProgramme }
	 * 
	 */
	public void setTYPEPROGRAMME(TypeProgramme value) {
		this.typeprogramme = value;
	}

	/**
	 * Obtient la valeur de la propriété systemeunite.
	 * 
	 * @return possible object is {@link SystemeUnite }
	 * 
	 */
	public SystemeUnite getSYSTEMEUNITE() {
		return systemeunite;
	}

	/**
	 * Définit la valeur de la propriété systemeunite.
	 * 
	 * @param value
	 *          allowed object is {@link SystemeUnite }
	 * 
	 */
	public void setSYSTEMEUNITE(SystemeUnite value) {
		this.systemeunite = value;
	}

	/**
	 * Obtient la valeur de la propriété situationcalcul.
	 * 
	 * @return possible object is {@link SituationCalcul }
	 * 
	 */
	public SituationCalcul getSITUATIONCALCUL() {
		return situationcalcul;
	}

	/**
	 * Définit la valeur de la propriété situationcalcul.
	 * 
	 * @param value
	 *          allowed object is {@link SituationCalcul }
	 * 
	 */
	public void setSITUATIONCALCUL(SituationCalcul value) {
		this.situationcalcul = value;
	}

	/**
	 * Obtient la valeur de la propriété optimisation.
	 * 
	 * @return possible object is {@link Optimisation }
	 * 
	 */
	public Optimisation getOPTIMISATION() {
		return optimisation;
	}

	/**
	 * Définit la valeur de la propriété optimisation.
	 * 
	 * @param value
	 *          allowed object is {@link Optimisation }
	 * 
	 */
	public void setOPTIMISATION(Optimisation value) {
		this.optimisation = value;
	}

	/**
	 * Obtient la valeur de la propriété reglement.
	 * 
	 * @return possible object is {@link Reglement }
	 * 
	 */
	public Reglement getREGLEMENT() {
		return reglement;
	}

	/**
	 * Définit la valeur de la propriété reglement.
	 * 
	 * @param value
	 *          allowed object is {@link Reglement }
	 * 
	 */
	public void setREGLEMENT(Reglement value) {
		this.reglement = value;
	}

}
