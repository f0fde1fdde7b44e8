package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * <p>Classe Java pour CoeffPonderation complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="CoeffPonderation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMBINAISON" type="Combinaison" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoeffPonderation", propOrder = {
    "combinaison"
})
public class CoeffPonderation {

    // Field access means JAXB fills this list directly, not through the getter, and the field name
    // must match its propOrder entry. @Size(min = 0) sets no lower bound, so zero COMBINAISON
    // elements is valid input.
    @XmlElement(name = "COMBINAISON")
    @Valid
    @Size(min = 0)
    protected List<Combinaison> combinaison;

    /**
     * Gets the value of the combinaison property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the combinaison property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOMBINAISON().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Combinaison }
     * 
     * 
     */
    public List<Combinaison> getCOMBINAISON() {
        // The list is created on first call, so callers never get null, and an absent list cannot
        // be told apart from an empty one.
        if (combinaison == null) {
            combinaison = new ArrayList<Combinaison>();
        }
        return this.combinaison;
    }

}
