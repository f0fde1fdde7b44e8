/*
 * Unchecked exception carrying only a message, passed straight to RuntimeException, so callers
 * need not declare or catch it.
 */
package com.renrirex.core.exceptions;

//******************************************************************************************
//Exception NotUpdatedException
//******************************************************************************************
public class NotUpdatedException extends RuntimeException
{
    public NotUpdatedException(String msg)
    {
        super(msg);
    }
}
