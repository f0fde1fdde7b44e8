package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>Classe Java pour CoeffSecuriteEC complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="CoeffSecuriteEC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GAMMAPOINCONNEMENTRVDELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTRVKELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAEXCENTREMENTELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTRVDELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTRVDELUACCI" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTRVKELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAEXCENTREMENTELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAGLISSEMENTRHELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAGLISSEMENTRDELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAGLISSEMENTRHELUACCI" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoeffSecuriteEC", propOrder = {
    "gammapoinconnementrvdelscara",
    "gammapoinconnementrvkelscara",
    "gammaexcentrementelscara",
    "gammapoinconnementrvdelufond",
    "gammapoinconnementrvdeluacci",
    "gammapoinconnementrvkelufond",
    "gammaexcentrementelufond",
    "gammaglissementrhelufond",
    "gammaglissementrdelufond",
    "gammaglissementrheluacci"
})
public class CoeffSecuriteEC {

    // All ten coefficients are primitive floats read and written by field access. A field holds
    // 0.0f when its element is absent from the input, and @NotNull cannot reject that, because a
    // float is never null. A zero here may therefore mean the value was never given.
    @XmlElement(name = "GAMMAPOINCONNEMENTRVDELSCARA")
    @NotNull
    protected float gammapoinconnementrvdelscara;
    @XmlElement(name = "GAMMAPOINCONNEMENTRVKELSCARA")
    @NotNull
    protected float gammapoinconnementrvkelscara;
    @XmlElement(name = "GAMMAEXCENTREMENTELSCARA")
    @NotNull
    protected float gammaexcentrementelscara;
    // The ELU values follow the ELS ones in the XML. That sequence comes from propOrder, not from
    // the order of these declarations, so moving a field here does not move its element.
    @XmlElement(name = "GAMMAPOINCONNEMENTRVDELUFOND")
    @NotNull
    protected float gammapoinconnementrvdelufond;
    @XmlElement(name = "GAMMAPOINCONNEMENTRVDELUACCI")
    @NotNull
    protected float gammapoinconnementrvdeluacci;
    // Field names appear verbatim in propOrder. A rename must change both places, or JAXB refuses
    // to build its context.
    @XmlElement(name = "GAMMAPOINCONNEMENTRVKELUFOND")
    @NotNull
    protected float gammapoinconnementrvkelufond;
    @XmlElement(name = "GAMMAEXCENTREMENTELUFOND")
    @NotNull
    protected float gammaexcentrementelufond;
    @XmlElement(name = "GAMMAGLISSEMENTRHELUFOND")
    @NotNull
    protected float gammaglissementrhelufond;
    @XmlElement(name = "GAMMAGLISSEMENTRDELUFOND")
    @NotNull
    protected float gammaglissementrdelufond;
    // This is the last element in the sequence. A new coefficient must also be added to propOrder,
    // because JAXB rejects a mapped field that propOrder does not list.
    @XmlElement(name = "GAMMAGLISSEMENTRHELUACCI")
    @NotNull
    protected float gammaglissementrheluacci;

    /**
     * Obtient la valeur de la propriété gammapoinconnementrvdelscara.
     * 
     */
    public float getGAMMAPOINCONNEMENTRVDELSCARA() {
        // Returns 0.0f if the element was absent on read and no setter has been called since.
        return gammapoinconnementrvdelscara;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementrvdelscara.
     * 
     */
    public void setGAMMAPOINCONNEMENTRVDELSCARA(float value) {
        // There is no range check. Any float, including zero, negative values or NaN, is stored as
        // given and marshalled as is.
        this.gammapoinconnementrvdelscara = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementrvkelscara.
     * 
     */
    public float getGAMMAPOINCONNEMENTRVKELSCARA() {
        return gammapoinconnementrvkelscara;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementrvkelscara.
     * 
     */
    public void setGAMMAPOINCONNEMENTRVKELSCARA(float value) {
        this.gammapoinconnementrvkelscara = value;
    }

    /**
     * Obtient la valeur de la propriété gammaexcentrementelscara.
     * 
     */
    public float getGAMMAEXCENTREMENTELSCARA() {
        return gammaexcentrementelscara;
    }

    /**
     * Définit la valeur de la propriété gammaexcentrementelscara.
     * 
     */
    public void setGAMMAEXCENTREMENTELSCARA(float value) {
        this.gammaexcentrementelscara = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementrvdelufond.
     * 
     */
    public float getGAMMAPOINCONNEMENTRVDELUFOND() {
        return gammapoinconnementrvdelufond;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementrvdelufond.
     * 
     */
    public void setGAMMAPOINCONNEMENTRVDELUFOND(float value) {
        this.gammapoinconnementrvdelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementrvdeluacci.
     * 
     */
    public float getGAMMAPOINCONNEMENTRVDELUACCI() {
        return gammapoinconnementrvdeluacci;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementrvdeluacci.
     * 
     */
    public void setGAMMAPOINCONNEMENTRVDELUACCI(float value) {
        this.gammapoinconnementrvdeluacci = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementrvkelufond.
     * 
     */
    public float getGAMMAPOINCONNEMENTRVKELUFOND() {
        return gammapoinconnementrvkelufond;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementrvkelufond.
     * 
     */
    public void setGAMMAPOINCONNEMENTRVKELUFOND(float value) {
        this.gammapoinconnementrvkelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammaexcentrementelufond.
     * 
     */
    public float getGAMMAEXCENTREMENTELUFOND() {
        return gammaexcentrementelufond;
    }

    /**
     * Définit la valeur de la propriété gammaexcentrementelufond.
     * 
     */
    public void setGAMMAEXCENTREMENTELUFOND(float value) {
        this.gammaexcentrementelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammaglissementrhelufond.
     * 
     */
    public float getGAMMAGLISSEMENTRHELUFOND() {
        return gammaglissementrhelufond;
    }

    /**
     * Définit la valeur de la propriété gammaglissementrhelufond.
     * 
     */
    public void setGAMMAGLISSEMENTRHELUFOND(float value) {
        this.gammaglissementrhelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammaglissementrdelufond.
     * 
     */
    public float getGAMMAGLISSEMENTRDELUFOND() {
        return gammaglissementrdelufond;
    }

    /**
     * Définit la valeur de la propriété gammaglissementrdelufond.
     * 
     */
    public void setGAMMAGLISSEMENTRDELUFOND(float value) {
        this.gammaglissementrdelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammaglissementrheluacci.
     * 
     */
    public float getGAMMAGLISSEMENTRHELUACCI() {
        return gammaglissementrheluacci;
    }

    /**
     * Définit la valeur de la propriété gammaglissementrheluacci.
     * 
     */
    public void setGAMMAGLISSEMENTRHELUACCI(float value) {
        this.gammaglissementrheluacci = value;
    }

}
