/*
 * Lists the optimisation modes. Each is bound to an XML string equal to its constant name, and
 * value() returns that name.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "Optimisation")
@XmlEnum
@SuppressWarnings("all")
public enum Optimisation {
    AUCUNE,
    SEMELLE,
    PATIN,
    TALON,
    BASE,
    FRUIT;

    public String value() {
        return name();
    }

    /**
     * valueOf matches names exactly, so an unknown or differently cased string such as "semelle"
     * throws IllegalArgumentException.
     */
    public static Optimisation fromValue(String v) {
        return valueOf(v);
    }

}
