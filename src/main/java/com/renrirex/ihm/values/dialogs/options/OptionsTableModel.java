/*
 * Table model that keeps an active flag for each row. Only column 1 of an active row is editable,
 * and setDataVector resets every flag to active.
 */
package com.renrirex.ihm.values.dialogs.options;

import javax.swing.table.DefaultTableModel;

public class OptionsTableModel extends DefaultTableModel
{
	public OptionsTableModel()
	{
	}
	public Class getColumnClass(int columnIndex)
	{
		// Takes the class from the value in row 0, so there must be at least one row and a
		// non-null value there.
		return (getValueAt(0, columnIndex).getClass());
	}
	public boolean isCellEditable(int row, int column)
	{
		return column == 1 && isActif(row);
	}
	public void setDataVector(Object[][] dataVector, Object[] columnIdentifiers)
	{
		// The flags array has one entry per row passed here, and every row starts active.
		m_Actif = new boolean[dataVector.length];
		for (int i = 0; i < m_Actif.length ; i++)
			m_Actif[i] = true;
		super.setDataVector(dataVector, columnIdentifiers);
	}
	public void setActif(int row, boolean actif)
	{
		m_Actif[row] = actif;
	}
	public boolean isActif(int row)
	{
		return m_Actif[row];
	}
	
	private boolean[]	m_Actif = null;
}
