/*
 * Describes a fill as a color, a type code and a transparency. Each brush owns its own Color
 * instance, and the setters and copy fill that instance in place rather than replacing it.
 * getColor and makeSameObject hand out independent copies, while getColorRef exposes the live
 * instance, so edits made through it change the brush.
 */
package com.renrirex.graphic.core.style;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

import java.io.Serializable;

public class Brush extends IJLObject implements Serializable
{
    public Brush(){}

    public Brush(Color col, int type)
    {
        // copy writes into the brush's own Color, so later changes to col do not reach the brush.
        m_Color.copy(col);
        m_Type = type;
    }

    public Brush(Brush brush)
    {        
        copy(brush);
    }

    public Color getColor()
    {
        return m_Color.makeSameObject();
    }

    public Color getColorRef()
    {
        return m_Color;
    }

    public void setColor(Color col)
    {
        m_Color.copy(col);
    }

    public int getType()
    {
        return m_Type;
    }

    public void setType(int type)
    {
        m_Type = type;
    }

    public void set(Color col, int type)
    {       
        m_Color.copy(col);
        m_Type = type;
    }

    public int getTransparency()
    {
        return  m_Transparency;
    }

    public void setTransparency(int transp)
    {
        // Values outside 0..255 fall back to the default 150, e.g. 300 or -1 both store 150.
        if((transp >= 0)&(transp < 256))
            m_Transparency = transp;
        else
            m_Transparency = 150;
    }

    static public final int BRUSH_SOLID = 1;
    
    static public final int BRUSH_HOLLOW = 2;
    //Motif de surface constitué d'un quadrillage oblique
    static public final int BRUSH_HATCHED = 3;
    
    static public final int BRUSH_TRANSPARENT = 4;
    
    // Overide from IIJLObject
    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

    public Brush makeSameObject()
    {
        Brush result = new Brush();

        result.copy(this);
        return result;
    }

    public final void copy(Brush other)
    {        
        m_Color.copy(other.m_Color);
        m_Type = other.m_Type;
        m_Transparency = other.m_Transparency;
    }

    /**
     * Starts as a copy of COLOR_WHITE, so setColor and edits through getColorRef never touch the
     * shared constant.
     */
    private Color m_Color = new Color(Color.COLOR_WHITE);
    private int m_Type = BRUSH_HOLLOW;
    private int m_Transparency = 150;
}
