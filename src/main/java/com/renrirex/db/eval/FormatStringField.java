/*
 * Computed string field built by applying a format pattern to the named fields' values in the
 * current I18n locale. The buffer, Formatter and argument array are held in fields and reused on
 * every call. A read failure prints the row and is rethrown as RuntimeException.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Row;
import com.renrirex.i18n.I18n;

import java.util.Formatter;

public class FormatStringField extends AbstractField implements
		EvaluableField {

	private String m_FormatString;
	private String[] m_FieldsNames;
	private Formatter m_Formatter;
	private StringBuffer m_Buffer;
	private Object[] m_Args;

	public FormatStringField(String fieldName, String formatString,
			String... fieldsNames) {
		super(fieldName);
		m_FormatString = formatString;
		m_FieldsNames = fieldsNames;
		m_Buffer = new StringBuffer();
		m_Formatter = new Formatter(m_Buffer);
		m_Args = new Object[fieldsNames.length];
	}

	@Override
	public Object evaluate(Row row) {
		try {
			for (int i = 0; i < m_Args.length; i++) {
				// String values are passed through I18n.getLabel before formatting. Other types go
				// to the pattern unchanged.
				m_Args[i] = row.getValue(m_FieldsNames[i]);
				if (m_Args[i] instanceof String) {
					m_Args[i] = I18n.getLabel((String)m_Args[i]);
				}
			}
		} catch (Exception ex) {
			System.out.println("row=" + row.toString());
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		// The shared buffer is emptied before formatting, so output from a previous row cannot
		// prefix this one. It is emptied again once the result has been copied out.
		m_Buffer.setLength(0);
		m_Formatter.format(I18n.getInstance().getLocale(), m_FormatString,
				m_Args);
		String result = m_Buffer.toString();
		m_Buffer.delete(0, m_Buffer.length());

		return result;
	}
	
	@Override
	public Object getDefaultValue() {
		return "";
	}

	@Override
	public BaseType getType() {
		return BaseType.STRING;
	}

}
