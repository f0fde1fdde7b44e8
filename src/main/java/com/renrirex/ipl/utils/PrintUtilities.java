/*
 * Converts lengths between screen pixels and centimetres using the resolution that the AWT toolkit
 * reports for the screen.
 */
package com.renrirex.ipl.utils;

import java.awt.Toolkit;

public class PrintUtilities {

	/**
	 * The screen diagonal cancels out, so the scale is 2.54 divided by the resolution in dots per
	 * inch: at 96 dpi, 100 px gives about 2.65 cm.
	 */
	public static double convertPixelsToCm(double px)
	{
		double result = 0.0;

        double widthPx     = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        double heightPx    = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        double diagonalePx = Math.sqrt(widthPx*widthPx + heightPx*heightPx);
        double diagonaleCm = (diagonalePx/Toolkit.getDefaultToolkit().getScreenResolution())*2.54;
        double echelle = diagonaleCm/diagonalePx;

        result = px * echelle;
		return result;		
	}
	
	/**
	 * Inverse of convertPixelsToCm: at 96 dpi one centimetre is about 37.8 px.
	 */
	public static double convertCmToPixels(double cm)
	{
		double result = 0.0;
		double widthPx     = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        double heightPx    = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        double diagonalePx = Math.sqrt(widthPx*widthPx + heightPx*heightPx);
        double diagonaleCm = (diagonalePx/Toolkit.getDefaultToolkit().getScreenResolution())*2.54;
        double echelle = diagonalePx/diagonaleCm;

        result = cm * echelle;        
		return result;		
	}	
	
	public static final int s_PRINTER_MARGIN = 12;
}
