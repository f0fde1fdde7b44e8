/*
 * Holds an RGB color as three ints and converts it to and from a packed ARGB int, java.awt.Color
 * and a hue/lightness/saturation form. The hue, lightness and saturation accessors all go through
 * getHLS and setHLS. Changing one of them recomputes the other two from the current RGB and writes
 * a fresh RGB back, so integer rounding can shift values slightly on each round trip. Components
 * are not range-checked on entry; only the byte getters assert 0..255. The static color constants
 * are ordinary mutable instances, and Brush and Pen copy them rather than holding them.
 */
package com.renrirex.graphic.core.style;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

import java.io.Serializable;

/*!
\brief Define a color
*/
public class Color extends IJLObject implements Serializable
{    
    public Color()
    {        
        m_Red = 0;
        m_Green = 0;
        m_Blue = 0;
    }

    public Color( final int red ,final int green ,final int blue )
    {
    	m_Red = red ;
        m_Green = green ;
        m_Blue = blue ;
    }

    public Color( final Color color )
    {	
    	m_Red = color.m_Red;
    	m_Green = color.m_Green;
    	m_Blue = color.m_Blue;	
    }

    //! Return the red component
    public int getRed() { return m_Red;}
    //! Return the green component
    public int getGreen() { return m_Green; }
    //! Return the blue component
    public int getBlue() { return m_Blue; }

    public final byte getRedByte(){
        // The assert only runs with assertions enabled; otherwise the cast keeps the low 8 bits,
        // so 200 becomes the signed byte -56.
        assert (m_Red >= 0) && (m_Red < 256 );
        return ( byte )m_Red;
    }

    public final byte getGreenByte(){
        assert (m_Green >= 0) && (m_Green < 256 );
        return ( byte )m_Green;        
    }

    public final byte getBlueByte(){
        assert (m_Blue >= 0) && (m_Blue < 256 );
        return ( byte )m_Blue;        
    }
    
    public void setRed( final  int red) { m_Red = red; }
    public void setGreen( final  int green) { m_Green = green; }
    public void setBlue( final  int blue) { m_Blue = blue; }

    public void setRGB( final int r ,final int g ,final int b)
    {
        m_Red=r;
        m_Blue=b;
        m_Green=g;
    }

    /**
     * Lightness and saturation are read from the current RGB before setHLS rewrites it, so the
     * other two components are preserved up to rounding.
     */
    public void setHue( final int hue ) { setHLS(hue, getLightness(), getSaturation()); }
    public int getHue(){
        return getHLS()[0];
    }

    public void setLightness( final int lightness ) { setHLS(getHue(), lightness, getSaturation()); }
    public int getLightness(){
        return getHLS()[1];
    }

    public void setSaturation( final int saturation ) { setHLS(getHue(), getLightness(), saturation); }
    public int getSaturation(){
        return getHLS()[2];
    }

    //! Sets the color from hue in degrees, lightness 0..255 and saturation 0..255
    public void setHLS( final int hue , final int lightness , final int saturation)
    {
        // Scales hue to 0..1 of a turn and lightness and saturation to 0..1. q and p are the
        // highest and lowest channel values of the result: q is l(1+s) for dark colors and l+s-ls
        // for light ones.
        double h = hue / 360.0, l = lightness / 255.0, s = saturation / 255.0;
        double q = ( l < 0.5 ) ? l * ( 1 + s ) : l + s - l * s, p = 2 * l - q;
        int[] c = new int[3];
        for ( int i = 0; i < 3; i++ )
        {
            // For i = 0, 1, 2 the hue is shifted by +1/3, 0 and -1/3 for red, green and blue. The
            // double modulo wraps negatives into 0..1, e.g. h = 0 for blue gives -1/3, which
            // becomes 2/3.
            double t = ( ( h + ( 1 - i ) / 3.0 ) % 1 + 1 ) % 1;
            // The channel rises from p to q below 1/6, stays at q up to 1/2, falls back to p by
            // 2/3 and stays at p after that. Example: hue 0, lightness 128, saturation 255 gives q
            // = 1.0 and p ≈ 0.004. Red (t = 1/3) gets q → 255, green (t = 0) gets p → 1, and blue
            // (t = 2/3) gets p → 1, giving (255, 1, 1).
            double v = ( t < 1 / 6.0 ) ? p + ( q - p ) * 6 * t : ( t < 0.5 ) ? q : ( t < 2 / 3.0 ) ? p + ( q - p ) * ( 2 / 3.0 - t ) * 6 : p;
            c[i] = ( int )Math.round( v * 255 );
        }
        setRGB( c[0], c[1], c[2] );
    }

    //! Returns { hue in degrees 0..359, lightness 0..255, saturation 0..255 }
    public int[] getHLS()
    {
        // L is the rounded midpoint of max and min. S divides the spread d by max+min for dark
        // colors and by 510-max-min for light ones, scaled to 255. Example: (255, 0, 0) gives d =
        // 255, L = 256/2 = 128 and S = 255*255/255 = 255.
        int max = Math.max( m_Red, Math.max( m_Green, m_Blue ) ), min = Math.min( m_Red, Math.min( m_Green, m_Blue ) );
        int d = max - min, H = 0, L = ( max + min + 1 ) / 2, S = 0;
        if ( d > 0 )
        {
            S = ( 255 * d ) / ( ( max + min <= 255 ) ? max + min : 510 - max - min );
            // The largest channel picks the sector: red gives -1..1, green 1..3 and blue 3..5, in
            // units of 60 degrees, and red wins ties. Adding 360 before the modulo keeps negative
            // hues in range, e.g. h = -0.5 gives -30 + 360 = 330.
            double h = ( max == m_Red ) ? ( double )( m_Green - m_Blue ) / d
                     : ( max == m_Green ) ? 2 + ( double )( m_Blue - m_Red ) / d : 4 + ( double )( m_Red - m_Green ) / d;
            H = ( ( int )Math.round( h * 60 ) + 360 ) % 360;
        }
        return new int[] { H, L, S };
    }

    @Override
    public String toString()
    {
        String result="";
        result+=" r="+getRed();
        result+=" g="+getGreen();
        result+=" b="+getBlue();
        return result;
    }

    //! Returns the color's value
    public final int getRGB()
    {                
        // Packs the color as 0xAARRGGBB with alpha forced to 255, and each mask keeps a component
        // inside its byte, e.g. (255, 128, 0) gives 0xFFFF8000.
        int value = (0xFF<<24) |((m_Red&0xFF)<<16) |((m_Green&0xFF)<<8) |((m_Blue&0xFF)<<0);
        return value;
    }

    public java.awt.Color convertToJava()
    {
        // java.awt.Color throws IllegalArgumentException if a component lies outside 0..255.
        java.awt.Color result = new java.awt.Color(getRed(),getGreen(),getBlue());
        return result;
    }

    public void setFromJava( final java.awt.Color color)
    {
        setRGB( color.getRed(),color.getGreen(),color.getBlue() );
    }

    public boolean isSameAs(Color c)
    {
        // Compares only the three components; a null argument throws NullPointerException.
        int r=c.getRed(),g=c.getGreen(),b=c.getBlue();
        return (r==getRed()&&g==getGreen()&&b==getBlue());
    }

    public Color getInverse()
    {
        // Mirrors each component within 0..255, e.g. (255, 128, 0) becomes (0, 127, 255).
        int r=255-getRed(),g=255-getGreen(),b=255-getBlue();
        return new Color(r,g,b);
    }

    /**
     * These are shared mutable instances: setRGB or copy on one of them changes it for every
     * holder.
     */
    public static Color COLOR_WHITE=new Color(255,255,255);
    public static Color COLOR_WHITE_SMOKE= new Color(245,245,245);
    public static Color COLOR_FLORAL_WHITE= new Color(255,250,240);
    
    public static Color COLOR_BLACK=new Color(0,0,0);
    public static Color COLOR_LIGHT_GREY=new Color(192,192,192);
    public static Color COLOR_GREY=new Color(128,128,128);
    public static Color COLOR_SNOW_SLATE_GREY=new Color(255,250,250);
    public static Color COLOR_DARK_SLATE_GREY=new Color(47,79,79);
    public static Color COLOR_SLATE_GREY=new Color(112,128,144);
    
    public static Color COLOR_RED=new Color(255,0,0);
    public static Color COLOR_DARK_RED=new Color(128,0,0);
    public static Color COLOR_LIGHT_RED=new Color(255,100,100);
    
    public static Color COLOR_GREEN=new Color(0,255,0);
    public static Color COLOR_DARK_GREEN=new Color(0,128,0);
    public static Color COLOR_LIGHT_GREEN=new Color(150,255,150);
    
    public static Color COLOR_BLUE=new Color(0,0,255);
    public static Color COLOR_DARK_BLUE=new Color(0,0,128);
    public static Color COLOR_LIGHT_BLUE=new Color(80,175,255);
    
    public static Color COLOR_BROWN=new Color(128,64,0);
    public static Color COLOR_LIGHT_BROWN=new Color(128,128,64);
    
    public static Color COLOR_YELLOW=new Color(255,255,0);
    
    public static Color COLOR_PINK=new Color(255,100,255);
    public static Color COLOR_DARK_PINK=new Color(255,0,255);    
    public static Color COLOR_LIGHT_PINK=new Color(255,150,255);
    
    public static Color COLOR_PURPLE=new Color(128,0,128);
    public static Color COLOR_DARK_PURPLE=new Color(100,0,100);
    public static Color COLOR_LIGHT_PURPLE=new Color(220,0,220);
        
    public static Color COLOR_GHOST_WHITEREY= new Color(248,248,255);
    public static Color COLOR_GAINSBORO= new Color(220,220,220);

    public static Color COLOR_MASK= new Color(200,50,200);
    public static Color COLOR_MAGENTA= new Color(248,128,244);
    
    
    public static Color COLOR_CYAN=new Color(0,255,255);
    public static Color COLOR_ORANGE=new Color(255,127,0);
    
    @Override
    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

    public Color makeSameObject()
    {
        return new Color(this);
    }

    /**
     * Overwrites this instance's components in place, which lets Brush and Pen keep their own
     * Color object while taking a new value.
     */
    public final void copy(Color other)
    {
        m_Red = other.m_Red;
        m_Green = other.m_Green;
        m_Blue = other.m_Blue;
    }

    protected int m_Red = 0;
    protected int m_Green = 0;
    protected int m_Blue = 0;
}
