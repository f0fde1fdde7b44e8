package com.renrirex.core.log;

/**
 * Read-only view of one log entry. getTarget holds the target group name the entry was made for.
 */
public interface ILogMessage {

    // <br><br><b>Operations concerning state variables</b><br>

    /** Return the source of the message.
    */
    public Object getSource();

    /** Return target of the message, a string which corresponding to a group of ILogTarget.
    */
    public String getTarget();

    /** Return the title of the message.
    */
    public String getTitle();

    /** Return content of the message.
    */
    public String getMessage();
}
