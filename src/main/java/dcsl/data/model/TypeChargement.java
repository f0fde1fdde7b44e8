/*
 * Lists the two load kinds; each constant's XML text equals its name, and fromValue rejects any
 * other text with IllegalArgumentException.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeChargement")
@XmlEnum
public enum TypeChargement {

    VARIABLE,

    PERMANENT;

    public String value() {
        return name();
    }

    public static TypeChargement fromValue(String v) {
        return valueOf(v);
    }

}
