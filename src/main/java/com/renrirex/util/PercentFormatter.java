/*
 * Multiplies a Double fraction by 100 before the inherited formatting; 0.1234 with the default
 * pattern gives 12.3%.
 */
package com.renrirex.util;

public class PercentFormatter extends StringFormatter {

    public PercentFormatter() {
        super("%1$3.1f%%");
    }

    public PercentFormatter(String format) {
        super(format);
    }

    @Override
    public Object format(Object value) {
        Object result = super.format(((Double)value).doubleValue() * 100.0);
        return result;
    }
}
