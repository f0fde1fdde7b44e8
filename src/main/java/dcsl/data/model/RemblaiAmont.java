/*
 * Holds a numbered loading entry with an optional type and title and a list of Surcharge items.
 * The list has no setter: JAXB fills the field directly, and application code adds items through
 * the live list the getter returns.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemblaiAmont", propOrder = {
    "numero",
    "typechargement",
    "titrechargement",
    "surcharge"
})
@SuppressWarnings("all")
public class RemblaiAmont {

    // Primitive int: an absent NUMERO unmarshals as 0.
    @XmlElement(name = "NUMERO")
    @NotNull
    protected int numero;
    @XmlElement(name = "TYPECHARGEMENT")
    @XmlSchemaType(name = "string")
    protected TypeChargement typechargement;
    @XmlElement(name = "TITRECHARGEMENT")
    protected String titrechargement;
    // Validation needs a non-null list with at least one Surcharge, and @Valid checks each item.
    // An empty list fails @Size(min = 1).
    @XmlElement(name = "SURCHARGE", required = true)
    @NotNull
    @Valid
    @Size(min = 1)
    protected List<Surcharge> surcharge;

    public int getNUMERO() {
        return numero;
    }

    public void setNUMERO(int value) {
        this.numero = value;
    }

    public TypeChargement getTYPECHARGEMENT() {
        return typechargement;
    }

    public void setTYPECHARGEMENT(TypeChargement value) {
        this.typechargement = value;
    }

    public String getTITRECHARGEMENT() {
        return titrechargement;
    }

    public void setTITRECHARGEMENT(String value) {
        this.titrechargement = value;
    }

    // Creates the list on first call, so it never returns null. Callers change the stored list
    // itself: getSURCHARGE().add(s) grows it from 0 to 1 item, which satisfies @Size.
    public List<Surcharge> getSURCHARGE() {
        if (surcharge == null) {
            surcharge = new ArrayList<Surcharge>();
        }
        return this.surcharge;
    }

}
