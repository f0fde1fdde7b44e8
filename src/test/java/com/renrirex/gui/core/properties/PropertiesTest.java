/*
 * Checks property parsing, change handling in a property set, and deep copies of choice
 * properties.
 */
package com.renrirex.gui.core.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;

import org.junit.jupiter.api.Test;

class PropertiesTest
    {
	@Test
	void textThatDoesNotParseIsRefusedAndTheValueKept() throws Exception
	    {
		DimensionProperty size = new DimensionProperty();
		// Dimension text is a width, a comma and a height; any other text throws
		// NumberFormatException and keeps the previous value.
		size.stringValue("10, 20");
		assertEquals(new Dimension(10, 20), size.getValue());
		assertEquals("10, 20", size.stringValue());
		assertThrows(NumberFormatException.class, () -> size.stringValue("abc"));
		assertThrows(NumberFormatException.class, () -> size.stringValue("1, 2, 3"));
		assertEquals(new Dimension(10, 20), size.getValue());

		IntegerProperty count = new IntegerProperty();
		// Spaces around the number are accepted, but a decimal is refused.
		count.stringValue(" 7 ");
		assertEquals(7, count.getValue());
		assertThrows(NumberFormatException.class, () -> count.stringValue("7.5"));
		assertEquals(7, count.getValue());
	    }

	@Test
	void changeWithoutEditManagerIsAppliedStoredByNameAndNotified() throws Exception
	    {
		DefaultProperties set = new DefaultProperties();
		StringProperty text = new StringProperty();
		text.setName("Texte");
		set.addProperty(text);
		boolean[] notified = { false };

		// With no edit manager the change is applied at once, the callback runs, and the property
		// can then be found by its name.
		set.onStringPropertyChange(() -> notified[0] = true, text, "Bonjour");
		assertTrue(notified[0]);
		assertEquals("Bonjour", set.getProperty("Texte").stringValue());

		StringProperty other = new StringProperty();
		other.setName("Texte");
		// A property with the same name replaces the stored one instead of being added as a
		// second.
		set.applyPropertyChange(other);
		assertSame(other, set.getProperty("Texte"));
		assertEquals(1, set.getONPropertiesCount());
	    }

	@Test
	void copiesKeepTheChoices()
	    {
		BooleanChoiceProperty visible = new BooleanChoiceProperty();
		visible.setName("Visible");
		visible.setValue(Boolean.TRUE);
		// The deep copy keeps the name and shares the same choices object, and TRUE shows as Oui.
		ChoiceProperty copy = (ChoiceProperty) visible.makeDeepSame();
		assertEquals("Visible", copy.getName());
		assertSame(visible.getChoices(), copy.getChoices());
		assertEquals("Oui", copy.stringValue());
	    }
    }
