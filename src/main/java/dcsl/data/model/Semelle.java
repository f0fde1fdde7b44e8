/*
 * Holds two required, validated child elements, LONGUEUR then HAUTEUR, which JAXB binds straight
 * to the fields; the uppercase getters and setters only read and write those fields.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Semelle", propOrder = {
    "longueur",
    "hauteur"
})
public class Semelle {

    // JAXB requires the element to be present, while @NotNull and @Valid act only when a Bean
    // Validation validator runs; @Valid then also checks the nested object.
    @XmlElement(name = "LONGUEUR", required = true)
    @NotNull
    @Valid
    protected Longueur longueur;
    @XmlElement(name = "HAUTEUR", required = true)
    @NotNull
    @Valid
    protected Hauteur hauteur;

    public Longueur getLONGUEUR() {
        return longueur;
    }

    public void setLONGUEUR(Longueur value) {
        this.longueur = value;
    }

    public Hauteur getHAUTEUR() {
        return hauteur;
    }

    public void setHAUTEUR(Hauteur value) {
        this.hauteur = value;
    }

}
