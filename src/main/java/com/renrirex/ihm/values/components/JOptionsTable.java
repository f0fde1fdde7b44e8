/*
 * Options table: a JCompositeValueTable whose columns resize to fill its width and whose
 * makeEditor returns an OptionsTableCellEditor.
 */
package com.renrirex.ihm.values.components;

import com.renrirex.ihm.values.components.valuetable.OptionsTableCellEditor;
import com.renrirex.ihm.values.components.valuetable.ValueTableCellEditor;

public class JOptionsTable extends JCompositeValueTable
{
	// options table, edited with its own cell editor
	
	public JOptionsTable()
	{
		super();
		setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
	}

	public ValueTableCellEditor makeEditor()
		{ return new OptionsTableCellEditor(this); }
}
