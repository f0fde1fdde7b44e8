/*
 * Signals that a row looked up by name does not exist.
 */
package com.renrirex.db.exceptions;

public class RowNotFoundException extends DBObjectNotFoundException
{
    public RowNotFoundException(String name)
    {
        super(name);
    }
}
