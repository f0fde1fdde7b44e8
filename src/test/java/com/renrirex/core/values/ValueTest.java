/*
 * Exercises the value classes through their public behaviour: ordering derived from isEqual and
 * isL, conversions through text or numbers, Table key and cell rules, ChoiceValue line lookup,
 * editors that protect a table's shape, and range text parsing. Each test builds its values
 * directly and asserts either the results or the exception type.
 */
package com.renrirex.core.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.renrirex.core.IValue;
import com.renrirex.core.Parameter;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.core.exceptions.ValueUnsupportedOperation;

class ValueTest
    {
	@Test
	void comparisonsDeriveFromIsEqualAndIsL()
	    {
		IntegerValue two = new IntegerValue(2);
		// A RangedIntegerValue counts as the same type as a plain IntegerValue in both directions,
		// but a DoubleValue holding the same number does not.
		IntegerValue three = new RangedIntegerValue(3);
		assertTrue(two.isSameType(three) && three.isSameType(two));
		assertFalse(two.isSameType(new DoubleValue(2)));
		assertTrue(two.isLE(three) && two.isLE(new IntegerValue(2)));
		assertTrue(three.isG(two) && three.isGE(two) && !two.isGE(three));
		assertTrue(two.isDifferent(three));
		// BooleanValue has no ordering, so isL is refused.
		assertThrows(ValueUnsupportedOperation.class, () -> new BooleanValue(true).isL(new BooleanValue(false)));
	    }

	@Test
	void conversionsGoThroughTextOrAreRefused()
	    {
		IntegerValue v = new IntegerValue(1);
		// dup builds a new value from the given text or number and leaves the receiver at 1; a
		// double of 5.7 gives 5, so the fraction is dropped.
		assertEquals(12, v.dup("12").intValue());
		assertEquals(1, v.intValue());
		assertEquals(5, new DoubleValue(1).dup(5.7).intValue());
		BooleanValue b = new BooleanValue(true);
		b.stringValue("non");
		// The boolean text is read back reformatted with a capital letter.
		assertEquals("Non", b.getText());
		assertThrows(ValueUnsupportedOperation.class, () -> b.intValue());
		assertThrows(ValueUnsupportedOperation.class, () -> new StringValue("a").dup(3));
		assertThrows(FormatErrorException.class, () -> v.stringValue("x"));
	    }

	@Test
	void tableKeysAreUniqueAndChoicesFindTheirLine()
	    {
		Table t = new Table(new IValue[] { new IntegerValue(0), new StringValue("") });
		t.addLine(-1);
		t.addLine(0);
		t.setText(1, 1, "deux");
		assertThrows(FormatErrorException.class, () -> t.setValue(1, 0, new IntegerValue(1)));
		assertEquals(2, t.getValue(1, 0).intValue());
		t.setValue(1, 0, new IntegerValue(3));
		// getLabels joins the chosen columns of one line with a space.
		assertEquals("3 deux", t.getLabels(1, new int[] { 0, 1 }));

		ChoiceValue choice = new ChoiceValue(new Parameter("p", t), 0);
		choice.setLabelsVector(new int[] { 1 });
		choice.updateValue(1);
		assertEquals("deux", choice.getText());
		assertThrows(FormatErrorException.class, () -> choice.setValue(0, 0, new IntegerValue(9)));
	    }

	@Test
	void editorsKeepTheTableShape()
	    {
		IndexLimitedTable t = new IndexLimitedTable();
		t.setModel(new IValue[] { new IntegerValue(0) });
		t.addLine(-1);
		IValueEditor e = t.makeEditor();
		// This editor refuses new lines and writes outside the existing line, but passes writes
		// inside the shape through to the table.
		assertThrows(ValueUnsupportedOperation.class, () -> e.addLine(0));
		assertThrows(ValueUnsupportedOperation.class, () -> e.setValue(1, 0, new IntegerValue(2)));
		e.setValue(0, 0, new IntegerValue(5));
		assertEquals(5, t.getValue(0, 0).intValue());
		IValueEditor options = new OptionsTable().makeEditor();
		// On an OptionsTable editor column 0 is read-only, while column 1 accepts a boolean.
		assertFalse(options.canWriteColumn(0));
		assertThrows(ValueUnsupportedOperation.class, () -> options.checkSetValue(0, 0, new BooleanValue(true)));
		options.checkSetValue(0, 1, new BooleanValue(true));
	    }

	@Test
	void badRangeTextIsRefusedAndLeavesTheRange()
	    {
		RangedIntegerValue v = new RangedIntegerValue(5);
		v.stringValue("[0, 10[");
		// Bad bound text and unknown bracket characters are both refused, and the range set before
		// stays in place.
		assertThrows(FormatErrorException.class, () -> v.stringValue("]2, x]"));
		assertThrows(FormatErrorException.class, () -> v.stringValue("(2, 8)"));
		assertEquals("[0, 10[", v.stringValue());
		RangedDoubleValue d = new RangedDoubleValue(5);
		d.stringValue("[0, 10[");
		assertThrows(FormatErrorException.class, () -> d.stringValue("]2, x]"));
		// The double variant prints its bounds with a decimal part.
		assertEquals("[0.0, 10.0[", d.stringValue());
	    }
    }
