/*
 * Cursor that is at once a row and the iterator over a source table's rows. Each next() moves it
 * to the following source row and returns this same object, so a caller holding an earlier result
 * sees its values change. Values are computed by EvaluableField instances against the current
 * source row.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractRow;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

import java.util.Iterator;

public class EvalRow extends AbstractRow implements Iterator<Row> {

	private Table m_Table;

	private Row m_CurrentRow;
	private Iterator<Row> m_Iterator;

	/**
	 * Null rows leaves no iterator, as clone does, so hasNext and next cannot be used on such a
	 * row.
	 */
	EvalRow(Table table, Iterable<Row> rows) {
		m_Table = table;
		
		if (rows != null) {
			m_Iterator = rows.iterator();
		}
	}

	@Override
	public Row dup() {
		Row result = (Row) clone();

		return result;
	}

	@Override
	public Object clone() {
		EvalRow result = new EvalRow(getTable(), null);

		// The copy holds a duplicate of the current source row with the same table, so it stays
		// fixed while this cursor moves on.
		result.m_CurrentRow = m_CurrentRow.dup();
		result.m_CurrentRow.setTable(m_CurrentRow.getTable());
		return result;
	}

	@Override
	public String getDBObjectName() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterable<Field> getFields() {
		return getTable().getFields();
	}

	@Override
	public Row getParent() {
		return null;
	}

	@Override
	public Table getTable() {
		return m_Table;
	}

	@Override
	public Object getValue(Field field) {
		// The field must be an EvaluableField or the cast fails, and next must have been called so
		// a current row exists.
		EvaluableField ef = (EvaluableField) field;
		Object result = ef.evaluate(m_CurrentRow);
				
		return result;
	}

	@Override
	public void setValue(Field field, Object value) {
		// Only DelegateField columns are writable: the value goes to the wrapped field on the
		// current source row. Other fields throw.
		if (field instanceof DelegateField) {
	 		m_CurrentRow.setValue(((DelegateField) field).getDelegate(), value);
	 		return;
		}
		throw new RuntimeException("field is readonly");
	}

	@Override
	public boolean hasNext() {
		return m_Iterator.hasNext();
	}

	@Override
	public Row next() {
		m_CurrentRow = m_Iterator.next();
		return this;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
