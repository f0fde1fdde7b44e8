/*
 * Exception carrying a Range and a value; its message arguments are the label, the range bounds
 * from getB1 and getB2, and that value.
 */
package com.renrirex.util.exceptions;

import com.renrirex.util.Range;

public class RangeException
	extends I18nException {

	public RangeException(String i18nId, Range r, Object value) {
		super(i18nId);
		m_Range = r;
		m_Value = value;
	}

	public RangeException(Range r, Object value) {
		this(r.i18nID(), r, value);
	}

	@Override
	public Object[] getMessageArgs(String label) {
		return(new Object[] {
			label, m_Range.getB1(), m_Range.getB2(), getValue()
		});
	}

	public Object getValue() {
		return(m_Value);
	}

	Range m_Range;

	private Object m_Value;

}
