/*
 * Maps combination names to constants and keeps each XML string in value, because one constant,
 * QUASI_PERMANENT, is written with a hyphen.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCombinaison")
@XmlEnum
public enum TypeCombinaison {

    CARACTERISTIQUE("CARACTERISTIQUE"),
    FREQUENTE("FREQUENTE"),
    @XmlEnumValue("QUASI-PERMANENT")
    QUASI_PERMANENT("QUASI-PERMANENT"),
    FONDAMENTALE("FONDAMENTALE"),
    ACCIDENTELLE("ACCIDENTELLE");
    private final String value;

    TypeCombinaison(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match: "QUASI-PERMANENT" gives
     * QUASI_PERMANENT, while "QUASI_PERMANENT" or null throws IllegalArgumentException.
     */
    public static TypeCombinaison fromValue(String v) {
        for (TypeCombinaison c: TypeCombinaison.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
