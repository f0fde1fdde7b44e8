/*
 * Signals a missing named database object, keeping its name both as the message and through
 * getName.
 */
package com.renrirex.db.exceptions;

public class DBObjectNotFoundException extends DBException
{
    public DBObjectNotFoundException(String name)
    {
        super(name);
        m_Name = name;
    }

    public String getName()
    {
        return m_Name;
    }

    private String m_Name;
}
