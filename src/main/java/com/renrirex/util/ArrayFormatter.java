/*
 * Spreads an Object[] value as separate arguments to the inherited format string.
 */
package com.renrirex.util;

public class ArrayFormatter extends StringFormatter {

    public ArrayFormatter(String format) {
        super(format);
    }

    @Override
    public Object format(Object value) {
        return String.format(getLocale(), getFormat(), (Object[])value);
    }

}
