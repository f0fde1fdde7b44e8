/*
 * Builds a validator for a JTextField that accepts integers from 0 to 10 inclusive and counts
 * calls to its listener's validated.
 */
package com.renrirex.gui.text;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.util.Comparison;
import com.renrirex.util.Range;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TextComponentValidatorTest {

    @Test
    void outOfRangeNumberBeforeStrayCharsIsNotValidated() {
        JTextField field = new JTextField();
        int[] validated = {0};
        TextComponentValidator v = TextComponentValidator.validator(field,
            TextComponentValidator.intValidator(new Range<Integer>(0, Comparison.GREATER_OR_EQUAL, 10, Comparison.LOWER_OR_EQUAL)),
            new ValidatorListener<TextComponentValidator>() {
                public void validating(TextComponentValidator source) {
                }

                public void validated(TextComponentValidator source) {
                    validated[0]++;
                }
            });
        // 50 is out of range and is followed by a stray "a". runInputVerifier(false) must fail and
        // validated must stay at zero.
        field.setText("50a");
        assertFalse(v.runInputVerifier(false));
        assertEquals(0, validated[0]);
    }
}
