/*
 * Holds one detail of an error as a mutable type-and-message pair, starting from the default type
 * and an empty message; the setters store any value given, null included.
 */
package com.renrirex.errors.description;

/**
 * Informations pour communiquer sur une erreur
 */
public class ErrorProperty{
    public void setType(ErrorPropertyType T){m_Type=T;}
    public ErrorPropertyType getType(){return m_Type;}
    public void setMessage(String S){m_Message=S;}
    public String getMessage(){return m_Message;}
    
    private ErrorPropertyType m_Type=ErrorPropertyType.getDefaultType();
    private String m_Message="";
}
