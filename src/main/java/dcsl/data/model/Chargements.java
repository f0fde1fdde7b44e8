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
 * <p>
 * Classe Java pour Chargements complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType name="Chargements">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}REMBLAIAMONT" maxOccurs="unbounded"/>
 *         &lt;element ref="{}REMBLAIAVAL" minOccurs="0"/>
 *         &lt;element ref="{}TETEVOILE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Chargements", propOrder = { "remblaiamont", "remblaiaval", "tetevoile" })
public class Chargements {

	// Each list item is written as a repeated REMBLAIAMONT element with no wrapper element. An
	// empty or null list writes none. @Size(min = 0) accepts an empty list.
	@XmlElement(name = "REMBLAIAMONT")
	@Valid
	@Size(min = 0)
	protected List<RemblaiAmont> remblaiamont;
	// This is a single optional element, null when absent. @Valid checks it only when it is set.
	@XmlElement(name = "REMBLAIAVAL")
	@Valid
	protected RemblaiAval remblaiaval;
	@XmlElement(name = "TETEVOILE")
	@Valid
	@Size(min = 0)
	protected List<TeteVoile> tetevoile;

	/**
	 * Gets the value of the remblaiamont property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the remblaiamont property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getREMBLAIAMONT().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RemblaiAmont
	 * }
	 * 
	 * 
	 */
	public List<RemblaiAmont> getREMBLAIAMONT() {
		// The list is created lazily, so this getter never returns null. There is no setter, so
		// callers change the content through the returned list.
		if (remblaiamont == null) {
			remblaiamont = new ArrayList<RemblaiAmont>();
		}
		return this.remblaiamont;
	}

	/**
	 * Obtient la valeur de la propriété remblaiaval.
	 * 
	 * @return possible object is {@link RemblaiAval }
	 * 
	 */
	public RemblaiAval getREMBLAIAVAL() {
		return remblaiaval;
	}

	/**
	 * Définit la valeur de la propriété remblaiaval.
	 * 
	 * @param value
	 *          allowed object is {@link RemblaiAval }
	 * 
	 */
	public void setREMBLAIAVAL(RemblaiAval value) {
		this.remblaiaval = value;
	}

	/**
	 * Gets the value of the tetevoile property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the tetevoile property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTETEVOILE().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TeteVoile }
	 * 
	 * 
	 */
	public List<TeteVoile> getTETEVOILE() {
		// This list follows the same rule: it is created on first access, never returned as null,
		// and changed only through this reference.
		if (tetevoile == null) {
			tetevoile = new ArrayList<TeteVoile>();
		}
		return this.tetevoile;
	}

}
