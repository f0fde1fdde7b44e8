/*
 * Builds a RectangleDroit from two points in CLICKDOWNUP mode: the press fixes the first, mouse
 * moves drag the second, and the release fixes it and ends input.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Pair;

/**
 * Un etat generique pour la creation des objects rectangle.
 *
 */
public class RectMakerState extends PPMakerState {
	
	public RectMakerState()
	{
		setMode(PPMakerState.CLICKDOWNUP);
	}

	/**
	 * return true only if the bound of the object is not empty
	 */		
	public boolean canApply()
	{
		RectangleDroit pRect = (RectangleDroit)getObjectEx();
		RectTools tools = new RectTools(pRect);
		return !tools.isEmpty();
	}

	public State makeSameState()
	{
		return new RectMakerState();
	}

	protected VPoint getFirstPoint()
	{
		VPoint result = null;
		result = m_Polypoint.getPoint(0);
		return result;
	}

	/**
	 * Before the second point exists, the getPoint failure is caught and the first point is
	 * reused, so the rectangle is set from one point twice.
	 */
	protected VPoint getSecondPoint()
	{
		VPoint result = null;
		try {
			result = m_Polypoint.getPoint(1);
		} catch (IndexOutOfBoundsException ex) {
			result = m_Polypoint.getPoint(0);
		}
		return result;
	}

	protected Pair canAddAndContinue(VPoint p, int index)
	{
	    Pair result = new Pair(new Boolean(true), new Boolean(true));
	    // Index 1 is the second point, so input stops after it.
	    if (index == 1)
	        result.setSecond(new Boolean(false));
	    return result;
	}

	/**
	 * Create an IObject and return it 
	 */	
	protected AObject makeObject()
	{
		AObject pResult = new RectangleDroit();
		return pResult;
	}

	protected void onUpdateObject()
	{
		RectangleDroit pRect = (RectangleDroit)getObjectEx();
		pRect.set(getFirstPoint(), getSecondPoint());
		update();
	}
}
