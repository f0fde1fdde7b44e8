package com.renrirex.core.log;

/**
 * The supplied message suits Log.print(String, ILogMessage), which passes it unchanged to each
 * target.
 */
public interface ILogMessageDelegate {

    // <br><br><b>Operations concerning state variables</b><br>

    /** Encapsulate data into a message that will be send to the ILogTarget.
    */
    public ILogMessage getLogMessage();
}
