/*
 * Edits table cells with a given combo box and reports each user selection to registered
 * ITableModifiedRowListeners as a RowModifiedEvent for the row last passed to
 * getTableCellEditorComponent. The item listener is attached in the constructor and detached only
 * while a cell's value is loaded, so only choices made during editing are reported.
 */
package com.renrirex.ihm.components.jtable;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.ITableModifiedRowListener;
import com.renrirex.ihm.event.RowModifiedEvent;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

 public class ComboBoxEditor extends DefaultCellEditor implements ItemListener{
	 public ComboBoxEditor(JComboBox comboBox) {
    super(comboBox);
    m_ComboBox = (JComboBox)getComponent();
    m_ComboBox.addItemListener(this);
    m_Listeners = new Array();
	}

  public void addComboBoxBoxEditorListener(ITableModifiedRowListener ic){
    m_Listeners.append(ic);
  }

  public void removeComboBoxEditorListener(ITableModifiedRowListener ic){
    m_Listeners.removeItem(ic);
  }
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// setValue selects the item. The item listener is detached meanwhile so that loading the
		// value is not reported as an edit.
		m_ComboBox.removeItemListener(this);
		delegate.setValue(value);
		m_ComboBox.addItemListener(this);
		// getComponent returns the combo box given to the constructor, so this keeps the same
		// reference.
		m_ComboBox = (JComboBox)getComponent();
    setRow(row);
    return editorComponent;
	}
	
  public void itemStateChanged(ItemEvent e){
    // A change of choice fires DESELECTED for the old item and SELECTED for the new one; acting
    // only on SELECTED sends one notification per change.
    if(e.getStateChange() == ItemEvent.SELECTED){
      int row = getRow();
      RowModifiedEvent rowEvent = new RowModifiedEvent(this, 0, null, row);
      IIterator iterListeners = m_Listeners.getItems();
      iterListeners.start();
      while(!iterListeners.exhausted()){
        ((ITableModifiedRowListener)iterListeners.getItem()).applyChangeOnRow(rowEvent);
        iterListeners.next();
      }
    }
  }
  
  protected void setRow(int row){
    m_Row = row;
  }
  
  protected int getRow(){
    return m_Row;
  }
  private JComboBox m_ComboBox = null;
  private int m_Row = 0;
  private Array m_Listeners = null;
}
