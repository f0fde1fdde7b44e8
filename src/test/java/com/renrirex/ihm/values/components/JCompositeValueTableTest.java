/*
 * Builds a Table with one integer column and one string column, adds one line to it and passes it
 * to the constructor. The JCompositeValueTable must then show that one row and two columns.
 */
package com.renrirex.ihm.values.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.renrirex.core.IValue;
import com.renrirex.core.values.IntegerValue;
import com.renrirex.core.values.StringValue;
import com.renrirex.core.values.Table;

class JCompositeValueTableTest
    {
	@Test
	void sourceGivenToTheConstructorFillsTheTable()
	    {
		Table source = new Table(new IValue[] { new IntegerValue(0), new StringValue("") });
		source.addLine(-1);
		JCompositeValueTable table = new JCompositeValueTable(source);
		assertEquals(1, table.getRowCount());
		assertEquals(2, table.getColumnCount());
	    }
    }
