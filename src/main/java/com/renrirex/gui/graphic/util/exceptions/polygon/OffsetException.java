package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Les offsets négatifs ne sont pas gérés.
 */
public class OffsetException extends PolygonException
{
	/**
	 * Built from a message only, so getPolygon() returns null for this exception.
	 */
	public OffsetException()
    { super("Les offset négatifs ne sont pas gérés"); }
	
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
