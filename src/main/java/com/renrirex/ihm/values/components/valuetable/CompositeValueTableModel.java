/*
 * Adapts an IValue source to a Swing table model, reading row and column counts, cells and titles
 * from it. With no source, the counts are zero and cells are empty strings. Edits do not pass a
 * plain value: setValueAt receives the ValueTableCellEditor, whose saveValue writes a copy back
 * through the source's editor.
 */
package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.core.IValue;
import com.renrirex.core.values.Table;

import javax.swing.table.AbstractTableModel;

public class CompositeValueTableModel extends AbstractTableModel
{
private IValue m_Source=null;

public void setSource(IValue source)
   {
	m_Source=source;
	// Column count and titles may change with the source, so the JTable is told to rebuild its
	// columns.
	fireTableStructureChanged();
   }
public int getColumnCount()
   {
   int result=0;	
   if (hasSource())
         result=getSource().getCCount();
   return result;	
   }

public Object getValueAt(int rowIndex, int columnIndex)
   {
   Object result=null; 	
   if (hasSource())
         result=getSource().getValue(rowIndex, columnIndex);
   else
   	   result="";
   return result;
   }
public int getRowCount()
   {
   int result=0;	
   if (hasSource())
       result=getSource().getLCount();
   return result;	
	}
public String getColumnName(int column)
   {
   String result= null;
	if (hasSource())
	   result=getSource().getColumnTitle(column);
	else
	   result=super.getColumnName(column);
	return result;
   }
//doit vérifier getValue !=null...
public Class getColumnClass(int columnIndex)
   {
   Class result=null;
   if (hasSource())
      {
   	  // The column class comes from row 0. When that cell has no value, the source is cast to
   	  // Table and its model row is read instead, so an empty source that is not a Table throws
   	  // ClassCastException.
   	  if (getSource().hasValue(0, columnIndex))
         result=getSource().getValue(0, columnIndex).getClass();
      else
         {
         Table table=((Table)getSource());
         result=table.getModel().getValue(0,columnIndex).getClass();
         }
      }
   else   
         result=super.getColumnClass(columnIndex);
   return result;
   }
public boolean isCellEditable(int rowIndex, int columnIndex)
	      {
	     // There is no source check here, so with no source getSource throws.
	     return getSource().getEditor().canWriteCell(rowIndex, columnIndex);
	      }

public void setValueAt(Object aValue, int rowIndex, int columnIndex)
   {
   // ValueTableCellEditor.getCellEditorValue returns the editor itself, so aValue is that editor
   // and not the cell's new value.
   ValueTableCellEditor editor= (ValueTableCellEditor) aValue;
   editor.saveValue();
   }


public boolean hasSource()
   {
   return m_Source!=null;
   }
public IValue getSource()
   {
    // This throws instead of returning null, so callers that can run before setSource check
    // hasSource first.
    if (!hasSource())
        throw new NullPointerException("Aucune table source n'est associée à ce composant");
	return m_Source;
   }
}
