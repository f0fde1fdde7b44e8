/*
 * Lists three foundation soil kinds; value() and fromValue convert by exact constant name, so any
 * difference in case or spacing throws IllegalArgumentException.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeSolFondation")
@XmlEnum
public enum TypeSolFondation {

    SOL_FROTTANT,

    SOL_COHERENT,

    SOL_COHERENT_FROTTANT;
    public String value() {
        return name();
    }

    public static TypeSolFondation fromValue(String v) {
        return valueOf(v);
    }

}
