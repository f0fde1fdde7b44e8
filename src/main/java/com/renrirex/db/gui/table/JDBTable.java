package com.renrirex.db.gui.table;

import javax.swing.JTable;

/**
 * A JTable that shows a database table through a DBTableModel.
 */
public class JDBTable extends JTable {

	public DBTableModel getDBModel() {
		return (DBTableModel) getModel();
	}
}
