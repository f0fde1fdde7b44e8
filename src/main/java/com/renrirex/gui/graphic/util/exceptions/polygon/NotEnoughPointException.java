package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Pas assez de points pour construire le polygone.
 */
public class NotEnoughPointException extends PolygonException
{
	/**
	 * Cannot be corrected. correct() returns false without touching the polygon.
	 */
	public NotEnoughPointException(double[] polygon)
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
