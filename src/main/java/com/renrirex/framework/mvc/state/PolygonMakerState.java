/*
 * Builds a Polygon point by point: each left release fixes the floating point and appends a new
 * one, and a double click fixes the final point and ends input.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Polygon;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.graphic.mvc.models.Scene;

/**
 * State for the creating of a poly
 */
public class PolygonMakerState extends PPMakerState {
	
	public PolygonMakerState()
	{
		setMode(PPMakerState.CLICKUP);
	}

	public boolean canApply()
	{
		return true;
	}
	
	/**
	 * @return a new PolygonMakerState
	 */		
	public State makeSameState()
	{
		return new PolygonMakerState();
	}

	/**
	 * Same steps as the base version, but canAddAndContinue gets m_LastPoint instead of an index,
	 * so input continues after each click until a double click sets that flag to 1.
	 */
	protected void onAddPoint(VPoint point)
	{
		boolean interrupt = false;
		m_HasStarted = true;

		// Create point when user creates a poly object
		if (m_Polypoint.getCount() == 0)
			m_Polypoint.addPoint(new VPoint(point));

		Pair addAndContinue = canAddAndContinue(point, m_LastPoint);
		if (isAborted() ? false : true) {
			if (((Boolean)addAndContinue.getFirst()).booleanValue() == true) {

				beforeAddPoint(point);
				m_Polypoint.setPoint(point, m_Polypoint.getCount() - 1);
				afterAddPoint(point);
				if (m_Polypoint.getCount() == 1)
					onFirstPoint();
			} else {
				m_Polypoint.removePoint(m_Polypoint.getCount() - 1);
			}
			if (((Boolean)addAndContinue.getSecond()).booleanValue() == true)
				m_Polypoint.addPoint(m_Polypoint.getPoint(m_Polypoint.getCount() - 1));
			else {
				if (isAborted() ? false : true)
					onLastPoint();
				interrupt = true;
			}

			if (!isInterrupted() && !isAborted())
				onUpdateObject();
			interrupt(interrupt || isInterrupted());
		}
	}

	public void onLeftDoubleClick(int nFlags, VPoint point)
	{
		// Trace: with m_LastPoint at 1, the double-click position is stored as the last point,
		// onLastPoint runs, the shape is rebuilt and the state is interrupted; onCancel then drops
		// this state's reference to the polygon.
		m_LastPoint = 1;
		VPoint inScreen = new VPoint(point);
		onAddPoint(getPage().screenToScene(inScreen));
		onCancel();
	}

	/**
	 * Create an IObject and return it 
	 */	
	protected AObject makeObject()
	{
		AObject result = new Polygon();
		return result;
	}


	protected void onUpdateObject()
	{
		// The polygon is rebuilt on every change from index 0 on, including the floating point.
		int size = m_Polypoint.getCount();
		((Polygon)getObjectEx()).clear();

		for( int i=0; i <size; i++ )
			((Polygon)getObjectEx()).addPoint(m_Polypoint.getPoint(i));

		update();
	}


	protected Pair canAddAndContinue(VPoint p, int index)
	{
		Pair result = new Pair(new Boolean(true), new Boolean(true));
		if (index == 1)
			result.setSecond(new Boolean(false));
		return result;
	}

	protected void addObjectToScene()
	{
		Scene pScene = getScene();

		// An empty polygon is not added, but the pages are refreshed either way.
		if (((Polygon)getObjectEx()).getCount() > 0)
			pScene.add(getObjectEx());
        pScene.UpdateAllPages(null, null);
	}

	/**
	 * 0 while clicks continue, 1 once a double click asks for the last point.
	 */
	private int m_LastPoint = 0;
}
