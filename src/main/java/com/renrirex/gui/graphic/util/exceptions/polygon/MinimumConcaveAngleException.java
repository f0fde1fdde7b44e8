/*
 * Flags a concave point whose angle is inadequate, identified by its index in the polygon array.
 * correct() replaces the polygon with the result of
 * PolygonCoherencyUtilities.correctInadequateConcaveAngle for that index, and returns true
 * whenever that call returns without throwing.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.PolygonCoherencyUtilities;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Un point concave dont l'angle n'est pas adéquat ; correct() corrige le polygone.
 */
public class MinimumConcaveAngleException extends PolygonException
{
	public MinimumConcaveAngleException(double[] polygon, int index)
	{
		super(polygon);
		setPointIndex(index);
	}
	
	@Override
	public boolean correct()
	throws SizeException, PolygonException
	{
		double[] newPolygon =
			PolygonCoherencyUtilities.correctInadequateConcaveAngle(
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
