/*
 * This cell editor saves like its parent, then fires an update for rows 0 to getRowCount()-1, so
 * the whole table repaints instead of only the edited row.
 */
package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.ihm.values.components.JCompositeValueTable;

public class OptionsTableCellEditor extends ValueTableCellEditor
{
public OptionsTableCellEditor(JCompositeValueTable table)
   {
   super(table);
   }
public void saveValue()
   {
   super.saveValue();
   getTable().getValueTableModel().fireTableRowsUpdated(0,getTable().getValueTableModel().getRowCount()-1);
   }

}
