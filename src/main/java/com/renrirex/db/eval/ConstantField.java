/*
 * Computed field that yields the same value for every row. That value is also its default, and its
 * type is whatever the constructor was given.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Row;

public class ConstantField extends AbstractField implements EvaluableField {

	private BaseType m_Type;
	private Object m_Value;

	public ConstantField(String name, BaseType type, Object value) {
		super(name);
		m_Type = type;
		m_Value = value;
	}

	@Override
	public Object getDefaultValue() {
		return m_Value;
	}

	@Override
	public BaseType getType() {
		return m_Type;
	}

	@Override
	public Object evaluate(Row row) {
		return m_Value;
	}

}
