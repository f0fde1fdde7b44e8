/*
 * Row that stores its values in a HashMap keyed by Field. Reads fall back to the field's default
 * when no non-null value is stored. Each write invalidates that field's index on the field's
 * table, so indexes rebuild from current data.
 */
package com.renrirex.db.objects;

import java.util.HashMap;

public class DefaultRow
    extends AbstractRow
{
    public DefaultRow()
    {
        this(true);
    }

    public DefaultRow(boolean constructData)
    {
        // Passing false leaves the map null; only clone does this, because it installs a copied
        // map immediately.
        if (constructData) {
            m_Data = new HashMap<>(s_DefaultCapacity, s_DefaultFactor);
        }
    }

    @Override
    public Row getParent()
    {
        return m_Parent;
    }

    @Override
    public void setParent(Row parent)
    {
        m_Parent = parent;
    }

    @Override
    public Iterable<Field> getFields()
    {
        // Returns only the fields that have been assigned a value, not every field of the table.
        return m_Data.keySet();
    }

    @Override
    public Object getValue(Field field)
    {
        Object result = m_Data.get(field);
        if (result == null) {
            result = field.getDefaultValue();
        }
        return result;
    }

    @Override
    public void setValue(Field field, Object value)
    {
        m_Data.put(field, value);
        // Requires the field to belong to a table, since the index is invalidated through
        // field.getTable().
        field.getTable().invalidIndex(field);
    }

    @Override
    public Row dup()
    {
        Row result = (Row) clone();
        return result;
    }

    @Override
    public Object clone()
    {
        // The map copy is shallow, so fields and values are shared with the original. The owning
        // table is not copied; setTable or DefaultTable.addRow must provide it.
        DefaultRow result = new DefaultRow(false);
        result.m_Parent = m_Parent;
        result.m_Data = (HashMap<Field, Object>) m_Data.clone();
        return result;
    }

    @Override
    public boolean isVirtual()
    {
        return false;
    }

    public String getHashInfo()
    {
        // Capacity is estimated as size divided by the load factor; for example, 6 entries give 8.
        return
            "size=" + m_Data.size() + ", "
                + "capacity=" + (int) (m_Data.size() / s_DefaultFactor);
    }
    private static int s_DefaultCapacity = 6;
    private static float s_DefaultFactor = 0.75F;
    private HashMap<Field, Object> m_Data;
    private Row m_Parent;
}
