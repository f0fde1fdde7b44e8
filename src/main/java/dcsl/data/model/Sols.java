/*
 * Groups ground data that JAXB binds through the fields, in propOrder order from COTETERRE to
 * CARAREMBLAIS. Four children are required and validated by cascade; COTEEAU alone is optional, so
 * its getter may return null.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sols", propOrder = {
    "coteterre",
    "coteeau",
    "geometrieremblaiamont",
    "carafondation",
    "cararemblais"
})
public class Sols {

    // @NotNull and @Valid take effect only when a Bean Validation validator runs; JAXB
    // unmarshalling alone leaves a missing required element as null.
    @XmlElement(name = "COTETERRE", required = true)
    @NotNull
    @Valid
    protected Cote coteterre;
    // This is the only child with neither required nor @NotNull: when it is absent from the XML it
    // stays null, yet @Valid still checks it when it is present.
    @XmlElement(name = "COTEEAU")
    @Valid
    protected Cote coteeau;
    @XmlElement(name = "GEOMETRIEREMBLAIAMONT", required = true)
    @NotNull
    @Valid
    protected GeometrieRemblaiAmont geometrieremblaiamont;
    @XmlElement(name = "CARAFONDATION", required = true)
    @NotNull
    @Valid
    protected CaraFondation carafondation;
    @XmlElement(name = "CARAREMBLAIS", required = true)
    @NotNull
    @Valid
    protected CaraRemblai cararemblais;

    public Cote getCOTETERRE() {
        return coteterre;
    }

    public void setCOTETERRE(Cote value) {
        this.coteterre = value;
    }

    public Cote getCOTEEAU() {
        return coteeau;
    }

    public void setCOTEEAU(Cote value) {
        this.coteeau = value;
    }

    public GeometrieRemblaiAmont getGEOMETRIEREMBLAIAMONT() {
        return geometrieremblaiamont;
    }

    public void setGEOMETRIEREMBLAIAMONT(GeometrieRemblaiAmont value) {
        this.geometrieremblaiamont = value;
    }

    public CaraFondation getCARAFONDATION() {
        return carafondation;
    }

    public void setCARAFONDATION(CaraFondation value) {
        this.carafondation = value;
    }

    public CaraRemblai getCARAREMBLAIS() {
        return cararemblais;
    }

    public void setCARAREMBLAIS(CaraRemblai value) {
        this.cararemblais = value;
    }

}
