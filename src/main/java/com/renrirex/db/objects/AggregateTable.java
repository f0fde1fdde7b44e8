/*
 * Presents several source tables as one read-only view whose rows are the sources' rows, in the
 * order the tables were added. The field list comes from the first table, and later tables are
 * only asserted to have the same field count. Row access by position, iteration and the row count
 * all walk m_Source in order. Row creation and field creation are unsupported.
 */
package com.renrirex.db.objects;

import java.util.ArrayList;
import java.util.Iterator;

public class AggregateTable
    extends AbstractDefaultTable
    implements Iterable<Row>
{

    public AggregateTable()
    {

    }

    public AggregateTable(Table t)
    {
        super(t.getFields());
        m_Source.add(t);
    }

    public void addTable(Table t)
    {
        if(m_Source.isEmpty()) {
            // Only the first table supplies fields; the width check on later tables runs only when
            // assertions are enabled.
            super.addFields(t.getFields());

        } else {
            assert m_Source.get(0).getFieldsCount() == t.getFieldsCount();
        }
        m_Source.add(t);
    }

    @Override
    public Row createRow()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Row createRow(Object key)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Row getRowAt(int index)
    {
        assert ! m_Source.isEmpty();
        Row result = null;
        // Subtracts each table's size until the index falls inside one. With sizes 3 and 5, index
        // 4 skips the first table, becomes 1 and returns row 1 of the second; an index past the
        // total leaves result null.
        for (int i = 0; i < m_Source.size() && result == null; i++) {
            Table t = m_Source.get(i);
            int size = t.getRowsCount();
            if(size > index) {
                result = t.getRowAt(index);

            } else {
                index -= size;
            }
        }
        return result;
    }

    @Override
    public Iterable<Row> getRows()
    {
        return this;
    }

    @Override
    public Iterator<Row> iterator()
    {
        return new Iterator<Row>()
        {

            @Override
            public boolean hasNext()
            {
                // When the current table is exhausted, hasNext moves on to the next table that has
                // rows, so next() relies on hasNext() having been called at each table boundary.
                boolean result = m_CurrentRowIterator.hasNext();
                if(!result) {
                    result = changeTable();
                }
                return result;
            }

            @Override
            public Row next()
            {
                return m_CurrentRowIterator.next();
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            private boolean changeTable()
            {
                boolean result = true;
                // Loops past empty tables and stops either on a table that has a row or when the
                // index runs past the table count captured at creation.
                do {
                    m_CurrentTableIdx ++;
                    if(m_CurrentTableIdx < m_NbTable) {
                        m_CurrentRowIterator = m_Source.get(m_CurrentTableIdx).getRows().iterator();

                    } else {
                        result = false;
                    }
                } while(result && ! m_CurrentRowIterator.hasNext());
                return result;
            }
            int m_CurrentTableIdx = 0;
            // Needs at least one source table: with none, get(0) throws IndexOutOfBoundsException
            // when the iterator is created. Tables added later are not seen by an existing
            // iterator, because m_NbTable is fixed here.
            Iterator<Row> m_CurrentRowIterator = m_Source.get(0).getRows().iterator();
            int m_NbTable = m_Source.size();
        };
    }

    @Override
    public int getRowsCount()
    {
        int result = 0;
        for (Table t : m_Source) {
            result += t.getRowsCount();
        }
        return result;
    }

    @Override
    public boolean isView()
    {
        return true;
    }

    @Override
    public void update()
    {
        // Only sources that are views are asked to refresh.
        for (Table t : m_Source) {
            if(t.isView()) {
                t.update();
            }
        }
    }

    @Override
    public boolean isVirtual()
    {
        return true;
    }

    @Override
    public Field newField(String name, BaseType type)
    {
        throw new UnsupportedOperationException();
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
    /**
     * Source tables in concatenation order.
     */
    private ArrayList<Table> m_Source = new ArrayList<>();
    private int m_Offset;

}
