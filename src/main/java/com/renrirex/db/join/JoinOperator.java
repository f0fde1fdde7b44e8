/*
 * Runs one level of a nested-loop join. Each operator walks the rows of its table; when it has a
 * downstream operator, it keeps its current row in the shared JoinRow while the downstream
 * operator walks all matches for that row. The head operator is the iterator that Join.getRows
 * hands out. Call hasNext before each next, because hasNext builds the filtered iterators and
 * moves the upper levels forward. Every next returns the same JoinRow, so callers must dup it to
 * keep a row.
 */
package com.renrirex.db.join;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.RowsOperator;
import com.renrirex.db.util.DBUtilities;

import java.util.Iterator;

public class JoinOperator implements RowsOperator
{
  private JoinRow m_VirtualRow;

  private Field m_Filter;

  private Table m_Table;

  private Field m_Field;

  private Iterator<Row> m_Iterator;

  private int m_Index;

  private JoinOperator m_Operator;

  private Row m_Current;

  private JoinFilter m_JoinFilter;

  public JoinOperator(int index, JoinRow vr, Field filter, Table table, Field field)
  {
    this(index, vr, table);
    m_Filter = filter;
    m_Field = field;
  }

  public JoinOperator(int index, JoinRow vr, Table table, JoinFilter joinFilter)
  {
    this(index, vr, table);
    m_JoinFilter = joinFilter;
  }

  protected JoinOperator(int index, JoinRow vr, Table table)
  {
    m_Index = index;
    m_VirtualRow = vr;
    m_Table = table;
    m_VirtualRow.init(index, table);
  }

  public void setOperator(JoinOperator op)
  {
    assert op != this;
    m_Operator = op;
  }

  public boolean hasNext()
  {
    boolean result;
    if (m_Iterator == null)
    {
      m_Iterator = makeI();
      if (m_Iterator.hasNext())
      {
        // A non-leaf level takes its first row here so the downstream filter has values to read.
        // The recursive call then goes to findNext, or for the leaf to its own iterator.
        if (m_Operator != null)
        {
          nextI();
        }
        result = hasNext();
      }
      else
      {
        result = false;
      }
    }
    else if (m_Operator != null)
    {
      result = findNext();
    }
    else
    {
      result = m_Iterator.hasNext();
    }
    return result;
  }

  private boolean findNext()
  {
    boolean result = false;
    // When the downstream level runs out of matches, this level moves to its next row, which
    // resets the downstream iterator. m_Current becomes null once this level is exhausted, and
    // that ends the loop.
    while (!result && m_Current != null)
    {
      result = m_Operator.hasNext();
      if (!result)
      {
           nextI();
      }
    }
    return result;
  }

  public Row next()
  {
    // Only the leaf advances its own iterator here; upper levels already placed their rows during
    // hasNext.
    if (m_Operator == null)
    {
      nextI();
    }
    else
    {
      m_Operator.next();
    }
    return m_VirtualRow;
  }

  public void remove()
  {
    throw new UnsupportedOperationException();
  }

  private Iterator<Row> makeI()
  {
    Iterator<Row> result;
    // The filter value is read from the shared row, so it reflects the current row of an earlier
    // level.
    if (m_Filter != null)
    {
      result = DBUtilities.selectEqualFilter(m_Table, m_Field,
          m_VirtualRow.getValue(m_Filter)).iterator();
    }
    else if (m_JoinFilter != null)
    {
      result = m_JoinFilter.iterator(m_VirtualRow, m_Table);
    }
    else
    {
      result = m_Table.getRows().iterator();
    }
    return result;
  }

  private void nextI()
  {
    if (!m_Iterator.hasNext() && m_Operator != null)
    {
      m_Current = null;
    }
    else
    {
      assert m_Iterator.hasNext();
      Row row = m_Iterator.next();
      m_VirtualRow.update(m_Index, row);
      if (m_Operator != null)
      {
        m_Current = row;
        // The downstream iterator depends on this row, so it is dropped here and rebuilt on the
        // next hasNext.
        m_Operator.removeIterator();
      }
    }
  }

  private void removeIterator()
  {
    m_Iterator = null;
  }

  public Iterator iterator()
  {
    start();
    return this;
  }

  public void start()
  {
    // This resets only this level. Lower levels are reset as this level advances.
    m_Iterator = null;
  }
}
