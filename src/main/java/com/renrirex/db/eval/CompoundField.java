/*
 * Computed field that packs the values of the named fields, read through a FieldValueMode, into a
 * CompoundItem for each row. CompoundItem orders, hashes and compares for equality on its first
 * slot only, so the first named field alone decides sorting and equality. Read failures print the
 * row and are rethrown as RuntimeException.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.FieldValueMode;
import com.renrirex.db.objects.Row;
import com.renrirex.util.ArrayFormatter;
import com.renrirex.util.Formatter;

public class CompoundField extends AbstractField implements EvaluableField {

	private String[] m_FieldsNames;
	private FieldValueMode m_FieldValueMode;

	public CompoundField(String fieldName, FieldValueMode valueMode,
			String... fieldsNames) {
		super(fieldName);
		m_FieldsNames = fieldsNames;
		m_FieldValueMode = valueMode;
	}

	public CompoundField(String fieldName, String... fieldsNames) {
		this(fieldName, FieldValueMode.BY_VALUE, fieldsNames);
	}

	@Override
	public Object evaluate(Row row) {
		CompoundItem result = new CompoundItem(m_FieldsNames.length);

		try {
			for (int i = 0; i < m_FieldsNames.length; i++) {
				result.set(i, m_FieldValueMode.get(m_FieldsNames[i],row));
			}
		} catch (Exception ex) {
			System.out.println("row=" + row.toString());
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		return result;
	}

	@Override
	public Object getDefaultValue() {
		return null;
	}

	@Override
	public BaseType getType() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Wraps an ArrayFormatter that unpacks the CompoundItem to its array before formatting. Values
	 * passed in must be CompoundItem instances or the cast fails.
	 */
	public Formatter newFormatter(String format) {
		return new ArrayFormatter(format) {

			@Override
			public Object format(Object value) {
				return super.format(((CompoundItem) value).getArray());
			}

		};
	}
}
