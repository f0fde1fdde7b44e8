/*
 * Signals a singular point at a given index of the polygon array. correct() substitutes the array
 * that PolygonCoherencyUtilities.correctSingularPoint returns for that index and returns true.
 * Because setPolygon runs only after that call, a thrown exception leaves the original polygon in
 * place.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.PolygonCoherencyUtilities;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/** Un point singulier dans le polygone ; correct() corrige le polygone.
 */
public class SingularPointException extends PolygonException
{
	public SingularPointException(double[] polygon, int index)
	{
		super(polygon);
		setPointIndex(index);
	}
	
	@Override
	public boolean correct()
	throws SizeException, PolygonException
	{
		double[] newPolygon =
			PolygonCoherencyUtilities.correctSingularPoint(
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
