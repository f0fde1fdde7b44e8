/*
 * Lists the two unit systems accepted in XML; fromValue uses valueOf, which throws
 * IllegalArgumentException on unknown text and NullPointerException on null.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SystemeUnite")
@XmlEnum
public enum SystemeUnite {

    METRE_KILONEWTON,

    METRE_TONNE;

    public String value() {
        return name();
    }

    public static SystemeUnite fromValue(String v) {
        return valueOf(v);
    }

}
