/*
 * Reports a missing field, building its message from the missing name followed by the names of the
 * fields that do exist.
 */
package com.renrirex.db.exceptions;

import com.renrirex.db.objects.Field;

public class FieldNotFoundException extends DBObjectNotFoundException
{
    public FieldNotFoundException(String name, Iterable<Field> existing)
    {
        super(name);
        m_Fields = existing;
        assert(m_Fields != null);
    }

    public String getMessage()
    {
        StringBuffer msg = new StringBuffer();
        msg.append(getName());
        msg.append(" (");
        int start = msg.length();
        for (Field f : m_Fields)
        {
            msg.append(f.getDBObjectName());
            msg.append(", ");
        }
        // Drops the trailing separator only when at least one field was appended, so existing
        // fields a and b give name (a, b), while none gives name ().
        if (msg.length() > start)
            msg.delete(msg.length() - 2, msg.length());
        msg.append(")");
        return msg.toString();
    }

    public Iterable<Field> m_Fields;
}
