/*
 * Selects whether a field is read from a row as its raw value or in formatted form. Each mode
 * delegates to Row.getValue or Row.format, by Field or by name.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;

public enum FieldValueMode
{

    BY_VALUE
        {
            @Override
            public Object get(Field f, Row r)
            {
                return r.getValue(f);
            }

            @Override
            public Object get(String fieldName, Row r)
                throws FieldNotFoundException
            {
                return r.getValue(fieldName);
            }
        },
    BY_STRING
        {
            @Override
            public Object get(Field f, Row r)
            {
                return r.format(f);
            }

            @Override
            public Object get(String fieldName, Row r)
                throws FieldNotFoundException
            {
                return r.format(fieldName);
            }
        };
    ;
    /**
     * DEFAULT is a non-final static, so reassigning it changes the mode for every reader; it
     * starts as BY_VALUE.
     */
    static public FieldValueMode DEFAULT = BY_VALUE;

    public abstract Object get(Field field, Row row);

    public abstract Object get(String fieldName, Row r)
        throws FieldNotFoundException;
}
