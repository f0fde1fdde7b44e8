/*
 * Lists the two program kinds, MUR_TE and MUR_POIDS, which value() writes in XML by exact constant
 * name.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TypeProgramme")
@XmlEnum
public enum TypeProgramme {

    MUR_TE,

    MUR_POIDS;

    public String value() {
        return name();
    }

    public static TypeProgramme fromValue(String v) {
        return valueOf(v);
    }

}
