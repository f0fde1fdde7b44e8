/*
 * Swing table over a CompositeValueTableModel whose columns are built from a per-column
 * ValueTableColumnProperties array. It tracks at most one active ValueTableCellEditor: beginEdit
 * records it and refuses a second, and endEdit clears it only for the same editor. A
 * FormatErrorException raised while starting an edit or handling a key binding is passed to
 * SwingUtilitiesEx.showError instead of propagating.
 */
package com.renrirex.ihm.values.components;

import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.values.components.valuetable.CompositeValueTableColumnModel;
import com.renrirex.ihm.values.components.valuetable.CompositeValueTableModel;
import com.renrirex.ihm.values.components.valuetable.ValueTableCellEditor;
import com.renrirex.ihm.values.components.valuetable.ValueTableColumn;
import com.renrirex.ihm.values.components.valuetable.ValueTableColumnProperties;

import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumnModel;

/**
 * Dynamic variables values table
 */

public class JCompositeValueTable extends JTable {
	  
	/**
	 * JTable's constructor installs the column model from createDefaultColumnModel and calls
	 * createDefaultColumnsFromModel before this class's field initializers run; those then reset
	 * m_Properties to null, so the array is rebuilt on the next call.
	 */
	public JCompositeValueTable() {
	  super(new CompositeValueTableModel());
	  setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	  getTableHeader().setReorderingAllowed(false);
	  setRowHeight(23);
	}
	
	public JCompositeValueTable(final IValue source) {
	  super(new CompositeValueTableModel());
	  setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	  getTableHeader().setReorderingAllowed(false);
	  setRowHeight(23);
	  getValueTableModel().setSource(source);
	}
	
	public CompositeValueTableModel getValueTableModel() {
		return (CompositeValueTableModel)getModel();
	}
	
	public void createDefaultColumnsFromModel() {
		CompositeValueTableModel m = (CompositeValueTableModel)getModel();
		if (m != null) {
			CompositeValueTableColumnModel cm = (CompositeValueTableColumnModel)getColumnModel();
			// All columns are removed first, so each call rebuilds the set from the model's
			// current column count.
			while (cm.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}
			int i = 0, count = m.getColumnCount();
			// A smaller model keeps the longer array and uses only its first count entries; for
			// example, with 5 properties and a 3-column model, entries 0 to 2 are reused.
			if (m_Properties == null || m_Properties.length < count) {
				// Sized from the column count and reused; grown, keeping existing entries, when a
				// model has more columns.
				ValueTableColumnProperties[] old = m_Properties;
				m_Properties = new ValueTableColumnProperties[count];
				for (i = 0; i < count; ++i)
					m_Properties[i] = (old != null && i < old.length) ? old[i] : new ValueTableColumnProperties();
			}
			for (i = 0; i < count; ++i) {
				ValueTableColumn newColumn = m_Properties[i].createColumn(this,i);
				addColumn(newColumn);
			}
		}
	}
	public void beginEdit(final ValueTableCellEditor editor) {
		if (hasEditor())
			throw new NullPointerException("La table est déjà en cours d'édition");
		m_Editor = editor;
	}
	
	public void endEdit(final ValueTableCellEditor editor) {
		// While the table is not visible, the editor stays recorded.
		if ((isVisible()) && (hasEditor())) {
			if (getEditor() != editor)
				throw new NullPointerException("L'editeur courant n'est pas le bon");
			m_Editor = null;
		}
	}

	public boolean editCellAt(int row, int column, EventObject e) {
		boolean result = false;
		
		try {
			result = super.editCellAt(row, column, e);
		} catch (FormatErrorException ex) {
			SwingUtilitiesEx.showError(this, ex.getMessage());
		}
		return result;
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		boolean result = false;
		
		try {
			result = super.processKeyBinding(ks, e, condition, pressed);
		} catch (FormatErrorException ex) {
			SwingUtilitiesEx.showError(this, ex.getMessage());
		}
		return result;
	}

	public void tryEndEdition() {
		if (hasEditor())
			getEditor().stopCellEditing();
	}
	
	public boolean hasEditor() {
		boolean result = (m_Editor != null);
		return result;
	}
	
	public ValueTableCellEditor getEditor() {
		if (! hasEditor())
			throw new NullPointerException("La table n'est pas en cours d'édition");
		return m_Editor;
	}
	
	public ValueTableColumnProperties[] getColumnProperties() {
	  return m_Properties;
	}
	
	public ValueTableColumn makeColumn(final int index) {
	  return new ValueTableColumn(this, index);
	}
	
	public ValueTableCellEditor makeEditor() {
	  return new ValueTableCellEditor(this);
	}
	
	protected TableColumnModel createDefaultColumnModel() {
	    return new CompositeValueTableColumnModel();
	}

	private ValueTableCellEditor m_Editor = null;
	private ValueTableColumnProperties[] m_Properties = null;
}
