/*
 * Checked base exception for database errors, carrying only a message text.
 */
package com.renrirex.db.exceptions;

/**
 * Exception Base DaBe
 */
public class DBException extends Exception
{
    public DBException(String info)
    {
        super(info);
    }
}
