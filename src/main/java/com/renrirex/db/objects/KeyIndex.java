/*
 * Unique index built on SingleIndex. addRow rejects a key that searchRow already finds, and the
 * processOldValue hook always throws. Both paths report the field name and the clashing value in
 * KeyAlreadyExistException.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.KeyAlreadyExistException;

public class KeyIndex
    extends SingleIndex
{

    public KeyIndex()
    {
    }

    public KeyIndex(Field field)
    {
        super(field);
    }

    public KeyIndex(Field field, Iterable<Row> rows)
    {
        super(field, rows);
    }

    @Override
    protected void processOldValue(Field field, Row row)
        throws KeyAlreadyExistException
    {
        throw new KeyAlreadyExistException(getField().getDBObjectName(), row.getValue(field));
    }

    @Override
    public void addRow(Object key, Row row)
    {
        if (searchRow(key) != null) {
            throw new KeyAlreadyExistException(getField().getDBObjectName(), key);
        }
        super.addRow(key, row);
    }
}
