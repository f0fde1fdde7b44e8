/*
 * Swing table model over a two-dimensional Object array, with three named columns and only two
 * editable cells.
 */
package com.renrirex.ivl.core.data;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class VisuTableModel extends AbstractTableModel
{
	public VisuTableModel()
	{

	}

	/**
	 * setDimension must run before rows or values are read; the default constructor leaves the
	 * array null.
	 */
	public VisuTableModel(int row, int col)
	{
		this.setDimension(row,col);
	}

	public int getColumnCount()
	{
		// The count comes from the three names, not from the width given to setDimension.
		return columnNames.length;
	}

	public void setDimension(int row, int col)
	{
		this.m_Data = new Object[row][col];
	}

	public Object getValueAt(int row, int col)
	{
		return this.m_Data[row][col];
	}

	public int getRowCount()
	{
		return this.m_Data.length;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public boolean isCellEditable(int row, int col)
	{
		boolean result = false;
		// Only row 1 under "Curseur 1" and "Curseur 2" is editable.
		if (row == 1)
		{
			if ((col == 1)||(col==2)) result = true;
		}
		return result;
	}

	public void setValueAt(Object value, int row, int col)
	{
		this.m_Data[row][col] = value;
		// Every write fires a change event, whether or not the cell can be edited.
		this.fireTableChanged(new TableModelEvent(this, row, row, col));
	}

	private final String[] columnNames = {"", "Curseur 1", "Curseur 2"};
	private Object[][] m_Data = null;
}
