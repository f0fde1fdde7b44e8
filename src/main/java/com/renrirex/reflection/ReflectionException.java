/*
 * Checked exception for reflective calls that can hold a source exception separately from its own
 * message. When that source is set, getMessage reports the source's message instead, and
 * printStackTrace prints the source's trace after its own.
 */
package com.renrirex.reflection;

import java.io.PrintWriter;
import java.io.StringWriter;

//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
/**
 * Cette classe permet de gérer les exceptions provenant de l'exécution de code java en introspection.
 */
//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

public class ReflectionException extends Exception
{
    public ReflectionException(String msg_)
    {
	    super(msg_);
    }

    public ReflectionException(Throwable thr_)
    {
	    // Only the standard cause is set and m_Ex stays null, so hasEx is false and getMessage
	    // returns the detail Throwable builds from the cause's toString.
	    super(thr_);
    }

    public ReflectionException(String msg_,Throwable ex_)
    {
	    super(msg_);
	    // The source goes into m_Ex rather than the standard cause, so getCause stays null while
	    // getMessage and printStackTrace use m_Ex.
	    m_Ex = ex_;
    }

    public void setEx(Throwable ex_)
    {
        m_Ex = ex_;
    }

    public Throwable getEx()
    {
        return m_Ex;
    }

    public boolean hasEx()
    {
        return m_Ex != null;
    }

    public void printStackTrace()
    {
        super.printStackTrace();
        if (hasEx())
        {
            System.out.println("");
            System.out.println("Exception source : ");
            getEx().printStackTrace();
        }
    }

    public String getMessage()
    {
        String result = super.getMessage();
        if (hasEx())
        {
            result = getErrorMsg(getEx());
        }
        return result;
    }

    public static String getErrorMsg(Throwable ex_)
    {
        String result = ex_.getMessage();
        // An exception without a message is described by its full stack trace text instead.
        if (result == null)
        {
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            ex_.printStackTrace(pw);
		    result = writer.getBuffer().toString();
        }
        return result;
    }

    private Throwable m_Ex = null;
}
