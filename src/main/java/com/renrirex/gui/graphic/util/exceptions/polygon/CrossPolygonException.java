/*
 * Records a polygon with the indices of two crossing segments and a point, and can replace the
 * polygon with the array that PolygonCoherencyUtilities.correctCrossPolygon returns for those
 * values. The one-argument constructor leaves both indices at -1 and the point null.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.PolygonCoherencyUtilities;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

public class CrossPolygonException extends PolygonException
{
	public CrossPolygonException(double[] polygon, double[] pt, int seg1Index, int seg2Index)
    {
		super(polygon);
		setSegment1Index(seg1Index);
		setSegment2Index(seg2Index);
		setPoint(pt);
    }
	
	/** Sans segments ni point d'intersection : correct() ne corrige alors rien.
	*/
	public CrossPolygonException(double[] polygon)
    { super(polygon); }
	
	@Override
	public boolean correct()
    throws SizeException, PolygonException
    {
		// Correction runs only when both segment indices are non-negative. With the default -1
		// indices, correct() returns false and keeps the polygon.
		boolean result =
			(getSegment1Index() >= 0) &&
			(getSegment2Index() >= 0);
		if (result) setPolygon(
			PolygonCoherencyUtilities.correctCrossPolygon(
			getPolygon(), getPoint(), getSegment1Index(), getSegment2Index()));
		return result;
    }
    
    @Override
    public boolean canCorrect()
    { return true; }
    
    public int getSegment1Index()
	{ return m_segment1Index; }
	
	public void setSegment1Index(int index)
	{ m_segment1Index = index; }
	
	public int getSegment2Index()
	{ return m_segment2Index; }
	
	public void setSegment2Index(int index)
	{ m_segment2Index = index; }
	
	public double[] getPoint()
	{ return m_point; }
	
	/**
	 * Stores a clone, so later edits to the caller's array do not reach this exception; a null
	 * argument throws NullPointerException.
	 */
	public void setPoint(double[] pt)
	{ m_point = pt.clone(); }
	
	int m_segment1Index = -1;
	int m_segment2Index = -1;
	double[] m_point = null;
}
