/*
 * A polygon error that keeps only the offending point array and cannot be corrected: canCorrect()
 * and correct() both return false, so the polygon stays unchanged.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

public class ComplexityException extends PolygonException
{
	public ComplexityException(double[] polygon)
    {
		super(polygon);
    }
	
    @Override
    public boolean correct()
    throws
		SizeException,
		PolygonException
    {
    	// Pas de correction possible
    	return false;
    }
    
    @Override
    public boolean canCorrect()
    {
    	return false;
    }
    
}
