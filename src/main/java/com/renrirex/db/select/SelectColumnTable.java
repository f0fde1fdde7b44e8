/*
 * Presents a chosen set of another table's fields while passing every row operation to that table.
 * Its own field list comes from the constructor, given either as Field objects or as names
 * resolved through the delegate. Adding, creating, listing and counting rows all go to the
 * delegate, so the rows are the delegate's own rows. Declaring new named fields is refused.
 */
package com.renrirex.db.select;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.objects.AbstractDefaultTable;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.KeyIndex;
import com.renrirex.db.objects.MultiIndex;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;

public class SelectColumnTable extends AbstractDefaultTable {

  public SelectColumnTable(Table delegate,Field... fields) {
    super(fields);
    m_Delegate = delegate;
  }
  

  public SelectColumnTable(Table delegate,String... fieldNames) {
    // This constructor stores the delegate first because the name lookups below go through it.
    m_Delegate = delegate;
    try {
      for (String fieldName : fieldNames) {
        // Names are resolved with the delegate's getFieldByExtendedName, in the order given. The
        // first unknown name stops construction with an unchecked exception that wraps the
        // FieldNotFoundException.
        addField(m_Delegate.getFieldByExtendedName(fieldName));
      }
    } catch (FieldNotFoundException ex) {
      throw new RuntimeException(ex);
    }
  }
  
  public Table getDelegate() {
    return m_Delegate;
  }
  

  @Override
  public void addRow(Row row) {
    getDelegate().addRow(row);
  }

  @Override
  public Row createRow() {
    return getDelegate().createRow();
  }

  @Override
  public Row createRow(Object key) {
    return getDelegate().createRow(key);
  }

  @Override
  public Iterable< Row> getRows() {
    return getDelegate().getRows();
  }

  @Override
  public int getRowsCount() {
    return getDelegate().getRowsCount();
  }




  @Override
  public boolean isVirtual() {
    return getDelegate().isVirtual();
  }

  @Override
  public Field newField(String name, BaseType type) {
    // Fields are taken from the delegate rather than declared here.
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

  private Table m_Delegate;
 
  
}
