/*
 * Unchecked exception carrying only a message; as a FormatErrorException subclass it is caught by
 * any handler for that type.
 */
package com.renrirex.core.exceptions;

//******************************************************************************************
//Exception ValueUnsupportedOperation
//******************************************************************************************
public class ValueUnsupportedOperation extends FormatErrorException
{
    public ValueUnsupportedOperation(String msg)
    {
        super(msg);
    }
};
