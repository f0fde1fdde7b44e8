/*
 * Row backed by a single Java object: field values are read and written through its getter and
 * setter methods via BeanDBUtilities. Every write invalidates the owning table's index for that
 * field.
 */
package com.renrirex.db.bean.objects;

import com.renrirex.db.bean.util.BeanDBUtilities;
import com.renrirex.db.objects.AbstractRow;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

public class BeanRow extends AbstractRow {

	private Object m_Data;

	private Row m_Parent;

	public BeanRow() {
	}

	public BeanRow(Object bean) {
		setData(bean);
	}

	public Object getData() {
		return m_Data;
	}

	public void setData(Object bean) {
		m_Data = bean;
	}

	@Override
	public Row getParent() {
		return m_Parent;
	}

	@Override
	public void setParent(Row parent) {
		m_Parent = parent;
	}

	@Override
	public Iterable<Field> getFields() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getValue(Field field) {
		Object result = BeanDBUtilities.getValueFromField(m_Data, field);

		// A null getter result falls back to the field's default. A non-null default is written
		// back into the object, so later reads return it directly.
		if (result == null) {
			result = field.getDefaultValue();
			if (result != null) {
				setValue(field, result);
			}
		}
		return result;
	}

	@Override
	public void setValue(Field field, Object value) {
		BeanDBUtilities.setValueFromField(m_Data, field, value);
		// The object's property changed, so the table's index for this field may no longer match.
		field.getTable().invalidIndex(field);
	}

	@Override
	public Row dup() {
		Row result = (Row) clone();

		return result;
	}

	@Override
	public Object clone() {
		// The copy gets the same object reference and parent, so edits made through either row
		// show in both.
		BeanRow result = new BeanRow();

		result.m_Parent = m_Parent;
		result.m_Data = m_Data;
		return result;
	}

	@Override
	public boolean isVirtual() {
		return false;
	}

}
