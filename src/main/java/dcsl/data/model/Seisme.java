/*
 * Holds the seismic settings: a SEISME flag, four float coefficients, an optional N_MAX and an
 * ANNEXE_F flag. Every field except N_MAX is primitive, so absent elements unmarshal as false or
 * 0.0f and are always written back. The coefficients are stored even when SEISME is false, since
 * nothing here ties them to the flag.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Seisme", propOrder = {
    "seisme",
    "coefficientsismiquehorizontal",
    "coefficientsismiquevertical",
    "accelerationcalcul",
    "parametresol",
    "nmax",
    "annexef"
})
@SuppressWarnings("all")
public class Seisme {

    // The field and its element share the class name SEISME. The getter uses the is prefix because
    // the field is a primitive boolean.
    @XmlElement(name = "SEISME")
    @NotNull
    protected boolean seisme;
    @XmlElement(name = "COEFFICIENTSISMIQUEHORIZONTAL")
    @NotNull
    protected float coefficientsismiquehorizontal;
    @XmlElement(name = "COEFFICIENTSISMIQUEVERTICAL")
    @NotNull
    protected float coefficientsismiquevertical;
    @XmlElement(name = "ACCELERATIONCALCUL")
    @NotNull
    protected float accelerationcalcul;
    @XmlElement(name = "PARAMETRESOL")
    @NotNull
    protected float parametresol;
    // The XML name N_MAX has an underscore that the field and accessor names drop, so hand-written
    // XML must use N_MAX. As a Float wrapper it is null when absent and omitted on marshalling,
    // unlike the primitive fields.
    @XmlElement(name = "N_MAX")
    protected Float nmax;
    // Likewise written as ANNEXE_F in XML, while the field and accessors use annexef and ANNEXEF.
    @XmlElement(name = "ANNEXE_F")
    @NotNull
    protected boolean annexef;

    public boolean isSEISME() {
        return seisme;
    }

    public void setSEISME(boolean value) {
        this.seisme = value;
    }

    public float getCOEFFICIENTSISMIQUEHORIZONTAL() {
        return coefficientsismiquehorizontal;
    }

    public void setCOEFFICIENTSISMIQUEHORIZONTAL(float value) {
        this.coefficientsismiquehorizontal = value;
    }

    public float getCOEFFICIENTSISMIQUEVERTICAL() {
        return coefficientsismiquevertical;
    }

    public void setCOEFFICIENTSISMIQUEVERTICAL(float value) {
        this.coefficientsismiquevertical = value;
    }

    public float getACCELERATIONCALCUL() {
        return accelerationcalcul;
    }

    public void setACCELERATIONCALCUL(float value) {
        this.accelerationcalcul = value;
    }

    public float getPARAMETRESOL() {
        return parametresol;
    }

    public void setPARAMETRESOL(float value) {
        this.parametresol = value;
    }

    public Float getNMAX() {
        return nmax;
    }

    public void setNMAX(Float value) {
        this.nmax = value;
    }

    public boolean isANNEXEF() {
        return annexef;
    }

    public void setANNEXEF(boolean value) {
        this.annexef = value;
    }

}
