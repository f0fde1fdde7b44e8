/*
 * Describes one numbered surcharge entry: start and end abscissas, density and an optional
 * inclination, which JAXB binds to the fields in that element order.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Surcharge", propOrder = {
    "numero",
    "abscissedebut",
    "abscissefin",
    "densite",
    "inclinaison"
})
public class Surcharge {

    // Primitive fields never hold null, so @NotNull always passes on them, and a missing NUMERO,
    // ABSCISSEDEBUT, ABSCISSEFIN or DENSITE element leaves 0.
    @XmlElement(name = "NUMERO")
    @NotNull
    protected int numero;
    @XmlElement(name = "ABSCISSEDEBUT")
    @NotNull
    protected float abscissedebut;
    @XmlElement(name = "ABSCISSEFIN")
    @NotNull
    protected float abscissefin;
    @XmlElement(name = "DENSITE")
    @NotNull
    protected float densite;
    // This is a boxed Float, unlike the primitives above, so an absent INCLINAISON stays null;
    // callers of getINCLINAISON must handle null before unboxing.
    @XmlElement(name = "INCLINAISON")
    protected Float inclinaison;

    public int getNUMERO() {
        return numero;
    }

    public void setNUMERO(int value) {
        this.numero = value;
    }

    public float getABSCISSEDEBUT() {
        return abscissedebut;
    }

    public void setABSCISSEDEBUT(float value) {
        this.abscissedebut = value;
    }

    public float getABSCISSEFIN() {
        return abscissefin;
    }

    public void setABSCISSEFIN(float value) {
        this.abscissefin = value;
    }

    public float getDENSITE() {
        return densite;
    }

    public void setDENSITE(float value) {
        this.densite = value;
    }

    public Float getINCLINAISON() {
        return inclinaison;
    }

    public void setINCLINAISON(Float value) {
        this.inclinaison = value;
    }

}
