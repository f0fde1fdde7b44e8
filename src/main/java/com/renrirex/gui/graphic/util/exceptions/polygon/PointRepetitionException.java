/*
 * Marks a component that repeats the same point consecutively, located by a point index. correct()
 * replaces the polygon with what PolygonCoherencyUtilities.correctPointRepetition returns for that
 * index and returns true. If that call throws, the stored polygon stays as it was.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.PolygonCoherencyUtilities;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Une composante possède deux fois le même point de manière consécutive.
 */
public class PointRepetitionException extends PolygonException
{
	public PointRepetitionException(double[] polygon, int index)
	{
		super(polygon);
		setPointIndex(index);
	}
	
	@Override
	public boolean correct()
	throws SizeException, PolygonException
	{
		double[] newPolygon =
			PolygonCoherencyUtilities.correctPointRepetition(
			getPolygon(), getPointIndex());
		setPolygon(newPolygon);
		return true;
	}
	
	@Override
	public boolean canCorrect()
	{ return true; }
	
	public int getPointIndex()
	{ return m_pointIndex; }
	
	public void setPointIndex(int index)
	{ m_pointIndex = index; }
	
	int m_pointIndex = -1;
}
