/*
 * Records program metadata as plain strings: VERSION, CALCUL and SUFFIXE, plus optional DATE and
 * HEURE. Nothing here parses or checks the format of any value, so each one is written back
 * exactly as it was given.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Programme", propOrder = {
    "version",
    "calcul",
    "suffixe",
    "date",
    "heure"
})
@SuppressWarnings("all")
public class Programme {

    // VERSION, CALCUL and SUFFIXE are required. @NotNull fails on null but accepts an empty
    // string.
    @XmlElement(name = "VERSION", required = true)
    @NotNull
    protected String version;
    @XmlElement(name = "CALCUL", required = true)
    @NotNull
    protected String calcul;
    @XmlElement(name = "SUFFIXE", required = true)
    @NotNull
    protected String suffixe;
    // Optional: a null DATE is left out of the XML on marshalling.
    @XmlElement(name = "DATE")
    protected String date;
    // Independent of DATE, so either one can be set without the other.
    @XmlElement(name = "HEURE")
    protected String heure;

    public String getVERSION() {
        return version;
    }

    public void setVERSION(String value) {
        this.version = value;
    }

    public String getCALCUL() {
        return calcul;
    }

    public void setCALCUL(String value) {
        this.calcul = value;
    }

    public String getSUFFIXE() {
        return suffixe;
    }

    public void setSUFFIXE(String value) {
        this.suffixe = value;
    }

    public String getDATE() {
        return date;
    }

    public void setDATE(String value) {
        this.date = value;
    }

    public String getHEURE() {
        return heure;
    }

    public void setHEURE(String value) {
        this.heure = value;
    }

}
