package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

/**
 * <p>Classe Java pour CoeffSecuriteFR complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="CoeffSecuriteFR">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GAMMAPOINCONNEMENTVELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTHELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="RHODECOMPRESSIONELSQPERM" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="RHODECOMPRESSIONELSCARA" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTVELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAPOINCONNEMENTHELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAGLISSEMENT1ELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="GAMMAGLISSEMENT2ELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="RHORENVERSEMENTELUFOND" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoeffSecuriteFR", propOrder = {
    "gammapoinconnementvelscara",
    "gammapoinconnementhelscara",
    "rhodecompressionelsqperm",
    "rhodecompressionelscara",
    "gammapoinconnementvelufond",
    "gammapoinconnementhelufond",
    "gammaglissement1ELUFOND",
    "gammaglissement2ELUFOND",
    "rhorenversementelufond"
})
public class CoeffSecuriteFR {

    // The nine factors are primitive floats mapped by field access. An absent element leaves 0.0f,
    // and @NotNull never fails on a primitive. A zero here cannot be told apart from an explicit
    // zero in the input.
    @XmlElement(name = "GAMMAPOINCONNEMENTVELSCARA")
    @NotNull
    protected float gammapoinconnementvelscara;
    @XmlElement(name = "GAMMAPOINCONNEMENTHELSCARA")
    @NotNull
    protected float gammapoinconnementhelscara;
    // The two RHO values sit between the GAMMA groups in the XML. propOrder, not this declaration
    // order, fixes where they appear.
    @XmlElement(name = "RHODECOMPRESSIONELSQPERM")
    @NotNull
    protected float rhodecompressionelsqperm;
    @XmlElement(name = "RHODECOMPRESSIONELSCARA")
    @NotNull
    protected float rhodecompressionelscara;
    @XmlElement(name = "GAMMAPOINCONNEMENTVELUFOND")
    @NotNull
    protected float gammapoinconnementvelufond;
    @XmlElement(name = "GAMMAPOINCONNEMENTHELUFOND")
    @NotNull
    protected float gammapoinconnementhelufond;
    // These two names keep the digit and the ELUFOND suffix in capitals, and propOrder quotes them
    // exactly. A rename must change both places, or JAXB fails when building its context.
    @XmlElement(name = "GAMMAGLISSEMENT1ELUFOND")
    @NotNull
    protected float gammaglissement1ELUFOND;
    @XmlElement(name = "GAMMAGLISSEMENT2ELUFOND")
    @NotNull
    protected float gammaglissement2ELUFOND;
    @XmlElement(name = "RHORENVERSEMENTELUFOND")
    @NotNull
    protected float rhorenversementelufond;

    /**
     * Obtient la valeur de la propriété gammapoinconnementvelscara.
     * 
     */
    public float getGAMMAPOINCONNEMENTVELSCARA() {
        // Returns 0.0f when the element was absent and no setter has run.
        return gammapoinconnementvelscara;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementvelscara.
     * 
     */
    public void setGAMMAPOINCONNEMENTVELSCARA(float value) {
        // No check is made. A zero, negative or NaN factor is stored and later marshalled
        // unchanged.
        this.gammapoinconnementvelscara = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementhelscara.
     * 
     */
    public float getGAMMAPOINCONNEMENTHELSCARA() {
        return gammapoinconnementhelscara;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementhelscara.
     * 
     */
    public void setGAMMAPOINCONNEMENTHELSCARA(float value) {
        this.gammapoinconnementhelscara = value;
    }

    /**
     * Obtient la valeur de la propriété rhodecompressionelsqperm.
     * 
     */
    public float getRHODECOMPRESSIONELSQPERM() {
        return rhodecompressionelsqperm;
    }

    /**
     * Définit la valeur de la propriété rhodecompressionelsqperm.
     * 
     */
    public void setRHODECOMPRESSIONELSQPERM(float value) {
        this.rhodecompressionelsqperm = value;
    }

    /**
     * Obtient la valeur de la propriété rhodecompressionelscara.
     * 
     */
    public float getRHODECOMPRESSIONELSCARA() {
        return rhodecompressionelscara;
    }

    /**
     * Définit la valeur de la propriété rhodecompressionelscara.
     * 
     */
    public void setRHODECOMPRESSIONELSCARA(float value) {
        this.rhodecompressionelscara = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementvelufond.
     * 
     */
    public float getGAMMAPOINCONNEMENTVELUFOND() {
        return gammapoinconnementvelufond;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementvelufond.
     * 
     */
    public void setGAMMAPOINCONNEMENTVELUFOND(float value) {
        this.gammapoinconnementvelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammapoinconnementhelufond.
     * 
     */
    public float getGAMMAPOINCONNEMENTHELUFOND() {
        return gammapoinconnementhelufond;
    }

    /**
     * Définit la valeur de la propriété gammapoinconnementhelufond.
     * 
     */
    public void setGAMMAPOINCONNEMENTHELUFOND(float value) {
        this.gammapoinconnementhelufond = value;
    }

    /**
     * Obtient la valeur de la propriété gammaglissement1ELUFOND.
     * 
     */
    public float getGAMMAGLISSEMENT1ELUFOND() {
        return gammaglissement1ELUFOND;
    }

    /**
     * Définit la valeur de la propriété gammaglissement1ELUFOND.
     * 
     */
    public void setGAMMAGLISSEMENT1ELUFOND(float value) {
        this.gammaglissement1ELUFOND = value;
    }

    /**
     * Obtient la valeur de la propriété gammaglissement2ELUFOND.
     * 
     */
    public float getGAMMAGLISSEMENT2ELUFOND() {
        return gammaglissement2ELUFOND;
    }

    /**
     * Définit la valeur de la propriété gammaglissement2ELUFOND.
     * 
     */
    public void setGAMMAGLISSEMENT2ELUFOND(float value) {
        this.gammaglissement2ELUFOND = value;
    }

    /**
     * Obtient la valeur de la propriété rhorenversementelufond.
     * 
     */
    public float getRHORENVERSEMENTELUFOND() {
        return rhorenversementelufond;
    }

    /**
     * Définit la valeur de la propriété rhorenversementelufond.
     * 
     */
    public void setRHORENVERSEMENTELUFOND(float value) {
        this.rhorenversementelufond = value;
    }

}
