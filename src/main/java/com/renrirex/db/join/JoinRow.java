/*
 * Holds one current row per join slot. Field reads and writes are sent to the row in the slot that
 * owns the field. The field-to-slot map is filled as each operator is built, setN then allocates
 * the slots, and operators replace slot contents through update as they advance.
 */
package com.renrirex.db.join;

import com.renrirex.db.objects.AbstractRow;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

import java.util.HashMap;

/**
 * <b>Nom ::</b> JoinRow<br>
 * 
 * cette classe stocke les lignes issues des tables impliquées
 * 
 */

public class JoinRow extends AbstractRow
{
  public void setN(int n)
  {
    m_Rows = new Row[n];
  }

  /**
   * pas de parent
   */
  public Row getParent()
  {
    return null;
  }

  public Object getValue(Field field)
  {
    // The field must be mapped and its slot filled. The value is read from the underlying table
    // row each time, not stored here.
    Integer idx = m_Index.get(field);
    assert idx != null;
    assert m_Rows[idx.intValue()] != null;
    Object result = m_Rows[idx.intValue()].getValue(field);
    return result;
  }

  public void setValue(Field field, String value)
  {
    // Writes go straight to the underlying table row.
    m_Rows[m_Index.get(field).intValue()].setValue(field, value);

  }

  public void setValue(Field field, Object value)
  {
    m_Rows[m_Index.get(field).intValue()].setValue(field, value);

  }

  public Iterable<Field> getFields()
  {
    return m_Index.keySet();
  }

  public void clearIndex()
  {
    m_Index.clear();
    int count = m_Rows.length;
    for (int i = 0; i < count; i++)
    {
      m_Rows[i] = null;
    }
  }

  public void init(int i, Row row)
  {
    // The first row placed in a slot also maps its fields to that slot; later calls only replace
    // the row.
    if (m_Rows[i] == null)
    {
      assert row != null : "la ligne doit exister";
      m_Rows[i] = row;
      Integer I = i;
      for (Field f : row.getFields())
      {
        m_Index.put(f, I);
      }
    }
    else
    {
      update(i, row);
    }
  }

  public void init(int index, Table table)
  {
    Integer I = index;
    for (Field field : table.getFields())
    {
      m_Index.put(field, I);
    }
  }

  public void update(int i, Row row)
  {
    assert row != null : "la ligne doit exister";
    m_Rows[i] = row;
  }

  public String toString()
  {
    StringBuffer b = new StringBuffer();
    for (Field f : this.getFields())
    {
      b.append(f.getTable().getDBObjectName());
      b.append(".");
      b.append(f.getDBObjectName());
      b.append("=");
      b.append(getValue(f));
      b.append(", ");
    }

    return b.toString();
  }

  public Row dup()
  {
    Row result = (Row) clone();
    return result;
  }

  public Object clone()
  {
    JoinRow result = new JoinRow();
    // Only the slot array is copied, so the copy keeps pointing to the current rows after the join
    // moves on. The rows themselves and the field map stay shared.
    result.m_Rows = m_Rows.clone();
    result.m_Index = m_Index; // car c'est partagé
    return result;
  }

  private Row[] m_Rows;

  private HashMap<Field, Integer> m_Index = new HashMap<Field, Integer>();
}
