/*
 * Describes a polygon in which one component lies inside another, and keeps the polygon, a
 * component list and that component's index. correct() passes all three to
 * PolygonCoherencyUtilities.correctIncludedComponent, stores the returned array as the new polygon
 * and returns true. A SizeException or PolygonException from that call propagates before
 * setPolygon runs, so the stored polygon stays unchanged.
 */
package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.PolygonCoherencyUtilities;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

import java.util.Vector;

/** Une des composantes est inclue dans une autre.
 */
public class IncludedComponentException extends PolygonException
{
	public IncludedComponentException(double[] polygon, Vector components, int componentIndex)
    {
		super(polygon);
		setComponents(components);
		setComponentIndex(componentIndex);
    }
	
    @Override
    public boolean correct()
    throws SizeException, PolygonException
    {
    	double[] newPolygon =
			PolygonCoherencyUtilities.correctIncludedComponent(
			getPolygon(), getComponents(), getComponentIndex());
		setPolygon(newPolygon);
		return true;
    }
    
    @Override
    public boolean canCorrect()
    { return true; }
    
    public Vector getComponents()
	{ return m_components; }
	
	public void setComponents(Vector components)
	{ m_components = components; }
	
	public int getComponentIndex()
	{ return m_componentIndex; }
	
	public void setComponentIndex(int componentIndex)
	{ m_componentIndex = componentIndex; }
	
	Vector m_components;
	int m_componentIndex;
}
