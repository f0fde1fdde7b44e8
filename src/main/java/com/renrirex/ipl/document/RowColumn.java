/*
 * Holds a single public number that stays -1 until assigned.
 */
package com.renrirex.ipl.document;

public class RowColumn {

    public RowColumn() {
    }

    public int num = -1;
}
