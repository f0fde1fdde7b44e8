/*
 * Holds the two string constants HEADER and FOOTER and no behavior.
 */
package com.renrirex.ipl.format.gui;

public class InternationalisationDB
{

    public final static String HEADER = "header";
    public final static String FOOTER = "footer";

    public InternationalisationDB()
    {

    }

}
