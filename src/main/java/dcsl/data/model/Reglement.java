/*
 * Names the two regulation choices. Each XML value is the exact constant name, and fromValue
 * rejects any other string with IllegalArgumentException.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "Reglement")
@XmlEnum
@SuppressWarnings("all")
public enum Reglement {
    EUROCODES,
    FRANCAIS;

    public String value() {
        return name();
    }

    public static Reglement fromValue(String v) {
        return valueOf(v);
    }

}
