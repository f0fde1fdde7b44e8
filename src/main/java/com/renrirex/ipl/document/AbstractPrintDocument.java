/*
 * Holds the object to print for PrintDocument implementations: setDocument rejects null, and
 * getDocument throws a RuntimeException if nothing has been set yet.
 */
package com.renrirex.ipl.document;

public abstract class AbstractPrintDocument implements PrintDocument {
	/**
	 * Protected so subclasses such as PrintComponent can store into it after their own type check.
	 */
	protected Object m_Document;

    public Object getDocument() 
    {
        if (m_Document == null) {
            throw new RuntimeException("No document specified in the PrintTask");
        }
        return m_Document;
    }


    public void setDocument(Object doc) 
    {
        if (doc == null) {
            throw new NullPointerException();
        }
        m_Document = doc;
    }
}
