/*
 * Log target used when no named target exists: it wraps the parameters in a DefaultLogMessage and
 * writes it to standard output.
 */
package com.renrirex.core.log;

public class DefaultLogTarget implements ILogTarget {

    // <br><br><b>Object creation and initialization methods</b><br>

    public DefaultLogTarget() {
    }

    // <br><br><b>Operations implementing ILogTarget interface methods</b><br>

    @Override
    public ILogMessage makeMessage(Object aSource, String aTarget, String aTitle, String aMessage) {
        return( new DefaultLogMessage( aSource, aTarget, aTitle, aMessage )  );
    }

    @Override
    public void processMessage(ILogMessage aMessage) {
        String title = aMessage.getTitle();
        // With title "Warning" and text "x" the line is Warning, a tab, then " : x"; with no title
        // only the text is printed.
        if( title != null ){
            System.out.println( title + "\t : " + aMessage.getMessage() );
        } else {
            System.out.println( aMessage.getMessage() );
        }
    }
}
