package com.renrirex.core.log;

/**
 * Log calls makeMessage and then processMessage on the same target, so a target may rely on its
 * own message type.
 */
public interface ILogTarget {

    // <br><br><b>Operations concerning state variables</b><br>

    /** Do not directly use, Create an object ILogMessage from parameters.
    * Use the messaging system to prevent format message differences between ILogTarget.
    */
    public ILogMessage makeMessage( Object aSource, String aTarget, String aTitle, String aMessage );

    /** Do not directly use, use the messaging system.
    * Process the message depending on implementation, for example write message on screen.
    */
    public void processMessage( ILogMessage aMessage );
}
