/*
 * Keeps a lazily sorted array of another table's rows, ordered by a priority list of field and
 * order pairs. The pair list and a map from field to order are kept in step by the order methods.
 * Any change that alters the ordering only sets a dirty flag. Every row read (getRowAt, getRows,
 * iterator, getRowsCount) first calls validate, which copies the source rows and sorts them once
 * per invalidation. Changing the source copies its fields and remaps the existing orders onto the
 * new table's fields by name.
 */
package com.renrirex.db.sort;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.objects.AbstractDefaultTable;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.FieldValueMode;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.KeyIndex;
import com.renrirex.db.objects.MultiIndex;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;
import com.renrirex.db.util.DBUtilities.Order;
import com.renrirex.util.ArrayIterator;
import com.renrirex.util.Pair;
import com.renrirex.util.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class SortedTable extends AbstractDefaultTable implements Iterable<Row> {

  public SortedTable(Table source) {
    setSource(source);
  }
  
  public void setSource(Table source) {
    // Passing the same source again is ignored, so the orders and cached rows are kept. The first
    // call always runs because m_Source starts null. The source is assigned before recreateOrder
    // because that method looks fields up on getSource().
    if (m_Source != source) {
      clearFields();
      addFields(source.getFields());
      m_Source = source;
      recreateOrder();
      invalidate();
    }
  }
  
  public Table getSource() {
    return m_Source;
  }
  
  /**
   * The cached array does not follow the source. After rows are added to or removed from the
   * source, call this or update so the next read rebuilds the array.
   */
  public void nbRowsChanged() {
    invalidate();
  }

  private void create(Table source) {
    int n = source.getRowsCount();
    // The array is reused when the row count is unchanged. The loop fills every slot, assuming
    // getRows yields exactly getRowsCount rows.
    if (m_Rows == null || n != m_Rows.length) {
      m_Rows = new Row[n];
    }
    int i = 0;
    for (Row r : source.getRows()) {
      m_Rows[i] = r;
      i++;
    }
    sort();
  }
  

  @Override
  public boolean isView() {
    return true;
  }
  
  @Override
  public void update() {
    // A source that is itself a view is refreshed first, so this view rebuilds from current data.
    if (getSource().isView()) {
      getSource().update();
    }
    invalidate();
  }
  
  private void sort() {
    Arrays.sort(m_Rows, 0, m_Rows.length, new Comparator<Row>() {
      @Override
      public int compare(Row r1, Row r2) {
        int result = 0;
        // Pairs are walked in priority order. NOT_SORTED pairs are skipped, a tie moves on to the
        // next pair, and the first difference decides, negated for DECREASING. Example: with
        // orders [(name, INCREASING), (age, DECREASING)], two rows with equal names and ages 30
        // and 40 compare negative on age, which is negated to positive, so the 40 row comes first.
        for (Pair<Field, Order> p : m_Orders) {
          Field f = p.getFirst();
          Order order = p.getSecond();
          // Values are read through the field's sort mode, not taken directly from the row.
          FieldValueMode sortMode = f.getSortMode();
          if (order == Order.NOT_SORTED) {
            continue;
          }
          result = Utilities.compareObject(sortMode.get(f, r1), sortMode.get(f, r2));
          if (result == 0) {
            continue;
          }
          if (order == Order.DECREASING) {
            result *= -1;
          }
          break;
        }
        return result;
      }

      @Override
      public boolean equals(Object obj) {
        return this == obj;
      }
    });
  }
  
  public void addOrder(int column,Order order) {
    addOrder(getSource().getFieldAt(column), order);
  }
  
  public void addOrder(Field f, Order order) {
    boolean invalid  = false;
    // put stores the new order and returns the previous one. If there was none, a lowest-priority
    // pair is appended. If it differed, the pair is updated in place and keeps its priority. If it
    // was the same, nothing changes and no invalidation happens.
    Order old = m_OrdersHashMap.put(f, order);
    if ( old == null) {
      m_Orders.add(new Pair(f, order));
      invalid = true;
    }
    else {
      invalid = (old != order);
      if ( invalid) {
        int idx = indexFieldOrderOf(f);
        m_Orders.get(idx).setSecond(order);
      }
    }
    if ( invalid) {
      invalidate();
    }
  }
  
  public void insertOrder(int idx ,int column,Order order) {
    insertOrder(idx,getSource().getFieldAt(column), order);
  }
  
  public void insertOrder(int idx,Field f, Order order) {
    boolean invalid  = false;
    Order old = m_OrdersHashMap.put(f, order);
    if ( old == null) {
      // A new field is inserted at idx. An existing field with a different order is moved to idx.
      // With the same order, it keeps its current position even when idx differs.
      m_Orders.add(idx,new Pair(f, order));
      invalid = true;
    }
    else {
      invalid = (old != order);
      if ( invalid) {
        int i = indexFieldOrderOf(f);
        Pair<Field, Order> p = m_Orders.get(i);
        p.setSecond(order);
        m_Orders.remove(i);
        m_Orders.add(idx,p);
      }
    }
    if ( invalid) {
      invalidate();
    }
  }
  
  private int indexFieldOrderOf(Field f) {
    int result=-1;
    int count = m_Orders.size();
    // Linear scan that stops at the first match. A result of -1 means the field has no order, and
    // getColumnPriority passes that on for unsorted columns.
    for (int i = 0 ; result==-1 && i < count ;i++) {
      if (m_Orders.get(i).getFirst().equals(f)) {
        result = i;
      }
    }
    return result;
  }
  
  public void removeOrder(int i) {
    // The argument is a position in the priority list, not a column index.
    Pair<Field, Order> del = m_Orders.remove(i);
    m_OrdersHashMap.remove(del.getFirst());
    invalidate();
  }
  
  public Order getOrder(Field f) {
    Order result = m_OrdersHashMap.get(f);
    // Fields without an entry report NOT_SORTED.
    if ( result == null) {
      result = Order.NOT_SORTED;
    }
    return result;
  }
  
  public Order getColumnOrder(int columnIndex) {
    return getOrder(getFieldAt(columnIndex));
  }
  
  public int getColumnPriority(int columnIndex) {
    return indexFieldOrderOf(getFieldAt(columnIndex));
  }
  
  public void clearOrder() {
    m_Orders.clear();
    m_OrdersHashMap.clear();
    invalidate();
  }
  
  public int getOrdersCount() {
    return m_Orders.size();
  }

  @Override
  public Row getRowAt(int index) {
    validate();
    return m_Rows[index];
  }

  @Override
  public Row createRow() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Row createRow(Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Iterable<Row> getRows() {
    validate();
    return this;
  }

  @Override
  public Iterator<Row> iterator() {
    validate();
    return new ArrayIterator<Row>(m_Rows);
  }



  @Override
  public int getRowsCount() {
    validate();
    return m_Rows.length;
  }

  @Override
  public boolean isVirtual() {
    return false;
  }
  

  @Override
  public Field newField(String name, BaseType type) {
    throw new UnsupportedOperationException();
  }
  

  
  public String getOrderString() {
    // Writes the pairs as alternating name and order tokens separated by commas, for example
    // a,INCREASING,b,DECREASING, which setOrderString splits back apart.
    StringBuffer result = new StringBuffer();
    for (Pair<Field, Order> p : m_Orders) {
      if ( result.length() > 0) {
        result.append(",");
      }
      result.append(p.getFirst().getDBObjectName());
      result.append(",");
      result.append(p.getSecond().toString());
    }
    return result.toString();
  }
  
  public void setOrderString(String order) throws FieldNotFoundException {
    // Null or empty input leaves the current orders untouched. Otherwise the orders are cleared
    // and rebuilt from consecutive name and order tokens. An odd token count throws on the last
    // name after the earlier pairs are already applied. An unknown name throws
    // FieldNotFoundException partway through.
    if ( order != null && order.length() > 0) {
      String[] orders = order.split(",");
      Field f;
      Order o;
      clearOrder();
      for (int i = 0 ; i < orders.length ; i+=2) {
        f = getField(orders[i]);
        o = Order.valueOf(orders[i+1]);
        addOrder(f,o);
      }
    }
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
 
  
  /**
   * Only marks the cache stale, and the rebuild waits for the next read through validate.
   */
  public final void invalidate() {
    m_Invalid = true;
  }
   
  protected final void validate() {
    if ( m_Invalid ) {
      create(getSource());
      m_Invalid=false;
    }
  }
  
  protected final void recreateOrder() {
    // Both collections are rebuilt from scratch, and each old pair is re-added through addOrder
    // using the source field with the same DB object name. A name missing from the new source
    // stops with an unchecked exception, leaving only the pairs before it.
    ArrayList<Pair<Field, Order>> old = m_Orders;
    m_Orders = new ArrayList<Pair<Field, Order>>();
    m_OrdersHashMap = new HashMap<Field,Order>();
    try {
      for (Pair<Field, Order> p : old) {
          addOrder(getSource().getField(p.getFirst().getDBObjectName()),p.getSecond());
      }
    } catch (FieldNotFoundException ex) {
      throw new RuntimeException(ex);
    }
  }
  
  /**
   * Starts true so that the first read builds the array.
   */
  private boolean  m_Invalid = true;
  
  /**
   * Holds the source's own row references, in sorted order. Its length is the row count at the
   * last rebuild.
   */
  private Row[]       m_Rows;
  private ArrayList<Pair<Field, Order>>   m_Orders = new ArrayList<Pair<Field, Order>>();
  /**
   * Mirrors m_Orders, keyed by field for direct lookup of a field's order, so both must always be
   * changed together.
   */
  private HashMap<Field,Order> m_OrdersHashMap = new HashMap<Field,Order>();
  

  private Table m_Source;
  
}
