/*
 * Contract for a table column: its BaseType, default value and owning table; two kinds of
 * formatter, where AbstractRow.format prefers the Formatter over the row-aware FieldFormatter; a
 * FieldValueMode for sorting; a unit; and foreign-key and dependent-field links.
 */
package com.renrirex.db.objects;

import com.renrirex.db.format.FieldFormatter;
import com.renrirex.unit.Unit;
import com.renrirex.util.Formatter;

import java.util.ArrayList;

public interface Field extends DatabaseObject
{

    BaseType getType();

    Object getDefaultValue();

    void setDefaultValue(Object value);

    Table getTable();

    void setTable(Table table);

    void setFormatter(Formatter formatter);

    Formatter getFormatter();

    void setFieldFormatter(FieldFormatter formatter);

    FieldFormatter getFieldFormatter();

    void setSortMode(FieldValueMode mode);

    FieldValueMode getSortMode();

    void setUnit(Unit unit);

    Unit getUnit();

    boolean isForeignKey();

    Field getFieldReferencedByForeignKey();

    void setFieldReferencedByForeignKey(Field f);

    boolean isDepended();

    ArrayList<Field> getDependedFields();
};
