/*
 * Gives the shared behaviour of tables built on a field list: creating fields, finding them by
 * plain or table-qualified name through a cache, per-field indexes, a key field, and copying rows
 * into a real table. Subclasses supply the rows and the factories for fields and the three index
 * kinds. Row editing, positional access and view updating refuse by default. Each index is built
 * from getRows when it is created and stored in a map keyed by field. The name cache must be
 * cleared whenever field names or membership change.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.IndexNotFoundException;
import com.renrirex.db.objects.view.ViewTable;
import com.renrirex.db.util.DBUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Pattern;

public abstract class AbstractDefaultTable implements IMutableTable {
  public AbstractDefaultTable() {
  }

  public AbstractDefaultTable(Field[] fields) {
    addFields(fields);
  }

  public AbstractDefaultTable(Iterable<Field> fields) {
    addFields(fields);
  }

  public AbstractDefaultTable(String name) {
    m_Name = name;
  }

  public void addField(Field field) {
    // Duplicates are ignored. A field is claimed by this table only if it has no table yet, so a
    // field taken from another table keeps its owner.
    if (!m_Fields.contains(field)) {
      if (field.getTable() == null) {
        field.setTable(this);
      }
      m_Fields.add(field);
    }
  }

  public void addFields(Field[] fields) {
    for (Field field : fields) {
      addField(field);
    }
  }

  public void addFields(Iterable<Field> fields) {
    for (Field field : fields) {
      addField(field);
    }
  }

  public void addRow(Row row) {
    throw new UnsupportedOperationException();
  }

  /**
   * Contrôle que le champ nommé fieldName existe et qu'il est du type
   * attendu
   */
  public boolean checkFieldType(String fieldName, BaseType baseType) {
    // An unknown name gives false here, unlike getField, which throws.
    Field field = m_Fields.get(fieldName);
    boolean result = field != null;
    if (result) {
      result = field.getType() == baseType;
    }
    return result;
  }

  public void clearFields() {
    m_Fields.clear();
    // The name cache goes too, since its entries may point to fields that are no longer present.
    m_BufferExtensionField.clear();
  }

  public void clearRows() {
    throw new UnsupportedOperationException("This table cannot delete row");
  }

  public Field createField(String name) {
    return createField(name, BaseType.STRING);
  }

  public Field createField(String name, BaseType type) {
    // The uniqueness check runs only when assertions are enabled. The field itself comes from the
    // subclass factory.
    assert m_Fields.get(name) == null : "le champ '" + name
        + "' existe déjà dans la table '" + getDBObjectName() + "'";
    Field result = newField(name, type);
    addField(result);
    return result;
  }

  public void createKeyIndex(Field field) {
    // The index reads the rows present now and replaces any earlier index for the same field; the
    // two methods below behave the same way.
    Index index = newKeyIndex();
    index.setSource(getRows());
    index.setField(field);
    putIndex(field, index);
  }

  public void createMultiIndex(Field field) {
    Index index = newMultiIndex();
    index.setSource(getRows());
    index.setField(field);
    putIndex(field, index);
  }

  public void createSingleIndex(Field field) {
    Index index = newSingleIndex();
    index.setSource(getRows());
    index.setField(field);
    putIndex(field, index);
  }

  public Object[] getColumn(FieldValueMode fieldValueMode, Field f) {
    // Gives one value per row, in getRows order, read through the given mode.
    ArrayList<Object> v = new ArrayList<Object>();
    for (Row r : getRows()) {
      v.add(fieldValueMode.get(f, r));
    }
    Object[] result = v.toArray();
    return result;
  }

  public Object[] getColumn(FieldValueMode fieldValueMode, String fieldName)
      throws FieldNotFoundException {
    return getColumn(fieldValueMode, getFieldByExtendedName(fieldName));
  }

  public String getDBObjectName() {
    return m_Name;
  }

  public Field getField(String name) throws FieldNotFoundException {
    Field result = m_Fields.get(name);
    if (result == null) {
      throw new FieldNotFoundException(name, m_Fields);
    }
    return result;
  }

  public Field getFieldAt(int i) {
    return getFieldsCollection().get(i);
  }

  /**
   * Recherche un champ par un nom de la forme "table.champ" ou par son
   * simple nom ; le résultat est mis en cache.
   */
  public Field getFieldByExtendedName(String name) throws FieldNotFoundException {
    // Results are cached by the exact string given, and the cache is cleared by rename,
    // removeField and clearFields.
    Field result = m_BufferExtensionField.get(name);
    if (result == null) {
      // A name with exactly one dot is tried as table and field, compared without case:
      // "orders.id" looks for field id of table orders. If nothing matches, or the name has zero
      // or several dots, the whole string is looked up as a plain name. Unknown names throw from
      // getField, so they are never cached.
      String[] id = s_Pattern.split(name);
      if (id.length == 2) {
        Iterator<Field> iterator = m_Fields.iterator();
        while (iterator.hasNext()) {
          Field field = iterator.next();
          if (field.getTable().getDBObjectName().equalsIgnoreCase(id[0])
              && field.getDBObjectName().equalsIgnoreCase(id[1])) {
            result = field;
            break;
          }
        }
        if (result == null) {
          result = getField(name);
        }
      } else {
        result = getField(name);
      }
      m_BufferExtensionField.put(name, result);
    }
    return result;
  }

  public Iterable<Field> getFields() {
    Iterable<Field> result = m_Fields;
    return result;
  }

  public FieldsCollection getFieldsCollection() {
    return m_Fields;
  }

  public int getFieldsCount() {
    return m_Fields.size();
  }

  public Index getIndex(Field field) throws IndexNotFoundException {
    Index result = m_Indexes.get(field);
    if (result == null) {
      throw new IndexNotFoundException(field.getDBObjectName());
    }
    return result;
  }

  public Field getKey() {
    return m_Key;
  }

  public Index getKeyIndex() {
    Index result;
    // Gives null when no key is set. A key without a stored index raises an unchecked exception.
    if (m_Key != null) {
      try {
        result = getIndex(m_Key);
      }
      catch (IndexNotFoundException ex) {
        throw new RuntimeException(ex);
      }
    }
    else {
      result = null;
    }
    return result;
  }

  public Row getRowAt(int index) {
    throw new UnsupportedOperationException(getClass().getName()
        + ".getValueAt");
  }

  public Table getRowSetTable() {
    // Each row is duplicated because a table such as a join hands out the same row object on every
    // step. The new table receives the same Field objects.
    Table result = newDefaultTable();
    result.addFields(getFields());
    for (Row row : getRows()) {
      result.addRow(row.dup());
    }
    return result;
  }

  public Collection<TableListener> getTableListeners() {
    return m_TableListener;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    throw new UnsupportedOperationException(getClass().getName()
        + ".getValueAt");
  }

  public Table getView() {
    return new ViewTable(this);
  }

  public void insertField(int i, Field field) {
    if (!m_Fields.contains(field)) {
      if (field.getTable() == null) {
        field.setTable(this);
      }
      m_Fields.insert(i, field);
    }
  }

  public void invalidIndex(Field field) {
    Index index = m_Indexes.get(field);
    // Does nothing when the field has no index.
    if (index != null) {
      index.invalidIndex();
    }
  }

  public boolean isView() {
    return false;
  }

  public abstract boolean isVirtual();

  public Table newDefaultTable() {
    return new DefaultTable();
  }

  public abstract Field newField(String name, BaseType type);

  protected abstract Index newKeyIndex();

  protected abstract Index newMultiIndex();

  protected abstract Index newSingleIndex();

  private void putIndex(Field field, Index index) {
    m_Indexes.put(field, index);
  }

  public void removeField(int i) {
    Field f = m_Fields.get(i);
    // The field is detached from this table, and the cache is cleared so lookups no longer return
    // it.
    if (f != null) {
      f.setTable(null);
      m_Fields.remove(f);
      m_BufferExtensionField.clear();
    }
  }

  private void removeIndex(Field field) {
    m_Indexes.remove(field);
  }

  public void removeRow(Row r) {
    throw new UnsupportedOperationException("This table cannot delete row");
  }

  public void rename(Field field, String newFieldName) {
    // Renaming to the same name does nothing. Otherwise the cache is cleared, because its entries
    // may be keyed by the old name.
    if (!field.getDBObjectName().equals(newFieldName)) {
      getFieldsCollection().rename(field, newFieldName);
      m_BufferExtensionField.clear();
    }
  }

  public void rename(String oldFieldName, String newFieldName)
      throws FieldNotFoundException {
    rename(getFieldByExtendedName(oldFieldName), newFieldName);
  }

  public void setDBObjectName(String name) {
    m_Name = name;
  }

  public void setKey(Field field) {
    // The old key's index is dropped first. Passing null leaves the table with neither a key nor a
    // key index.
    if (m_Key != null) {
      removeIndex(m_Key);
    }
    m_Key = field;
    if (m_Key != null) {
      createKeyIndex(m_Key);
    }
  }

  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append("Table : ");
    result.append(getDBObjectName());
    result.append("\n");
    Iterable<Row> rows = getRows();
    DBUtilities.toStringBuffer(rows, result);
    return result.toString();
  }

  public void update() {
    throw new UnsupportedOperationException("only if isView is true");
  }

  public void updateView() {
    // update is reached only when a subclass reports itself as a view.
    if (isView()) {
      update();
    }
  }

  private String m_Name = "";

  private Field m_Key = null;

  private Hashtable<Field, Index> m_Indexes = new Hashtable<Field, Index>();

  private FieldsCollection m_Fields = new FieldsCollection();

  private static Pattern s_Pattern = Pattern.compile("\\.");

  private ArrayList<TableListener> m_TableListener = new ArrayList<TableListener>();

  private Hashtable<String, Field> m_BufferExtensionField = new Hashtable<String, Field>();
}
