/*
 * Round-trips values through the setters and getters of DoubleComponent and IntegerComponent. A
 * negative double, a large double and a negative int must each come back exactly equal.
 */
package com.renrirex.ihm.ex.properties.component;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DoubleComponentTest
{
	@Test
	void negativeAndExponentValuesComeBackUnchanged()
	{
		DoubleComponent component = new DoubleComponent();
		component.setValue(-1.5);
		assertEquals(-1.5, component.getValue());
		component.setValue(1.0E10);
		assertEquals(1.0E10, component.getValue());
	}

	@Test
	void negativeIntegerComesBackUnchanged()
	{
		IntegerComponent component = new IntegerComponent();
		component.setValue(-5);
		assertEquals(-5, component.getValue());
	}
}
