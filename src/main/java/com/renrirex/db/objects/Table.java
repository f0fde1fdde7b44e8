/*
 * Declares the table contract used by the row, index and view classes here: rows reachable in
 * order and by position, a field list, a key field with its own index, per-field indexes that can
 * be invalidated, a collection of TableListener, and isView and isVirtual flags alongside update.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.IndexNotFoundException;

import java.util.Collection;

public interface Table extends DatabaseObject {

    public void     addRow            (Row row);

    public Iterable<Row> getRows          ();
    /**
     * SubTable relies on getRowsCount and getRowAt together to address its window of rows by
     * position.
     */
    public int           getRowsCount     ();
    public Row           getRowAt         (int i);

    public Iterable<Field> getFields       ();

    public Field    getKey            ();
    public void     setKey            (Field key);
    public Index    getKeyIndex       ();

    public void     addField          (Field field);
    public void     addFields         (Iterable<Field> fields);

    public Field    createField       (String fieldName);
    public Field    createField       (String fieldName, BaseType type);

    /**
     * Lookups by name declare FieldNotFoundException, and getIndex declares
     * IndexNotFoundException, for a name or field with nothing behind it.
     */
    public Field    getField          (String fieldName)  throws FieldNotFoundException;
    public Field    getFieldByExtendedName(String fieldName)  throws FieldNotFoundException;

    public Row      createRow         ();
    public Row      createRow         (Object key);

    public void     createKeyIndex    (Field field);
    public void     createSingleIndex (Field field);
    public void     createMultiIndex  (Field field);

    public void     invalidIndex      (Field field);
    public Index    getIndex          (Field field)       throws IndexNotFoundException;

    public boolean  checkFieldType    (String fieldName, BaseType expectedType);

    public Collection<TableListener> getTableListeners();

    public Table    getView             ();
    public Table    getRowSetTable      ();
    public int      getFieldsCount      ();
    public Object   getValueAt          (int i, int j);

    public boolean  isVirtual           ();
    public boolean  isView              ();

    /**
     * SubTable's update passes the call on only when its source is itself a view.
     */
    public void     update          ();

    Field getFieldAt(int index);

    void rename(String oldName, String newName) throws FieldNotFoundException;
    public Object[] getColumn(FieldValueMode mode, String fieldName) throws FieldNotFoundException;
    public Object[] getColumn(FieldValueMode mode, Field field);
    public void removeRow(Row row);
    public void clearRows();
}
