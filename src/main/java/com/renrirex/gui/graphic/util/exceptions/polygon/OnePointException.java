package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Un seul point pour construire un polygone
 */
public class OnePointException extends PolygonException
{
	/**
	 * Cannot be corrected. correct() returns false without touching the polygon.
	 */
	public OnePointException(double[] polygon)
    { super(polygon); }
	
    @Override
    public boolean correct()
    throws SizeException, PolygonException
    {
    	// Pas de correction possible
    	return false;
    }
    
    @Override
    public boolean canCorrect()
    { return false; }
}
