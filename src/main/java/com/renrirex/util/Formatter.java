package com.renrirex.util;

import java.util.Locale;

public interface Formatter
{
    /**
     * format gives the displayed value and Label the label text; StringFormatter formats both in
     * the same way.
     */
    public Object format(Object value);
    public Object Label(Object value);

    /**
     * Sets the default formatter locale that should be used by a specific formatter.
     * 
     * @param locale The "default" locale to use, null value means the I18n formatter
     * locale will be used.
     */
    public void setLocale(Locale locale);

    /**
     * Returns the "default" locale that should be used by a specific formatter.
     * 
     * @return The "default" locale to use.
     */
    public Locale getLocale();
}
