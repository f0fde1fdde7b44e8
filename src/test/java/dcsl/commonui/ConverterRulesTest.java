/*
 * Checks how the form fields' converters turn text into numbers, and the length rule of string
 * fields with the message it gives.
 */
package dcsl.commonui;

import static org.junit.jupiter.api.Assertions.*;

import dcsl.commonui.component.JDcslStringField;
import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.converter.InvalidValueException;

import org.junit.jupiter.api.Test;

/** The rules the screens' fields apply when text is turned into values. */
class ConverterRulesTest {

    @Test
    void numbersAreParsedAsTheFieldsExpect() {
        // A comma is read as the decimal separator, so "1,5" gives 1.5f.
        assertEquals(1.5f, DcslConverter.FLOAT.parse("1,5"));
        // Blank text gives null, not zero.
        assertNull(DcslConverter.FLOAT.parse("  "));
        // Leading spaces are ignored.
        assertEquals(12, DcslConverter.INTEGER.parse(" 12"));
        RuntimeException e = assertThrows(InvalidValueException.class, () -> DcslConverter.INTEGER.parse("12a"));
        assertEquals("La valeur saisie n'est pas un nombre entier", e.getMessage());
        assertThrows(InvalidValueException.class, () -> DcslConverter.FLOAT.parse("abc"));
        // Characters after a valid number reject the whole text instead of keeping the number.
        assertThrows(InvalidValueException.class, () -> DcslConverter.FLOAT.parse("1,5x"));
    }

    @Test
    void stringFieldsTakeOneToEightyCharacters() {
        JDcslStringField field = new JDcslStringField();
        field.setXmlPath("Titre du projet");
        field.setValue("x".repeat(80));
        // An empty list means no error; at 81 characters the first error names the field by its
        // xml path.
        assertTrue(field.validateValue(false).isEmpty());
        field.setValue("x".repeat(81));
        assertEquals("Champ « Titre du projet » : le texte doit comporter entre 1 et 80 caractères",
                field.validateValue(false).get(0).getMessage());
    }
}
