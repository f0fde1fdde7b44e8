/*
 * Describes a stroke as an owned color, a width, a line type code, and a dash pattern with a
 * phase. copy carries only the color, size and type, so the copy constructor and makeSameObject
 * set the motif and phase afterwards, while copy alone leaves them unchanged. The motif array is
 * shared by reference between copies, not duplicated. The PEN_ and PS_ constants give the same
 * numbers for solid, null, dash, dot, dashdot and dashdotdot; only PEN_CROSSED has no PS_ twin.
 */
package com.renrirex.graphic.core.style;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

import java.io.Serializable;

public class Pen extends IJLObject implements Serializable
{    
    public Pen(){}
    
    public Pen(Color col, int size, int type)
    {
        set(col, size, type);
    }

    public Pen( Pen pen)
    {        
        copy(pen);        
        // copy skips the dash pattern and phase, so they are taken here, sharing the same array.
        m_Motif = pen.getMotif();
        m_Phase = pen.getPhase();
    }

    public final Color getColor()
    {
        return m_Color.makeSameObject();
    }

    public final Color getColorRef()
    {
        return m_Color;
    }

    public void setColor( Color col)
    {
        m_Color.copy(col);
    }

    public int getSize()
    {
        return m_Size;
    }

    public void setSize(int size)
    {
        m_Size = size;
    }

    public int getType()
    {
        return m_Type;
    }

    public void setType(int type)
    {
        m_Type=type;
    }

    public void set(Color col, int size, int type)
    {
        setColor(col);
        m_Size=size;
        m_Type=type;
    }

    static public final int PEN_SOLID = 0;
    static public final int PEN_NULL = 5;
    static public final int PEN_DASH = 7;
    static public final int PEN_DOT = 8;
    static public final int PEN_DASHDOT = 9;
    static public final int PEN_DASHDOTDOT = 10;
    static public final int PEN_CROSSED = 11;
    
    static public final int PS_SOLID = 0;
    static public final int PS_NULL = 5;
    static public final int PS_DASH = 7;
    static public final int PS_DOT = 8;
    static public final int PS_DASHDOT = 9;
    static public final int PS_DASHDOTDOT = 10;

    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

    public Pen makeSameObject()
    {
        Pen result = new Pen();
        result.copy(this);
        result.m_Motif = m_Motif;
        result.m_Phase = m_Phase;
        return result;
    }

    public void copy( Pen other)
    {
        set(other.m_Color, other.m_Size, other.m_Type );
    }

    public void setMotif(float[] m)
    {
        m_Motif=m;
    }
    public float[] getMotif()
    {
        return m_Motif;
    }
    public void setPhase(float p)
    {
        m_Phase=p;
    }
    public float getPhase()
    {
        return m_Phase;
    }

    /**
     * Starts as a copy of COLOR_BLACK, so edits through getColorRef leave the constant alone.
     */
    protected Color m_Color = new Color(Color.COLOR_BLACK);
    protected int m_Size = 1;
    protected int m_Type = PEN_SOLID;    
	/**
	 * An empty pattern by default, with a phase of zero.
	 */
	protected float[] m_Motif= new float[0];
	protected float m_Phase = 0;
}
