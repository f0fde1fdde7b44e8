/*
 * Callback for a DBTableModel whose sort order or row filter has just changed.
 */
package com.renrirex.db.gui.table;

public interface DBTableModelListener {
	public void  orderChanged(DBTableModel model);
	public void filterChanged(DBTableModel model);
}
