/*
 * Groups the materials input: a required concrete block and an optional passive-steel block,
 * written in BETON, ACIERPASSIF order.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Materiaux", propOrder = {
    "beton",
    "acierpassif"
})
@SuppressWarnings("all")
public class Materiaux {

    // Required both by the schema mapping and by @NotNull; @Valid then also checks the constraints
    // inside the Beton object.
    @XmlElement(name = "BETON", required = true)
    @NotNull
    @Valid
    protected Beton beton;
    // Optional: a null value passes validation and is omitted when marshalled.
    @XmlElement(name = "ACIERPASSIF")
    @Valid
    protected AcierPassif acierpassif;

    public Beton getBETON() {
        return beton;
    }

    public void setBETON(Beton value) {
        this.beton = value;
    }

    public AcierPassif getACIERPASSIF() {
        return acierpassif;
    }

    public void setACIERPASSIF(AcierPassif value) {
        this.acierpassif = value;
    }

}
