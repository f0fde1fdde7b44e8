/*
 * Unchecked exception carrying a message, thrown by VDebug.assertError when running in debug mode.
 */
package com.renrirex.core.exceptions;

//*************************************************************************
// Class FatalErrorException
//*************************************************************************
public class FatalErrorException extends RuntimeException
{
     public FatalErrorException(String msg)
     {
          super(msg);
     }
}
