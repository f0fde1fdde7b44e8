/*
 * Renders combo box cells as color swatches, with no text and a background taken from a color
 * array by row position. Each cell gets a raised bevel border, with a black line added inside it
 * when selected; the closed box maps to the list's selected row.
 */
package com.renrirex.ihm.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class FontCellRenderer extends BasicComboBoxRenderer
{
    /**
     * Kept as passed, not copied, so later changes to its entries show up in the cells.
     */
    private Color[] p_ColorList;

    public FontCellRenderer( Color[] ColorList )
    {
        p_ColorList = ColorList;
        // Opaque is needed for Swing to paint the background color.
        setOpaque( true );
        setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED , Color.lightGray ,
                Color.black , Color.lightGray , Color.black ) );
    }

    public Component getListCellRendererComponent( JList list , Object value , int index ,
            boolean isSelected , boolean cellHasFocus )
    {
        // The cell's value is ignored, so only its color shows.
        setText( "" );
        // The closed combo box renders its selected item with index -1, so that cell takes the
        // list's selected index.
        setBackground( getColor( index == -1 ? list.getSelectedIndex( ) : index ) );
        setBorder( isSelected ? BorderFactory.createCompoundBorder( BorderFactory.createRaisedBevelBorder( ) ,
                BorderFactory.createLineBorder( Color.black ) ) :
                BorderFactory.createBevelBorder( BevelBorder.RAISED , Color.lightGray , Color.black ,
                        Color.lightGray , Color.black ) );

        return this;
    }

    public Color getColor( int index )
    {
        Color result;
        // With three colors, index 3, or -1 when nothing is selected, gives black.
        if ((index >= 0 ) && ( index < p_ColorList.length ) )
        {
            result = p_ColorList[index];
        }
        else
        {
            result = Color.black;
        }
        return result;
    }
}
