/*
 * Non-unique index that maps each value of one field to the rows holding it, in a Multimap. It is
 * built lazily: setField, setSource and invalidIndex only mark it invalid, and getRows rebuilds it
 * from the source on the next query. Single-row lookups are unsupported.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.RowNotFoundException;
import com.renrirex.util.Multimap;

public class MultiIndex
    implements Index
{
    private Iterable<Row> m_Source;

    @Override
    public void check()
    {
    }

    @Override
    public String getDBObjectName()
    {
        return m_DBObjectName;
    }

    @Override
    public Field getField()
    {
        return m_Field;
    }

    @Override
    public Row getRow(Object key)
        throws RowNotFoundException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterable getRows(Object key)
    {
        // A source and a field must be set before the first query, since an invalid index is
        // rebuilt by iterating m_Source.
        checkValidIndex();
        return m_HashedRows.get(key);
    }

    @Override
    public void invalidIndex()
    {
        m_Invalid = true;
    }

    @Override
    public Row searchRow(Object key)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDBObjectName(String name)
    {
        m_DBObjectName = name;
    }

    @Override
    public void setField(Field field)
    {
        m_Field = field;
        invalidIndex();
    }

    @Override
    public void setSource(Iterable<Row> rows)
    {
        m_Source = rows;
        invalidIndex();
    }

    private void checkValidIndex()
    {
        if (m_Invalid) {
            recreate();
            m_Invalid = false;
        }
    }

    private void recreate()
    {
        m_HashedRows.clear();
        Iterable<Row> rows = m_Source;
        Field field = getField();
        for (Row row : rows) {
            m_HashedRows.put(row.getValue(field), row);
        }
    }

    @Override
    public void addRow(Object key, Row r)
    {
        // Writes straight into the map without touching m_Invalid. While the index is invalid, the
        // next rebuild clears this entry and keeps only rows found in the source.
        m_HashedRows.put(key, r);
    }
    private String m_DBObjectName = "";
    private Field m_Field;
    private Multimap<Object, Row> m_HashedRows = new Multimap<>();
    /**
     * Starts true, so the first query builds the map.
     */
    private boolean m_Invalid = true;

}
