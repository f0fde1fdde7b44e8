/*
 * Formats any value by using its toString as a label key, translated immediately or returned as a
 * live I18nString.
 */
package com.renrirex.i18n;

import com.renrirex.util.AbstractFormatter;

public class I18nFormatter extends AbstractFormatter {

    @Override
    public Object format(Object value) {
        return I18n.getLabel(value.toString());
    }

    @Override
    public Object Label(Object value) {
        return I18n.Label(value.toString());
    }

}
