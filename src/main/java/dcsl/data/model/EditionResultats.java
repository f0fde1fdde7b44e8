package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour EditionResultats complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="EditionResultats">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SORTIRRAPPELDONNEE" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRPAGEGARDE" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATSOLLICITATION" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATGLISSEMENT" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATRENVERSEMENT" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATPOINCONNEMENT" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATCULLMAN" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATEAU" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATCHARGEMENTSEXTERIEURS" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATSECTIONS" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATRDMELS" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATRDMELU" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SORTIRRESULTATTHETA" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EditionResultats", propOrder = {
    "sortirrappeldonnee",
    "sortirpagegarde",
    "sortirresultatsollicitation",
    "sortirresultatglissement",
    "sortirresultatrenversement",
    "sortirresultatpoinconnement",
    "sortirresultatcullman",
    "sortirresultateau",
    "sortirresultatchargementsexterieurs",
    "sortirresultatsections",
    "sortirresultatrdmels",
    "sortirresultatrdmelu",
    "sortirresultattheta"
})
public class EditionResultats {

    // Every output flag is an optional Boolean: null means the element was absent, which is
    // distinct from false. Testing a flag directly, as in if (x.isSORTIRPAGEGARDE()), throws a
    // NullPointerException on null through auto-unboxing. Handle null explicitly, for instance
    // with Boolean.TRUE.equals(...).
    @XmlElement(name = "SORTIRRAPPELDONNEE")
    protected Boolean sortirrappeldonnee;
    @XmlElement(name = "SORTIRPAGEGARDE")
    protected Boolean sortirpagegarde;
    // The SORTIRRESULTAT flags follow the two page flags in the XML. propOrder sets that sequence,
    // not the order of these declarations.
    @XmlElement(name = "SORTIRRESULTATSOLLICITATION")
    protected Boolean sortirresultatsollicitation;
    @XmlElement(name = "SORTIRRESULTATGLISSEMENT")
    protected Boolean sortirresultatglissement;
    @XmlElement(name = "SORTIRRESULTATRENVERSEMENT")
    protected Boolean sortirresultatrenversement;
    @XmlElement(name = "SORTIRRESULTATPOINCONNEMENT")
    protected Boolean sortirresultatpoinconnement;
    @XmlElement(name = "SORTIRRESULTATCULLMAN")
    protected Boolean sortirresultatcullman;
    @XmlElement(name = "SORTIRRESULTATEAU")
    protected Boolean sortirresultateau;
    @XmlElement(name = "SORTIRRESULTATCHARGEMENTSEXTERIEURS")
    protected Boolean sortirresultatchargementsexterieurs;
    @XmlElement(name = "SORTIRRESULTATSECTIONS")
    protected Boolean sortirresultatsections;
    @XmlElement(name = "SORTIRRESULTATRDMELS")
    protected Boolean sortirresultatrdmels;
    @XmlElement(name = "SORTIRRESULTATRDMELU")
    protected Boolean sortirresultatrdmelu;
    // This is the last element in the sequence. A new flag needs a matching propOrder entry too,
    // because JAXB rejects a mapped field that propOrder leaves out.
    @XmlElement(name = "SORTIRRESULTATTHETA")
    protected Boolean sortirresultattheta;

    /**
     * Obtient la valeur de la propriété sortirrappeldonnee.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRAPPELDONNEE() {
        // The getters use the is prefix but return Boolean, not boolean. JavaBeans introspection
        // accepts is only for primitive boolean, so bean tools may not see these as readable
        // properties. JAXB is unaffected because it reads the fields directly.
        return sortirrappeldonnee;
    }

    /**
     * Définit la valeur de la propriété sortirrappeldonnee.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRAPPELDONNEE(Boolean value) {
        // Passing null removes the element from the next marshalled output, since JAXB omits null
        // optional elements.
        this.sortirrappeldonnee = value;
    }

    /**
     * Obtient la valeur de la propriété sortirpagegarde.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRPAGEGARDE() {
        // Returns null, not false, when SORTIRPAGEGARDE was absent on read and never set.
        return sortirpagegarde;
    }

    /**
     * Définit la valeur de la propriété sortirpagegarde.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRPAGEGARDE(Boolean value) {
        this.sortirpagegarde = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatsollicitation.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATSOLLICITATION() {
        // Returns null, not false, when the element was absent. Callers that default to false must
        // do so themselves.
        return sortirresultatsollicitation;
    }

    /**
     * Définit la valeur de la propriété sortirresultatsollicitation.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATSOLLICITATION(Boolean value) {
        this.sortirresultatsollicitation = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatglissement.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATGLISSEMENT() {
        return sortirresultatglissement;
    }

    /**
     * Définit la valeur de la propriété sortirresultatglissement.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATGLISSEMENT(Boolean value) {
        this.sortirresultatglissement = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatrenversement.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATRENVERSEMENT() {
        return sortirresultatrenversement;
    }

    /**
     * Définit la valeur de la propriété sortirresultatrenversement.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATRENVERSEMENT(Boolean value) {
        this.sortirresultatrenversement = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatpoinconnement.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATPOINCONNEMENT() {
        return sortirresultatpoinconnement;
    }

    /**
     * Définit la valeur de la propriété sortirresultatpoinconnement.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATPOINCONNEMENT(Boolean value) {
        this.sortirresultatpoinconnement = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatcullman.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATCULLMAN() {
        // This has the same null rule as the other flags. Unboxing without a check fails on input
        // that omits SORTIRRESULTATCULLMAN.
        return sortirresultatcullman;
    }

    /**
     * Définit la valeur de la propriété sortirresultatcullman.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATCULLMAN(Boolean value) {
        // Storing null here is allowed and differs from storing false: null drops the element on
        // output, while false writes it.
        this.sortirresultatcullman = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultateau.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATEAU() {
        return sortirresultateau;
    }

    /**
     * Définit la valeur de la propriété sortirresultateau.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATEAU(Boolean value) {
        this.sortirresultateau = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatchargementsexterieurs.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATCHARGEMENTSEXTERIEURS() {
        return sortirresultatchargementsexterieurs;
    }

    /**
     * Définit la valeur de la propriété sortirresultatchargementsexterieurs.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATCHARGEMENTSEXTERIEURS(Boolean value) {
        this.sortirresultatchargementsexterieurs = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatsections.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATSECTIONS() {
        return sortirresultatsections;
    }

    /**
     * Définit la valeur de la propriété sortirresultatsections.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATSECTIONS(Boolean value) {
        this.sortirresultatsections = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatrdmels.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATRDMELS() {
        return sortirresultatrdmels;
    }

    /**
     * Définit la valeur de la propriété sortirresultatrdmels.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATRDMELS(Boolean value) {
        this.sortirresultatrdmels = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultatrdmelu.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATRDMELU() {
        return sortirresultatrdmelu;
    }

    /**
     * Définit la valeur de la propriété sortirresultatrdmelu.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATRDMELU(Boolean value) {
        this.sortirresultatrdmelu = value;
    }

    /**
     * Obtient la valeur de la propriété sortirresultattheta.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSORTIRRESULTATTHETA() {
        // Returns null when SORTIRRESULTATTHETA was absent. No flag here defaults to true or
        // false.
        return sortirresultattheta;
    }

    /**
     * Définit la valeur de la propriété sortirresultattheta.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSORTIRRESULTATTHETA(Boolean value) {
        this.sortirresultattheta = value;
    }

}
