/*
 * Property edited through a combo box of fixed choices. Its string form is stored as given, and
 * the cell editor is built lazily and then cached.
 */
package com.renrirex.gui.core.properties;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ChoiceProperty extends DefaultProperty
{

	public void setChoices(Object[] choices)
	{
		m_Choices = choices;
		// Dropping the cached editor makes the next getCellEditor build a combo box with the new
		// choices.
		m_CellEditor = null;
	}
	
	public Object[] getChoices()
	{
		return m_Choices;
	}

	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperty#stringValue(String)
	 */
	public void stringValue(String str) throws Exception
	{
		// The string is not checked against the choices list.
		setValue(str);
	}
	
	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperty#hasCellEditor()
	 */
	public boolean hasCellEditor()
	{
		return true;
	}
	
	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperty#getCellEditor()
	 */
	public CellEditor getCellEditor()
	{
		if (m_CellEditor == null)
		{
			m_CellEditor =
				new DefaultCellEditor(new JComboBox(getChoices()));
		}
		return m_CellEditor;
	}
	
	private Object[] m_Choices = null;
	private DefaultCellEditor m_CellEditor = null;
}
