/*
 * Wraps a java.awt.Font that is built lazily from an attribute map. Each setter writes a
 * TextAttribute into the map from getAttributes and clears m_Font, and the next getFont rebuilds
 * the font from the whole map, so several settings can be made before a single rebuild. When a
 * Font is supplied directly, the map is dropped and recreated from that font's own attributes on
 * the next edit. The is* queries and getters read the built Font rather than the map.
 */
package com.renrirex.graphic.core.style;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class TFont implements Serializable
{

    public TFont()
    {
        setBaseName( "Default" );
    }

    public TFont( TFont other )
    {
        setFont(other.getFont() );
    }

    public TFont( Font other )
    {
        setFont(other);
    }

    public static final int eNormal = 0;
    public static final int eItalic = 1;
    public static final int eOblique = 2;
    public static final int eMonospace = 0;
    public static final int eProportionnal = 1;

    protected Map getAttributes()
    {
        /*Create a map filled with the attributes*/
        Map result = m_AttributesMap;
        // The map is cached after the first call. Without a font it starts empty; otherwise it is
        // seeded from the current font's attributes, so edits build on that font's settings.
        if ( result == null ){
            if ( m_Font == null )
                result = new Hashtable();
            else
                result = m_Font.getAttributes();
            m_AttributesMap = result;
        }
        return result;
    }

    private void createFont()
    {
        m_Font = new Font( getAttributes() );
    }

    protected void setFont( Font other )
    {
        m_Font = other;
        // Dropping the map makes the next getAttributes reseed from the new font, so settings from
        // the old font are not carried over.
        m_AttributesMap = null;
    }

    public boolean setItalic()
    {
        setItalic( true );
        return true;
    }

    public void setItalic( boolean val )
    {
        if ( val )
            getAttributes().put(TextAttribute.POSTURE,TextAttribute.POSTURE_OBLIQUE);
        else
            getAttributes().put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        // Clearing m_Font makes the next getFont rebuild with the new posture.
        m_Font = null;
    }

    public boolean isItalic()
    {        
        return getFont().isItalic();
    }

    public boolean setRegular()
    {
        getAttributes().put(TextAttribute.POSTURE,TextAttribute.POSTURE_REGULAR);
        m_Font=null;
        return true;
    }

    public boolean isRegular()
    {
        // True only when the font is neither italic nor bold, so a thin weight still counts as
        // regular.
        boolean result = (!isItalic() && !isBold());
        return result;
    }

    public boolean setBold()
    {
        setBold(true);
        return true;
    }

    public void setBold(boolean val)
    {
        if(val)
            getAttributes().put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        else
            getAttributes().put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        m_Font=null;
    }

    public boolean isBold()
    {
    	return getFont().isBold();
    }

    public boolean setThin()
    {
    	getAttributes().put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRA_LIGHT);
        m_Font=null;
        return true;
    }

    public boolean isThin()
    {
        boolean result=false;
        // Reads the built font's attributes; a font with no WEIGHT entry is reported as not thin.
        if(getFont().getAttributes().containsKey(TextAttribute.WEIGHT))
        {
            result=getFont().getAttributes().get(TextAttribute.WEIGHT).equals(TextAttribute.WEIGHT_EXTRA_LIGHT);
        }
        return result;
    }

    public boolean setUnderlined()
    {
        getAttributes().put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        m_Font=null;
        return true;
    }

    public boolean unsetUnderlined()
    {
        // Removes the key rather than storing underline-off, so the rebuilt font has no underline.
        getAttributes().remove(TextAttribute.UNDERLINE);
        m_Font=null;
        return true;
    }

    public boolean isUnderlined()
    {
        boolean result=false;
        if(getFont().getAttributes().containsKey(TextAttribute.UNDERLINE))
        {
            result=getFont().getAttributes().get(TextAttribute.UNDERLINE).equals(TextAttribute.UNDERLINE_ON);
        }
        return result;
    }

    public void setBaseName(String name)
    {   
        getAttributes().put( TextAttribute.FAMILY, name );
        m_Font = null;
    }

    public String getBaseName()
    {
        return getFont().getName();
    }

    public Font getFont()
    {
        // Rebuilds only after a setter has cleared m_Font; otherwise repeated calls return the
        // same Font.
        if (m_Font == null)
        {
            createFont();
        }
        return m_Font;
    }

    public void setSize(double size)
    {
        // Font.getSize returns an int, so getSize does not report a fractional size set here
        // exactly.
        getAttributes().put(TextAttribute.SIZE, new Float(size) );
        m_Font=null;
    }
    
    public double getSize()
    {
        return getFont().getSize();
    }

    public VPoint sizeOfText(final String text, final GraphicDevice graphic)
    {
        // The device must be a GdGraphics or the cast throws ClassCastException; its
        // FontRenderContext makes the bounds match how that device renders text.
        GdGraphics gd = (GdGraphics) graphic;
        FontRenderContext frc = gd.getGraphics().getFontRenderContext();
        Rectangle2D bounds = getFont().getStringBounds(text, frc);
        return new VPoint(bounds.getWidth(), bounds.getHeight());
    }

    public TFont makeSameObject()
    {
        // The copy starts from the same Font instance, built first if needed, and keeps its own
        // attribute map from then on.
        return new TFont(this);
    }

    public TFont makeDeepSameObject()
    {
        // Returns the same result as makeSameObject; no deeper copy is made.
        return makeSameObject();
    }

    private Font m_Font = null;
    private Map m_AttributesMap = null;
}
