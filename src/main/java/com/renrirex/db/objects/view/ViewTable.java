package com.renrirex.db.objects.view;

import com.renrirex.db.objects.DefaultTable;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

/**
 * Table de vue.
 */
public class ViewTable extends DefaultTable {

	/**
	 * Table contenant les informations de base.
	 */
	private Table m_Table;

	/**
	 * Constructeur.
	 */
	public ViewTable() {
		// Nothing to do
	}

	/**
	 * @param table table
	 */
	public ViewTable(Table table) {
		// The view takes the source's name wrapped, e.g. "view(T)". setTable then fills it, since
		// m_Table starts null.
		setDBObjectName("view(" + table.getDBObjectName() + ")");
		setTable(table);
	}

	/**
	 * @return <code>true</code>
	 */
	public boolean isView() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void update() {
		// On efface tout
		clearFields();
		// Each call rebuilds fields, key and rows from the source. Rows are new Row objects with
		// copied values, so later source changes show only after the next update.
		clearRows();
		if (getTable() != null) {
			// Recopie des champs
			Table table = getTable();
			addFields(table.getFields());
			// Recopie de la clef primaire
			setKey(table.getKey());
			// Recopie des lignes
			for (Row row: table.getRows()) {
				Row nRow = newRow();
				for (Field field: getFields()) {
					nRow.setValue(field, row.getValue(field));
				}
				addRow(nRow);
			}
		}
	}

	/**
	 * @param table nouvelle valeur de la table
	 */
	public void setTable(Table table) {
		// Setting the same table again does not refresh the view; call update for that.
		if (table != m_Table) {
			m_Table = table;
			update();
		}
	}

	/**
	 * @return table d'information de base
	 */
	public Table getTable() {
		return m_Table;
	}
}
