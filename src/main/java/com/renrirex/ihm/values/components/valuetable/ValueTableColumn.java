/*
 * A column bound to one model index that takes its cell editor from the owning table's makeEditor
 * and can shrink to 4 pixels wide.
 */
package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.ihm.values.components.JCompositeValueTable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ValueTableColumn extends TableColumn 
{
public ValueTableColumn(JCompositeValueTable table, int modelIndex)
   {
   super(modelIndex);
   setCellEditor(table.makeEditor());
   setMinWidth(4);
   }
public TableCellEditor getCellEditor()
   {
   return super.getCellEditor();
   }
/**
 * Builds a plain ValueTableCellEditor for the given table without attaching it to this column.
 */
public ValueTableCellEditor makeEditor(JCompositeValueTable table)
   {
   return new ValueTableCellEditor(table);	
   }

}
