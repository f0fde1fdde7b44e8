/*
 * Computed field whose value for a row is an Object array of the named fields' values in
 * constructor order. Each value is read through the given FieldValueMode, which is BY_VALUE if
 * none is given. A failure while reading prints the row and stack trace, then is rethrown wrapped
 * in RuntimeException.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.FieldValueMode;
import com.renrirex.db.objects.Row;

public class ArrayField extends AbstractField implements EvaluableField {

	private String[] m_FieldsNames;
	private FieldValueMode m_FieldValueMode;

	public ArrayField(String fieldName, String... fieldsNames) {
		this(fieldName, FieldValueMode.BY_VALUE, fieldsNames);
	}

	public ArrayField(String fieldName, FieldValueMode valueMode,
			String... fieldsNames) {
		super(fieldName);
		m_FieldsNames = fieldsNames;
		m_FieldValueMode = valueMode;
	}

	@Override
	public Object evaluate(Row row) {
		Object[] result = new Object[m_FieldsNames.length];

		try {
			for (int i = 0; i < m_FieldsNames.length; i++) {
				result[i] = m_FieldValueMode.get(m_FieldsNames[i], row);
			}
			return result;
		} catch (Exception ex) {
			System.out.println("row="+row.toString());
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	@Override
	public Object getDefaultValue() {
		return null;
	}

	/**
	 * Always throws, so this field cannot be used where a BaseType is required.
	 */
	@Override
	public BaseType getType() {
		throw new UnsupportedOperationException();
	}

}
