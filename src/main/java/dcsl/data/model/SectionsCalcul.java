/*
 * Holds an ordered list of float ordinates, written as one ORDONNEE element per entry in list
 * order.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SectionsCalcul", propOrder = {
    "ordonnee"
})
@SuppressWarnings("all")
public class SectionsCalcul {

    // @Size(min = 0) accepts any list size, including empty. type = Float.class tells JAXB the
    // item type of the generic list.
    @XmlElement(name = "ORDONNEE", type = Float.class)
    @Valid
    @Size(min = 0)
    protected List<Float> ordonnee;

    // Creates the list lazily so callers can add to it directly. The returned list is the stored
    // one, not a copy.
    public List<Float> getORDONNEE() {
        if (ordonnee == null) {
            ordonnee = new ArrayList<Float>();
        }
        return this.ordonnee;
    }

}
