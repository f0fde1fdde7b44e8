package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <p>Classe Java pour GeometrieRemblaiAmont complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="GeometrieRemblaiAmont">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SEGMENTREMBLAI" type="SegmentRemblai" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeometrieRemblaiAmont", propOrder = {
    "segmentremblai"
})
public class GeometrieRemblaiAmont {

    // This is the only list in these types with a lower bound: required = true and @Size(min = 1)
    // demand at least one SEGMENTREMBLAI. Segments keep their document order.
    @XmlElement(name = "SEGMENTREMBLAI", required = true)
    @NotNull
    @Valid
    @Size(min = 1)
    protected List<SegmentRemblai> segmentremblai;

    /**
     * Gets the value of the segmentremblai property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the segmentremblai property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSEGMENTREMBLAI().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SegmentRemblai }
     * 
     * 
     */
    public List<SegmentRemblai> getSEGMENTREMBLAI() {
        // Creating an empty list on first call keeps the result non-null. Such an object fails
        // @Size(min = 1) until a segment is added.
        if (segmentremblai == null) {
            segmentremblai = new ArrayList<SegmentRemblai>();
        }
        return this.segmentremblai;
    }

}
