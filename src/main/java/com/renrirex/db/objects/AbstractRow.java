/*
 * Base row that implements name-based access, conversion from text and display formatting on top
 * of two primitives, getValue(Field) and setValue(Field, Object). Here those two only throw, so a
 * subclass such as DefaultRow must supply them. Every name-based method resolves the name through
 * the owning table's getFieldByExtendedName, so setTable must be called before any of them.
 * Naming, parent links and field listing are likewise unsupported at this level.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.format.FieldFormatter;
import com.renrirex.util.Formatter;

public abstract class AbstractRow implements Row
{

    @Override
    public String getDBObjectName()
    {
        throw new UnsupportedOperationException("DefaultRow.getDBObjectName");
    }

    @Override
    public void setDBObjectName(String name)
    {
        throw new UnsupportedOperationException("DefaultRow.setDBObjectName");
    }

    @Override
    public Row getParent()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setParent(Row parent)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue(Field field)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue(String fieldName) throws FieldNotFoundException
    {
        // getTable() returns null until setTable has run, so the lookup needs the row to be
        // attached to a table first.
        Field field = getTable().getFieldByExtendedName(fieldName);
        Object result = getValue(field);
        return result;
    }

    @Override
    public void setValue(String fieldName, Object value) throws FieldNotFoundException
    {
        Field field = getTable().getFieldByExtendedName(fieldName);
        setValue(field, value);
    }

    @Override
    public void setValue(Field field, Object value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(Field field, String value)
    {
        // Parses the text with the field's BaseType before storing it; for example, an INTEGER
        // field turns "42" into Integer 42, and a parse failure propagates from toValue.
        setValue(field, field.getType().toValue(value));
    }

    @Override
    public String toString(String fieldName)
    {
        Object result;
        try {
            result = getValue(fieldName);

        } catch (FieldNotFoundException ex) {
            // Unknown names surface as an unchecked RuntimeException wrapping the
            // FieldNotFoundException.
            throw new RuntimeException(ex);
        }
        return result.toString();
    }

    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        // Each field of the table contributes "table.field=value, " using the formatted value, so
        // table T with a=1 and b=x gives "T.a=1, T.b=x, ", trailing separator included; the table
        // name is read from each field's own table.
        for(Field f : getTable().getFields()) {
            b.append(f.getTable().getDBObjectName());
            b.append(".");
            b.append(f.getDBObjectName());
            b.append("=");
            b.append(format(f));
            b.append(", ");
        }
        return b.toString();
    }

    @Override
    public Iterable<Field> getFields()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Table getTable()
    {
        return m_Table;
    }

    @Override
    public void setTable(Table table)
    {
        m_Table = table;
    }

    @Override
    public Object format(String fieldName) throws FieldNotFoundException
    {
        Field field = getTable().getFieldByExtendedName(fieldName);
        Object result = format(field);
        return result;
    }

    @Override
    public Object format(Field field)
    {
        Object result = getValue(field);
        // A plain Formatter takes priority, and the row-aware FieldFormatter is consulted only
        // when no Formatter is set; with neither, the raw value is returned unchanged.
        Formatter formatter = field.getFormatter();
        if(formatter != null) {
            result = formatter.format(result);

        } else {
            FieldFormatter dbFormatter = field.getFieldFormatter();
            if(dbFormatter != null) {
                result = dbFormatter.format(this, result);
            }
        }
        return result;
    }

    @Override
    public Object Label(String fieldName) throws FieldNotFoundException
    {
        Field field = getTable().getFieldByExtendedName(fieldName);
        Object result = Label(field);
        return result;
    }

    @Override
    public Object Label(Field field)
    {
        Object result = getValue(field);
        // Uses the same precedence as format, but asks the formatter for a label of the value
        // instead.
        Formatter formatter = field.getFormatter();
        if(formatter != null) {
            result = formatter.Label(result);

        } else {
            FieldFormatter dbFormatter = field.getFieldFormatter();
            if(dbFormatter != null) {
                result = dbFormatter.Label(this, result);
            }
        }
        return result;
    }

    @Override
    public boolean isVirtual()
    {
        // Rows are virtual unless a subclass says otherwise; DefaultRow returns false.
        return true;
    }

    /**
     * Owning table, used by every name lookup; DefaultTable.addRow fills it in when it is still
     * null.
     */
    private Table m_Table;

}
