/*
 * Contract for a lookup from one field's values to the rows of a row source, with getRow,
 * searchRow and getRows queries and invalidIndex to mark the index stale.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.RowNotFoundException;

public interface Index extends DatabaseObject
{

    void invalidIndex();

    Field getField();

    void setSource(Iterable<Row> rows);

    void setField(Field f);

    Row getRow(Object key)
        throws RowNotFoundException;

    Row searchRow(Object key);

    Iterable<Row> getRows(Object key);

    void check();

    void addRow(Object keyValue, Row r);
}
