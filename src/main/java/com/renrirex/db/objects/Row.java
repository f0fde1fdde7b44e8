/*
 * Declares a table row: values read and written by Field or by field name, format and Label per
 * field, a parent row, an owning table, dup and a virtual flag.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;

public interface Row extends DatabaseObject {

    public Row		getParent						();

    public void		setParent						(Row parent);
    public Object	getValue						(Field  field);
    /**
     * The name-based overloads declare FieldNotFoundException for an unknown name, while the
     * Field-based ones declare nothing.
     */
    public Object	getValue						(String fieldName)			throws FieldNotFoundException;
    public void		setValue						(Field  field, Object obj);
    public void		setValue						(Field  field, String obj);
    public void		setValue						(String fieldName, Object obj) 	throws FieldNotFoundException;

    public String toString                  (String separator);

    public Iterable<Field> getFields();

    public Row dup();
    public Table getTable();
    public void setTable(Table table);

    public Object format(String fieldName)              throws FieldNotFoundException;
    public Object format(Field field);
    public Object Label(String fieldName)               throws FieldNotFoundException;
    public Object Label(Field field);

    public boolean isVirtual();
}
