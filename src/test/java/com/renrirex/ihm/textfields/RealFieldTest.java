/*
 * Checks that a RealField with no text accepts a precision, reports it back and keeps its text
 * empty.
 */
package com.renrirex.ihm.textfields;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RealFieldTest {

	@Test
	void precisionCanBeSetOnAnEmptyField() throws Exception {
		RealField field = new RealField();
		field.setPrecision(0.5);
		assertEquals(0.5, field.getPrecision());
		assertEquals("", field.getText());
	}
}
