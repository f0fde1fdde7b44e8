/*
 * Mutable holder of column and row entries plus an x and y position, all public and starting empty
 * or zero.
 */
package com.renrirex.ipl.document;

import java.util.ArrayList;

public class PageToDrawTable {

    public PageToDrawTable() 
    {
    }

    public ArrayList<RowColumn> m_Colonnes = new ArrayList();
    public ArrayList<RowColumn> m_Lignes = new ArrayList();
    public double x = 0;
    public double y = 0;

}
