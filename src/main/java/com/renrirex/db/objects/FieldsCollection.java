/*
 * Ordered collection of fields that also keeps a name-to-field table for lookup by name. Every
 * insertion and removal updates both the list and the name table, and rename rekeys the name
 * table. Equality and hash code are by identity.
 */
package com.renrirex.db.objects;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class FieldsCollection
    extends AbstractCollection<Field>
{

    @Override
    public Iterator<Field> iterator()
    {
        return m_Fields.iterator();
    }

    @Override
    public int size()
    {
        return m_Fields.size();
    }

    @Override
    public boolean equals(Object o)
    {
        return o == this;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public boolean add(Field field)
    {
        // With a duplicate name, the list keeps both fields and the name lookup returns the newer
        // one.
        m_FieldsHashed.put(field.getDBObjectName(), field);
        return m_Fields.add(field);
    }

    public void insert(int i, Field field)
    {
        m_Fields.add(i, field);
        m_FieldsHashed.put(field.getDBObjectName(), field);
    }

    public void remove(int i)
    {
        // Removes the field at that position through remove(Object), which drops the first equal
        // entry in the list.
        remove(get(i));
    }

    @Override
    public boolean remove(Object o)
    {
        // the hashed fields are keyed by name
        boolean removed = m_Fields.remove(o);
        if (removed && o instanceof Field) {
            String name = ((Field) o).getDBObjectName();
            m_FieldsHashed.remove(name);
            // If another field still has the removed name, the last such field in list order
            // becomes the target of the name lookup.
            for (Field f : m_Fields) {
                if (name.equals(f.getDBObjectName())) {
                    m_FieldsHashed.put(name, f);
                }
            }
        }
        return removed;
    }

    /**
     * Reads the ordered list, which holds every field.
     */
    public boolean isEmpty()
    {
        return m_Fields.isEmpty();
    }

    public Field get(String key)
    {
        return m_FieldsHashed.get(key);
    }

    public Field get(int index)
    {
        return m_Fields.get(index);
    }

    @Override
    public void clear()
    {
        m_Fields.clear();
        m_FieldsHashed.clear();
    }
    private ArrayList<Field> m_Fields = new ArrayList();
    private Hashtable<String, Field> m_FieldsHashed = new Hashtable();

    public void rename(Field field, String newFieldName)
    {
        // Asserted preconditions: the field is a member and the new name is free. The old key must
        // be removed before setDBObjectName changes the name it is read from.
        assert m_Fields.contains(field);
        assert m_FieldsHashed.get(newFieldName) == null;
        m_FieldsHashed.remove(field.getDBObjectName());
        field.setDBObjectName(newFieldName);
        m_FieldsHashed.put(field.getDBObjectName(), field);
    }
}
