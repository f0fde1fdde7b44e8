/*
 * Describes named paper sizes held in millimetres and converts them to other units on request. The
 * constants take their sizes from MediaSize.ISO, and s_PaperList collects most of them, in order,
 * for callers that need a list of choices. Width and height are multiplied by a per-millimetre
 * factor, such as s_MM, s_PIXEL or s_INCH, so each getter result is in the unit that factor stands
 * for.
 */
package com.renrirex.ipl.utils;

import javax.print.attribute.standard.MediaSize;

public class PaperFormat {
	/**
	 * Each constant reads both sides in millimetres from the ISO media size, width first; A4, for
	 * example, gives 210 by 297.
	 */
	public static final PaperFormat A0 = new PaperFormat("A0", MediaSize.ISO.A0.getX(MediaSize.MM), MediaSize.ISO.A0.getY(MediaSize.MM));
	public static final PaperFormat A1 = new PaperFormat("A1", MediaSize.ISO.A1.getX(MediaSize.MM), MediaSize.ISO.A1.getY(MediaSize.MM));
	public static final PaperFormat A2 = new PaperFormat("A2", MediaSize.ISO.A2.getX(MediaSize.MM), MediaSize.ISO.A2.getY(MediaSize.MM));
	public static final PaperFormat A3 = new PaperFormat("A3", MediaSize.ISO.A3.getX(MediaSize.MM), MediaSize.ISO.A3.getY(MediaSize.MM));
	public static final PaperFormat A4 = new PaperFormat("A4", MediaSize.ISO.A4.getX(MediaSize.MM), MediaSize.ISO.A4.getY(MediaSize.MM));
	public static final PaperFormat A5 = new PaperFormat("A5", MediaSize.ISO.A5.getX(MediaSize.MM), MediaSize.ISO.A5.getY(MediaSize.MM));
	public static final PaperFormat A6 = new PaperFormat("A6", MediaSize.ISO.A6.getX(MediaSize.MM), MediaSize.ISO.A6.getY(MediaSize.MM));
	public static final PaperFormat A7 = new PaperFormat("A7", MediaSize.ISO.A7.getX(MediaSize.MM), MediaSize.ISO.A7.getY(MediaSize.MM));
	public static final PaperFormat A8 = new PaperFormat("A8", MediaSize.ISO.A8.getX(MediaSize.MM), MediaSize.ISO.A8.getY(MediaSize.MM));
	public static final PaperFormat A9 = new PaperFormat("A9", MediaSize.ISO.A9.getX(MediaSize.MM), MediaSize.ISO.A9.getY(MediaSize.MM));
	public static final PaperFormat A10 = new PaperFormat("A10", MediaSize.ISO.A10.getX(MediaSize.MM), MediaSize.ISO.A10.getY(MediaSize.MM));
	public static final PaperFormat B0 = new PaperFormat("B0", MediaSize.ISO.B0.getX(MediaSize.MM), MediaSize.ISO.B0.getY(MediaSize.MM));
	public static final PaperFormat B1 = new PaperFormat("B1", MediaSize.ISO.B1.getX(MediaSize.MM), MediaSize.ISO.B1.getY(MediaSize.MM));
	public static final PaperFormat B2 = new PaperFormat("B2", MediaSize.ISO.B2.getX(MediaSize.MM), MediaSize.ISO.B2.getY(MediaSize.MM));
	public static final PaperFormat B3 = new PaperFormat("B3", MediaSize.ISO.B3.getX(MediaSize.MM), MediaSize.ISO.B3.getY(MediaSize.MM));
	public static final PaperFormat B4 = new PaperFormat("B4", MediaSize.ISO.B4.getX(MediaSize.MM), MediaSize.ISO.B4.getY(MediaSize.MM));
	public static final PaperFormat B5 = new PaperFormat("B5", MediaSize.ISO.B5.getX(MediaSize.MM), MediaSize.ISO.B5.getY(MediaSize.MM));
	public static final PaperFormat B6 = new PaperFormat("B6", MediaSize.ISO.B6.getX(MediaSize.MM), MediaSize.ISO.B6.getY(MediaSize.MM));
	public static final PaperFormat B7 = new PaperFormat("B7", MediaSize.ISO.B7.getX(MediaSize.MM), MediaSize.ISO.B7.getY(MediaSize.MM));
	public static final PaperFormat B8 = new PaperFormat("B8", MediaSize.ISO.B8.getX(MediaSize.MM), MediaSize.ISO.B8.getY(MediaSize.MM));
	public static final PaperFormat B9 = new PaperFormat("B9", MediaSize.ISO.B9.getX(MediaSize.MM), MediaSize.ISO.B9.getY(MediaSize.MM));
	public static final PaperFormat B10 = new PaperFormat("B10", MediaSize.ISO.B10.getX(MediaSize.MM), MediaSize.ISO.B10.getY(MediaSize.MM));
	public static final PaperFormat C3 = new PaperFormat("C3", MediaSize.ISO.C3.getX(MediaSize.MM), MediaSize.ISO.C3.getY(MediaSize.MM));
	public static final PaperFormat C4 = new PaperFormat("C4", MediaSize.ISO.C4.getX(MediaSize.MM), MediaSize.ISO.C4.getY(MediaSize.MM));
	public static final PaperFormat C5 = new PaperFormat("C5", MediaSize.ISO.C5.getX(MediaSize.MM), MediaSize.ISO.C5.getY(MediaSize.MM));
	public static final PaperFormat C6 = new PaperFormat("C6", MediaSize.ISO.C6.getX(MediaSize.MM), MediaSize.ISO.C6.getY(MediaSize.MM));
	public static final PaperFormat DESIGNATED_LONG = new PaperFormat("DESIGNATED_LONG", MediaSize.ISO.DESIGNATED_LONG.getX(MediaSize.MM), MediaSize.ISO.DESIGNATED_LONG.getY(MediaSize.MM));


	/**
	 * Package-private and stored in millimetres; neither the constructor nor any method checks the
	 * values.
	 */
	double m_Width;
	double m_Height;

	String m_Name;

	public PaperFormat( String name, double width, double height) {
		m_Name = name;
		m_Width = width;
		m_Height = height;
	}
	
	/**
	 * Returns the height scaled by a factor per millimetre: for A4, getHeight(s_PIXEL) is 297 ×
	 * 2.8346… ≈ 841.9 and getHeight(s_INCH) is about 11.69.
	 */
	public double getHeight( double unit ) {
		return m_Height * unit;
	}
	
	public double getWidth( double unit ) {
		return m_Width * unit;
	}
	
	public String getName() {
		return m_Name;
	}
	
	public String toString() {
		return getName() + " - (" + this.getDimensionToString() + ") ";
	}
	
	/**
	 * Scales by s_MM, which is 1.0, so A4 shows as 210.0x297.0 mm and toString gives "A4 -
	 * (210.0x297.0 mm) " with a trailing space.
	 */
	public String getDimensionToString() {
		return m_Width * s_MM + "x" + m_Height * s_MM + " mm";
	}
	
    /**
     * Builds a new instance from the same three fields instead of calling Object.clone, so no
     * Cloneable is needed and no CloneNotSupportedException can occur.
     */
    public Object clone() {
		PaperFormat result = new PaperFormat(m_Name, m_Width, m_Height);
		return result;
	}

    
    /**
     * Factors per millimetre: s_PIXEL is 72/25.4, the 1/72-inch unit used by java.awt.print, and
     * s_INCH is 1/25.4. These fields are not final, so a change to s_MM alters
     * getDimensionToString output.
     */
    public static double s_MM = 1.0d;
    public static double s_PIXEL = 2.834645669291339d;
    public static double s_INCH = 0.03937007874015748d;
	
	/**
	 * Must stay below the constants it lists: static fields initialise in text order, so if it
	 * were moved above them it would hold nulls. A0 and B0 are not in this list.
	 */
	public static PaperFormat [] s_PaperList = { A1, A2, A3, A4, A5, A6, A7, A8, A9, A10,
			B1, B2, B3, B4, B5, B6, B7, B8, B9, B10,
			C3, C4, C5, C6, DESIGNATED_LONG,};
	

	
}
