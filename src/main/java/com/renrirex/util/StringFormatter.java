/*
 * Formats one value with String.format, using the stored pattern and the locale from
 * AbstractFormatter; format and Label give the same result.
 */
package com.renrirex.util;

public class StringFormatter extends AbstractFormatter {

    public StringFormatter() {
    }

    public StringFormatter(String format) {
        m_Format = format;
    }

    @Override
	public Object format(Object object) {
		return String.format(getLocale(), getFormat(), object);
	}    

    @Override
    public Object Label(Object inputValue) {
        return String.format(getLocale(), getFormat(), inputValue);
    }

    
    public String getFormat() {
        return m_Format;
    }

    public void setFormat(String format) {
        m_Format = format;
    }

    /**
     * Stays null until set by the constructor or setFormat.
     */
    private String m_Format;
}
