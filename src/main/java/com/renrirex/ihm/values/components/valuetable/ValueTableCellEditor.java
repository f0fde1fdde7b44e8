package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.core.values.BooleanValue;
import com.renrirex.core.values.ChoiceValue;
import com.renrirex.core.values.CompositeValue;
import com.renrirex.core.values.FileValue;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.values.components.JBrowseButton;
import com.renrirex.ihm.values.components.JCompositeValueTable;
import com.renrirex.ihm.values.tools.IcareUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * One editor is reused for every cell of a column. Each getTableCellEditorComponent call stores
 * the current row and column, and saveValue reads them.
 */
public class ValueTableCellEditor
extends AbstractCellEditor implements TableCellEditor, ActionListener,ItemListener, FocusListener
{
//Modèle de la table
CompositeValueTableModel m_Model=null;
//Table
JCompositeValueTable m_Table=null;
//Index de la ligne à éditer
int m_LIndex=0;
//Index de la colonne à éditer
int m_CIndex=0;
//Délégué
DefaultCellEditor m_Delegate=null;
JComponent m_Component=null;
IcareUtilities m_Utilities=new IcareUtilities();

public ValueTableCellEditor(JCompositeValueTable table)
   {
   m_Table=table;
   m_Model=table.getValueTableModel();
   }
/**
* Return the component for a given value. The value can be a table, a boolean, a string, an integer etc...
* Default component  is a string.
*/
public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column)
        {
        m_LIndex=row;
        m_CIndex=column;
        return makeComponent();
        }
public Object getCellEditorValue()
   {
   // Returns the editor itself; the model's setValueAt casts it back and calls saveValue.
   return this;
   }
public boolean isCellEditable(EventObject anEvent)
   {
   return true;
   }
public boolean shouldSelectCell(EventObject anEvent)
   {
   return true;
   }
/**
* Event received on the return key or when value is about to be saved.
*/
public boolean stopCellEditing()
   {
   boolean result=true;
   // fireEditingStopped makes the JTable call setValueAt, which saves the value. A
   // FormatErrorException from that save reaches the caller of this method.
   fireEditingStopped();
   m_Table.endEdit(this);
   m_Delegate=null;
   return result;
   }
/**
* Notification d'une action sur le composant d'édition
*/
public void actionPerformed(ActionEvent e)
   {
   try
     {
     stopCellEditing();
     }
   catch(FormatErrorException ex)
      {
      // A combo box is cancelled after a format error, so the old value stays. Other components
      // stay in edit with the message shown.
      if (m_Component instanceof JComboBox)
          cancelCellEditing();
      SwingUtilitiesEx.showError(m_Table,ex.getMessage());
      }
   }

   /**
   * Notification du changement d'état d'un élément
   */
public void itemStateChanged(ItemEvent e)
{
try
  {
  stopCellEditing();
  }
catch(FormatErrorException ex)
	{
    SwingUtilitiesEx.showError(m_Table,ex.getMessage());
	}
}
/**
* En cas d'annulation de la saisie, on termine l'édition de la table.
*/
public void cancelCellEditing()
	   {
	   fireEditingCanceled();
	   m_Table.endEdit(this);
	   m_Delegate=null;
	   }

public void makeDelegate()
	{
	m_Delegate= new DefaultCellEditor(new JTextField());
	}

public JComponent makeComponent()
   {
    // The cell's current value picks the component. It must be a non-null IValue, because the text
    // path calls getText on it.
    IValue value=(IValue) m_Model.getValueAt(m_LIndex,m_CIndex);
	m_Component=null;
	//Composants particuliers
	if(value instanceof FileValue)
	   m_Component=makeBrowseButton((FileValue)value);
	if (value instanceof ChoiceValue)
	      m_Component=makeCombo( (ChoiceValue) value);
	if (value instanceof BooleanValue)
		  m_Component=makeCheckBox((BooleanValue) value);	
	// A composite gets a nested table only when no specific type matched before it.
	if (m_Component==null && value instanceof CompositeValue)
		m_Component=makeTable(value);	
	// Only the text field path marks the table as editing through beginEdit.
	if (m_Component==null)
		{
	      JTextField field= new JTextField(value.getText());
	      field.setHorizontalAlignment(m_Table.getColumnProperties()[m_CIndex].getAlignement());
	      field.addActionListener(this);
	      field.addFocusListener(this);
	      m_Component=field;
	      //marque l'état de la table
	      m_Table.beginEdit(this);
	     	}	 
   return m_Component;

   }

public void focusGained(FocusEvent e)
    {
 }

public void focusLost(FocusEvent e)
   {
   // A field already taken out of the table by an ended edit must not stop the edit that follows.
   if (e.getComponent().getParent() != m_Table)
      return;
   try
	{
	// Leaving the field commits it. Format errors raised here are dropped without a message.
	stopCellEditing();
	}
   catch(FormatErrorException ex)
	{
	}
   }

public JComboBox makeCombo(ChoiceValue choice)
   {
   JComboBox result= new JComboBox();
   m_Utilities.load("",choice,result);
   result.addActionListener(this);
   return result;
   }

public JCheckBox makeCheckBox(BooleanValue value)
   {
   JCheckBox result= new JCheckBox();
   m_Utilities.load("",value,result);
   result.setHorizontalAlignment(m_Table.getColumnProperties()[m_CIndex].getAlignement());
   result.addActionListener(this);
   result.setBackground(Color.white);
   return result;
   }
public JBrowseButton makeBrowseButton(FileValue value)
	{
	JBrowseButton result= new JBrowseButton(getTable(),value);
	m_Utilities.load("", value,	result);
	result.setHorizontalAlignment(m_Table.getColumnProperties()[m_CIndex].getAlignement());
	result.addActionListener(this);
	result.setBackground(Color.white);
	return result;
	}
public JCompositeValueTable makeTable(IValue value)
	{
	JCompositeValueTable result= new JCompositeValueTable(value);
	m_Utilities.load("",value,result);
	return result;
	}
public IcareUtilities getUtilities()
	{
	return m_Utilities;
	}

public void saveValue()
   {
//   Crée une copie de la valeur.
   IValue src=(IValue) m_Model.getValueAt(m_LIndex,m_CIndex);
   // The result is saved into a copy from makeSame, so the shown value is replaced through the
   // editor's setValue, not changed in place.
   IValue value=(IValue) src.makeSame();
   getUtilities().save("",value,m_Component);
   m_Table.getValueTableModel().getSource().getEditor().setValue(m_LIndex,m_CIndex,value);
   // Only the edited row is refreshed.
   m_Table.getValueTableModel().fireTableRowsUpdated(m_LIndex,m_LIndex); 	
   
   }
public JCompositeValueTable getTable()
	{
	return m_Table;
	}
}
