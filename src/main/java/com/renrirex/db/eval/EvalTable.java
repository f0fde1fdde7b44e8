/*
 * Virtual table giving a computed view of another table. Its fields are EvaluableField instances
 * kept as they are, or plain fields wrapped in a RenameField. Iterating yields an EvalRow cursor
 * over the source's rows. It cannot create rows or fields, and its row count is the source's.
 */
package com.renrirex.db.eval;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.objects.AbstractDefaultTable;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.KeyIndex;
import com.renrirex.db.objects.MultiIndex;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;

import java.util.Iterator;

public class EvalTable extends AbstractDefaultTable implements
		Iterable<Row> {

	private Table m_Table;

	public EvalTable(Table table) {
		m_Table = table;
		addFields(table.getFields());
	}

	public EvalTable(Table table, String... fieldsNames) {
		// Named, e.g. "eval(orders)", only by this constructor. Each name is resolved by the
		// source's extended-name lookup, and a missing name aborts construction with
		// RuntimeException.
		setDBObjectName("eval(" + table.getDBObjectName() + ")");
		m_Table = table;
		try {
			for (String fieldName : fieldsNames) {
				addField(table.getFieldByExtendedName(fieldName));
			}
		} catch (FieldNotFoundException ex) {
			throw new RuntimeException(ex);
		}
	}

	public Table getTable() {
		return m_Table;
	}

	@Override
	public void addField(Field field) {
		if (field instanceof EvaluableField) {
			super.addField(field);
		} else {
			// A plain field gets its table as prefix, e.g. field qty of table orders becomes
			// "orders.qty", and reads through to the source value.
			Field f = new RenameField(this, field, field.getTable()
					.getDBObjectName()
					+ "." + field.getDBObjectName());
			super.addField(f);
		}
	}

	@Override
	public Row createRow() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Row createRow(Object key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterable<Row> getRows() {
		return this;
	}

	@Override
	public int getRowsCount() {
		return getTable().getRowsCount();
	}

	@Override
	public boolean isVirtual() {
		return true;
	}

	@Override
	public Field newField(String name, BaseType type) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected Index newKeyIndex() {
		return new KeyIndex();
	}

	@Override
	protected Index newSingleIndex() {
		return new SingleIndex();
	}

	@Override
	protected Index newMultiIndex() {
		return new MultiIndex();
	}

	@Override
	public Iterator<Row> iterator() {
		// Each call returns a fresh cursor, so separate iterations keep separate positions.
		return new EvalRow(this, getTable().getRows());
	}
	
	@Override
	public Table getRowSetTable() {
		return super.getRowSetTable();
	}
}
