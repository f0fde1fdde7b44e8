/*
 * Signals that a table looked up by name does not exist.
 */
package com.renrirex.db.exceptions;

public class TableNotFoundException extends DBObjectNotFoundException
{
    public TableNotFoundException(String name)
    {
        super(name);
    }
}
