/*
 * Unchecked exception carrying only a message; ValueUnsupportedOperation extends it, so catching
 * this type also catches that one.
 */
package com.renrirex.core.exceptions;

//*************************************************************************
// Class FormatErrorException
//*************************************************************************
public class FormatErrorException extends RuntimeException
{
     public FormatErrorException(String message)
     {
          super(message);
     }
}
