/*
 * Immutable holder for one log entry: the constructor stores the source, target name, title and
 * text, and the getters return them unchanged. Any of them may be null, as Log.print passes a null
 * source and title when the caller gives none.
 */
package com.renrirex.core.log;

public class DefaultLogMessage implements ILogMessage {

    // <br><br><b>Object class variables</b><br>

    private Object m_Source = null;
    private String m_Target = null;
    private String m_Title = null;
    private String m_Message = null;

    // <br><br><b>Object creation and initialization methods</b><br>

    public DefaultLogMessage( Object aSource, String aTarget, String aTitle, String aMessage ) {
        m_Source = aSource;
        m_Target = aTarget;
        m_Title = aTitle;
        m_Message = aMessage;
    }

    // <br><br><b>Operations implementing ILogMessage interface methods</b><br>

    @Override
    public Object getSource() {
        return( m_Source );
    }

    @Override
    public String getTarget() {
        return( m_Target );
    }

    @Override
    public String getTitle() {
        return( m_Title );
    }

    @Override
    public String getMessage() {
        return( m_Message );
    }
}
