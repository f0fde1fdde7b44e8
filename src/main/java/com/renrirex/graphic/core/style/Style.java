/*
 * Bundles a Pen, a Brush and a mode int. The style owns its pen and brush and fills them by
 * copying, so later changes to the objects passed in never reach it, while getPenRef and
 * getBrushRef expose the owned instances for in-place edits. equals(Style) is an overload, not
 * Object.equals. It compares pen color, size and type and brush color, type and transparency,
 * ignoring the mode and the pen's dash pattern and phase.
 */
package com.renrirex.graphic.core.style;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

import java.io.Serializable;

/*!
\brief Classe Style pour les styles de couleurs
*/
public class Style extends IJLObject implements Serializable
{    
    public Style(){}

    public Style(Pen pen, Brush brush)
    {
        setPen(pen);
        setBrush(brush);
        m_Mode = STYLE_MODE_NORMAL;
    }

    public Style(Style clone)
    {
        copy(clone);
    }

    public void setPen(Pen pen)
    {
        // Pen.copy does not carry the motif or phase, so those keep this style's earlier values.
        m_Pen.copy(pen);
    }

    public Pen getPen()
    {
        return m_Pen.makeSameObject();
    }

    public Pen getPenRef()
    {
        return m_Pen;
    }

    public void setBrush(Brush brush)
    {
        m_Brush.copy(brush);
    }

    public Brush getBrush()
    {
        return m_Brush.makeSameObject();
    }

    public Brush getBrushRef()
    {
        return m_Brush;
    }

    public void set(Pen pen, Brush brush)
    {
        m_Pen.copy(pen);
        m_Brush.copy(brush);
    }
    
    public void setMode()
    {
        m_Mode=STYLE_MODE_NORMAL;
    }
    
    public void setMode(int mode)
    {
        m_Mode=mode;
    }

    public int getMode()
    {
        return m_Mode;
    }

    public boolean equals(Style s)
    {
        return ((m_Brush.getColorRef().isSameAs(s.m_Brush.getColorRef()))&&(m_Brush.getType() == s.m_Brush.getType())
                &&(m_Brush.getTransparency() == s.m_Brush.getTransparency())
                &&(m_Pen.getColorRef().isSameAs(s.m_Pen.getColorRef()))&&(m_Pen.getSize() == s.m_Pen.getSize())
                &&(m_Pen.getType() == s.m_Pen.getType()));
    }
    
    static public int STYLE_MODE_NORMAL = 0;
    static public int STYLE_MODE_VIDEO_INVERSE = 1;    
    
    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

    public Style makeSameObject()
    {
        Style result = new Style();
        result.copy (this);
        return result;
    }

    public void copy(Style other)
    {
        // The pen's dash pattern and phase are not copied, so a style made by the copy constructor
        // or makeSameObject has an empty pattern and zero phase.
        m_Pen.copy(other.m_Pen);
        m_Brush.copy(other.m_Brush);
        m_Mode = other.m_Mode;
    }  

    private Pen m_Pen = new Pen();
    private Brush m_Brush = new Brush();
    private int m_Mode = STYLE_MODE_NORMAL;
}
