/*
 * Holds a polygon and a point index but offers no correction: canCorrect() and correct() both
 * return false, so the polygon is never replaced here.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

public class MultiCrossPolygonException extends PolygonException
{
	public MultiCrossPolygonException(double[] polygon, int index)
    {
		super(polygon);
		setPointIndex(index);
    }
	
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
    
	public int getPointIndex()
	{ return m_pointIndex; }
	
	public void setPointIndex(int index)
	{ m_pointIndex = index; }
	
	int m_pointIndex = -1;
}
