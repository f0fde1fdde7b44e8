/*
 * Copies the rows of a non-virtual source table into a growable array, sorts them by a list of
 * fields, then hands them out one at a time. iterator() calls start(), which refills and re-sorts
 * the buffer and resets the cursor, and then returns the operator itself. Each iteration therefore
 * reflects the source at that moment, and only one pass can run at a time. Fields are compared in
 * order until one differs, and the final result is negated for DECREASING.
 */
package com.renrirex.db.sort;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.RowsOperator;
import com.renrirex.db.util.DBUtilities.Order;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class SortOperator implements RowsOperator {

  public SortOperator(Order order, Table source,Field... fields) {
    assert !source.isVirtual();
    m_Source=source;
    m_Fields = fields;
    m_Order=order;
  }
  
  @Override
  public void start() {
    m_RowsCount =0;
    m_Index=0;
    for (Row row : m_Source.getRows()) {
      addRow(row);
    }
    // Sorts only the filled prefix, because slots past m_RowsCount can still hold rows from an
    // earlier, larger pass.
    Arrays.sort(m_Rows, 0 , m_RowsCount, new Comparator<Row>() {

      @Override
      public int compare(Row r1, Row r2) {
        int result = 0;
        for (  Field f : m_Fields ) {
          result = compareObject(r1.getValue(f), r2.getValue(f));
          if ( result != 0) {
            break;
          }
        }
        if ( m_Order == Order.DECREASING) {
          result *=-1;
        }
        return result;
      }
    
      public int compareObject(Object o1, Object o2) {
        // Requires the values to be Comparable and of compatible types. A null first value throws
        // NullPointerException, and a value that is not Comparable throws ClassCastException.
        return ((Comparable)o1).compareTo(o2);
      }

      @Override
      public boolean equals(Object obj) {
        return this==obj;
      }
      
    });
  }

  
  
  private void addRow(Row row) {
    ensureCapacity(m_RowsCount + 1);
    m_Rows[m_RowsCount] = row;
    m_RowsCount++;
  }
  

  private void ensureCapacity(int len) {
		if (m_Rows.length < len) {
			Row[] old = m_Rows;
			// The new array is twice the requested length, so appends cost constant time on
			// average. For example, adding a 17th row to the default 16 slots allocates 34.
			m_Rows = new Row[len * 2];
			System.arraycopy(old, 0, m_Rows, 0, old.length);
		}
		assert m_Rows.length >= len;
	}
  
  @Override
  public boolean hasNext() {
    return m_Index  < m_RowsCount;
  }
  
  @Override
  public Row next() {
    // There is no bounds check here, so callers must test hasNext() first.
    Row result = m_Rows[m_Index];
    m_Index++;
    return result;
      
  }
  
  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
 
  @Override
  public Iterator iterator() {
    start();
    return this;
  }
  
  private Row[] m_Rows = new Row[DEFAULT_CAPACITY];
  private int   m_RowsCount;
  private int   m_Index;
  
  public static int DEFAULT_CAPACITY = 16;

  private Field[]     m_Fields;
  private Order       m_Order=Order.INCREASING;
  
  private Table m_Source;
  
}
