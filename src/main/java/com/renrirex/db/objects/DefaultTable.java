/*
 * In-memory table whose rows sit in an ArrayList in insertion order, while AbstractDefaultTable
 * handles fields, key and indexes. Rows are created either without a key or through the key index,
 * which returns the existing row for a known key instead of making a duplicate. Adding a row
 * notifies table listeners first. Removing or clearing rows invalidates every field's index.
 */
package com.renrirex.db.objects;

import java.util.ArrayList;

public class DefaultTable
    extends AbstractDefaultTable
{

    protected DefaultTable()
    {
    }


    @Override
    public boolean isVirtual()
    {
        return false;
    }

    @Override
    public Iterable<Row> getRows()
    {
        return m_Rows;
    }

    @Override
    public int getRowsCount()
    {
        return m_Rows.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // columnIndex selects the field through getFieldAt; rowIndex is a position in insertion
        // order.
        Field field = getFieldAt(columnIndex);
        return m_Rows.get(rowIndex).getValue(field);
    }

    @Override
    public Row getRowAt(int index)
    {
        return m_Rows.get(index);
    }

    @Override
    public Field newField(String name, BaseType type)
    {
        return new DefaultField(name, type);
    }

    @Override
    public Row createRow()
    {
        // Keyed tables must go through createRow(key), so that every row gets a key value.
        if (getKey() != null) {
            throw new RuntimeException("use createRow(key) instead");
        }
        Row result = newRow();
        addRow(result);
        return result;
    }

    @Override
    public Row createRow(Object keyValue)
    {
        // Returns the existing row for a known key. Otherwise the new row gets its key value
        // before it is added, so listeners already see the key.
        Row result = getKeyIndex().searchRow(keyValue);
        if (result == null) {
            result = newRow();
            result.setValue(getKey(), keyValue);
            addRow(result);
        }
        return result;
    }

    @Override
    public void addRow(Row row)
    {
        // A table already set on the row is kept, so a row added from another table keeps that
        // owner.
        if (row.getTable() == null) {
            row.setTable(this);
        }
        // Listeners run before the row joins m_Rows, so they do not find it in getRows yet.
        for (TableListener listener : getTableListeners()) {
            listener.onAddingRow(this, row);
        }
        m_Rows.add(row);
    }

    @Override
    public void clearRows()
    {
        m_Rows.clear();
        for (Field f : getFields()) {
            invalidIndex(f);
        }
    }

    public Row newRow()
    {
        return new DefaultRow();
    }

    @Override
    public void removeRow(Row r)
    {
        // A row not in the table is ignored, and the indexes stay valid.
        if (m_Rows.contains(r)) {
            m_Rows.remove(r);
            for (Field f : getFields()) {
                invalidIndex(f);
            }
        }
    }

    @Override
    protected Index newKeyIndex()
    {
        return new KeyIndex();
    }

    @Override
    protected Index newSingleIndex()
    {
        return new SingleIndex();
    }

    @Override
    protected Index newMultiIndex()
    {
        return new MultiIndex();
    }
    ArrayList<Row> m_Rows = new ArrayList<>();
}
