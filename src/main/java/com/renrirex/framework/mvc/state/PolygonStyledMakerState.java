package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.style.Style;

/**
 * The state for creating polygonal shape with a default style 
 */
public class PolygonStyledMakerState extends PolygonMakerState {

	/**
	 * @return the object style of the graphic controller
	 */		
	public Style getObjectStyle()
	{
		// New polygons take the graphic control's current style instead of the plain Style made by
		// PPMakerState.
		return getGraphicCtrl().getObjectStyle();
	}

	/**
	 * @return a new PolygonStyledMakerState
	 */		
	public State makeSameState()
	{
		return new PolygonStyledMakerState();
	}
}
