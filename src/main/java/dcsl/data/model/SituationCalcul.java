/*
 * Maps the two XML SituationCalcul strings to constants whose XML text equals the Java name, so
 * value() returns name().
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SituationCalcul")
@XmlEnum
public enum SituationCalcul {

    SOL_DRAINE,

    SOL_NON_DRAINE;

    public String value() {
        return name();
    }

    public static SituationCalcul fromValue(String v) {
        return valueOf(v);
    }

}
