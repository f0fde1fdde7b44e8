/*
 * Keeps a hash map from one field's value to the row holding it, built from a source of rows.
 * Setting the field or the source only marks the map stale; each lookup and getRows() first calls
 * checkValidIndex, which rebuilds the map from the source when stale and then clears the flag.
 * Both a field and a source must be set before the first lookup, since a rebuild reads both.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.KeyAlreadyExistException;
import com.renrirex.db.exceptions.RowNotFoundException;
import com.renrirex.util.Single;

import java.util.Hashtable;

public class SingleIndex implements Index {

    public SingleIndex() {
    }

    public SingleIndex(Field field) {
        this(field, null);
    }

    public SingleIndex(Field field, Iterable<Row> rows) {
        setField(field);
        setSource(rows);
    }

    @Override
    public String getDBObjectName   ()              { return getField().getTable().getDBObjectName() + "." + getField().getDBObjectName(); }

    @Override
    public void invalidIndex() { m_Invalid = true; }

    @Override
    public Iterable<Row> getRows(Object key) {
        // searchRow returns null for an unknown key, and that result is wrapped as is.
        return new Single<Row>(searchRow(key));
    }

    public Iterable<Row> getRows() {
        checkValidIndex();
        return m_HashedRows.values();
    }

    @Override
    public void check() {
        checkValidIndex();
    }

    private void checkValidIndex() {
        if (m_Invalid) {
            recreate();
            m_Invalid = false;
        }
    }

    @Override
    public Row getRow(Object key) throws RowNotFoundException {
        Row result = searchRow(key);

        if (result == null) {
            throw new RowNotFoundException(key.toString());
        }
        return result;
    }

    @Override
    public Row searchRow(Object key) {
        checkValidIndex();

        // Hashtable rejects a null key with NullPointerException, and a rebuild does the same when
        // any row holds null in the indexed field.
        Row result = m_HashedRows.get(key);

        return result;
    }

    // <editor-fold defaultstate="collapsed" desc="Implementation">

    private void recreate() {
        m_HashedRows.clear();

        Iterable<Row> rows = m_Rows;
        Field field = getField();

        for (Row row : rows) {
            // When two rows share a key, the later row replaces the earlier in the map and
            // processOldValue is told; by default it does nothing, so the last row wins.
            Row old = m_HashedRows.put(row.getValue(field), row);
            if (old != null) processOldValue(field, row);
        }
    }

    protected void processOldValue(Field field, Row row) throws KeyAlreadyExistException {
    }
    // </editor-fold>

    @Override
    public void setDBObjectName(String name) {
        throw new UnsupportedOperationException("DefaultIndex.setDBObjectName");
    }

    @Override
    public void setField(Field field)       {
        m_Field = field;
        invalidIndex();
    }

    @Override
    public void setSource(Iterable<Row> rows) {
        m_Rows = rows;
        invalidIndex();
    }

    @Override
    public Field getField() { return m_Field; }

    /* (non-Javadoc)
     * @see com.renrirex.db.objects.Index#addRow(java.lang.Object, com.renrirex.db.objects.Row)
     */
    @Override
    public void addRow(Object key, Row row) {
        // Writes straight into the map without marking it stale; the next rebuild clears the map
        // and refills it only from the source rows.
        m_HashedRows.put(key, row);
    }

    private Field                       m_Field;

    private Iterable<Row>               m_Rows;
    private boolean                     m_Invalid = true;
    private Hashtable<Object, Row>      m_HashedRows = new Hashtable<Object, Row>();
}
