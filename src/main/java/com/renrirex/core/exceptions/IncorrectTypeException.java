/*
 * Unchecked exception carrying only a message, passed straight to RuntimeException; no other
 * detail is stored beyond the text.
 */
package com.renrirex.core.exceptions;

//******************************************************************************************
// Exception IncorrectTypeException
//******************************************************************************************
public class IncorrectTypeException extends RuntimeException
{
     public IncorrectTypeException(String msg)
     {
          super(msg);
     }
}
