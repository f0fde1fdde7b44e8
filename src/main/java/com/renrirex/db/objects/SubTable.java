/*
 * Presents a window of another table's rows, starting at an offset and holding at most a given
 * length, while sharing the source's field list. Reads go through to the source at shifted
 * positions, and the window cannot create rows or fields.
 */
package com.renrirex.db.objects;

import java.util.Iterator;

public class SubTable extends AbstractDefaultTable implements Iterable<Row> {

    public SubTable(Table src, int offset, int length) {
        super(src.getFields());

        m_Source = src;
        m_Offset = offset;
        m_Length = length;
    }

    @Override
    public Row      createRow  ()           { throw new UnsupportedOperationException(); }
    @Override
    public Row      createRow  (Object key) { throw new UnsupportedOperationException(); }

    @Override
    public Row      getRowAt   (int index)  { return m_Source.getRowAt(index + m_Offset); }

    @Override
    public Iterable<Row> getRows() { return this; }

    @Override
    public Iterator<Row> iterator() {
        return new Iterator<Row>() {

            int m_Current = m_Offset;
            // The count is fixed when the iterator is made: with 10 source rows, offset 8 and
            // length 5 it is min(5, 2) = 2, so rows 8 and 9 are returned.
            int m_Count   = Math.min(m_Length, m_Source.getRowsCount() - m_Offset);

            @Override
            public boolean  hasNext ()  { boolean result = m_Current - m_Offset < m_Count; return result; }

            @Override
            public Row      next    ()  { Row r = m_Source.getRowAt(m_Current); m_Current++; return r; }

            @Override
            public void     remove  ()  { throw new UnsupportedOperationException(); }
        };
    }

    @Override
    public int getRowsCount() {
        // Same clamp as the iterator, e.g. 10 rows, offset 3 and length 4 give min(7, 4) = 4; an
        // offset past the source's end gives a negative count.
        int result = m_Source.getRowsCount();

        result -= m_Offset;
        result = Math.min(result, m_Length);

        return result;
    }

    @Override
    public boolean isView() {
        return true;
    }

    @Override
    public void update() {
        if (m_Source.isView()) m_Source.update();
    }

    @Override
    public boolean isVirtual() {
        return m_Source.isVirtual();
    }

    @Override
    public Field newField(String name, BaseType type) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Index newKeyIndex() {
        return new KeyIndex();
    }

    @Override
    protected Index newSingleIndex() {
        return new SingleIndex();
    }

    @Override
    protected Index newMultiIndex() {
        return new MultiIndex();
    }

    private Table                       m_Source;
    private int                         m_Offset;
    private int                         m_Length;
}
