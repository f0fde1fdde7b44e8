/*
 * Unchecked exception built either from a ready message or from an IValue whose toString text is
 * embedded in a French message.
 */
package com.renrirex.core.exceptions;

import com.renrirex.core.IValue;

//******************************************************************************************
//Exception ValueSizeException
//******************************************************************************************
public class ValueSizeException extends RuntimeException
{
    public ValueSizeException(String msg)
    {
        super(msg);
    }

    /**
     * A null value makes this constructor throw NullPointerException while it builds the message.
     */
    public ValueSizeException(IValue value)
    {
        super("Erreur sur la taille d'une valeur (" + value.toString() + ")");
    }
}
