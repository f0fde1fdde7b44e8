/*
 * Wraps another computed field and formats its value with a String.format pattern in the current
 * I18n locale, yielding a string. Its name is the wrapped field's name: getting or setting it
 * reads or changes the source's name.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Row;
import com.renrirex.i18n.I18n;

public class FormatEvaluableField extends AbstractField implements
		EvaluableField {

	private EvaluableField m_Source;
	private String m_Format;

	public FormatEvaluableField(String format, EvaluableField src) {
		m_Source = src;
		m_Format = format;
	}

	@Override
	public Object getDefaultValue() {
		return "";
	}

	@Override
	public BaseType getType() {
		return BaseType.STRING;
	}

	@Override
	public Object evaluate(Row row) {
		Object value = m_Source.evaluate(row);
		String result = String.format(I18n.getInstance().getLocale(), m_Format,
				value);

		return result;
	}

	@Override
	public String getDBObjectName() {
		return m_Source.getDBObjectName();
	}

	@Override
	public void setDBObjectName(String name) {
		m_Source.setDBObjectName(name);
	}

}
