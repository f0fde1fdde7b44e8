/*
 * Base for formatters that keeps an optional locale; getLocale falls back to I18n's formatter
 * locale whenever none is set.
 */
package com.renrirex.util;

import com.renrirex.i18n.I18n;

import java.util.Locale;

public abstract class AbstractFormatter implements Formatter  {

    @Override
    public void setLocale(Locale locale) {
        m_Locale = locale;
    }

    @Override
    public Locale getLocale() {
        Locale result = m_Locale;
        if (result == null) {
            result = I18n.getFormatterLocale();
        }
        return result;
    }


    private Locale m_Locale;
}
