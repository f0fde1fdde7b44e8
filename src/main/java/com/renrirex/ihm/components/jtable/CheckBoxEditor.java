/*
 * Edits boolean table cells with a centered check box and reports each click to registered
 * ITableModifiedRowListeners as a RowModifiedEvent carrying the row last handed to
 * getTableCellEditorComponent. The table must fetch the editor component first so the row is set;
 * before that the reported row is 0.
 */
package com.renrirex.ihm.components.jtable;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.ITableModifiedRowListener;
import com.renrirex.ihm.event.RowModifiedEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class CheckBoxEditor extends DefaultCellEditor implements ActionListener{
	private JCheckBox checkBox;
	
	public CheckBoxEditor() {
    super(new JCheckBox());
		checkBox = (JCheckBox)getComponent();
		checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		checkBox.addActionListener(this);
    m_Listeners = new Array();
	}
	
	public void addCheckBoxEditorListener(ITableModifiedRowListener ic){
    m_Listeners.append(ic);
  }

  public void removeCheckBoxEditorListener(ITableModifiedRowListener ic){
    m_Listeners.removeItem(ic);
  }

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Setting the check box state here fires no action event, so loading the value is not
		// reported as an edit.
		delegate.setValue(value);
		checkBox = (JCheckBox)getComponent();
	  setRow(row);
    return editorComponent;
	}
	
	public void actionPerformed(ActionEvent e){
		int row = getRow();
		RowModifiedEvent rowEvent = new RowModifiedEvent(this, 0, null, row);
    IIterator iterListeners = m_Listeners.getItems();
    iterListeners.start();
    while(!iterListeners.exhausted()){
      ((ITableModifiedRowListener)iterListeners.getItem()).applyChangeOnRow(rowEvent);
      iterListeners.next();
    }
  }

  protected void setRow(int row){
    m_Row = row;
  }
	
	protected int getRow(){
		return m_Row;
	}
  private int m_Row = 0;
  /**
   * Set to null before the constructor body runs, which then replaces it with an empty Array.
   */
  private Array m_Listeners = null;
}
