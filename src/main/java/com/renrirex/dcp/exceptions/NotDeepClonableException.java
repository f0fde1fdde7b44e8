/*
 * Unchecked exception for objects that cannot be deep-copied; the no-argument form uses a fixed
 * default message.
 */
package com.renrirex.dcp.exceptions;

public class NotDeepClonableException extends RuntimeException {
    public NotDeepClonableException() {
        super(m_Message);
    }
    
    public NotDeepClonableException( String theMessage ) {
        super(theMessage);
    }
    
    
    private static final String m_Message = "On ne peut cloner en profondeur cette object !";
}
