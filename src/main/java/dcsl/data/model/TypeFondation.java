/*
 * Lists the two foundation kinds; each constant's XML text equals its name, and fromValue throws
 * IllegalArgumentException for any other string.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeFondation")
@XmlEnum
public enum TypeFondation {

    FOND_COULEE_PLACE,

    FOND_PREFA;
    public String value() {
        return name();
    }

    public static TypeFondation fromValue(String v) {
        return valueOf(v);
    }

}
