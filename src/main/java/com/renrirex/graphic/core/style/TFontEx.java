/*
 * Adds a text color to TFont. Unlike Brush and Pen, setColor stores the given Color object itself
 * rather than copying it. The default constructor therefore holds the shared COLOR_BLACK instance,
 * and later edits to a color that was passed in show through.
 */
package com.renrirex.graphic.core.style;

import java.awt.Font;

public class TFontEx extends TFont
{

    public TFontEx()
    {
        setColor(Color.COLOR_BLACK);
    }    
    
    public TFontEx( TFont font, Color color )
    {
        super(font);
        setColor(color);
    }

    public TFontEx( Font font, java.awt.Color color )
    {
        super(font);
        Color tmp =new Color();
        tmp.setFromJava(color);
        setColor(tmp);
    }

    public void copy( TFontEx other )
    {
        // Rebuilds the font from its name, style and int size only, so attributes such as
        // underline or a thin weight and any fractional size are not carried over.
        setFont(new Font(other.getFont().getName(),other.getFont().getStyle(),other.getFont().getSize()));
        setColor(other.getColor().makeSameObject());
    }

    public void setColor( Color col )
    {
        m_Color = col;
    }

    public Color getColor()
    {
        return m_Color;
    }

    private Color m_Color = null;
}
