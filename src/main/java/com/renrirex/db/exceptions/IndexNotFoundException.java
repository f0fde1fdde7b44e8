/*
 * Signals that an index looked up by name does not exist.
 */
package com.renrirex.db.exceptions;

public class IndexNotFoundException extends DBObjectNotFoundException
{
    public IndexNotFoundException(String name)
    {
        super(name);
    }
}
