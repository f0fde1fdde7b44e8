/*
 * A circle maker that takes its object style from the graphic controller's current style.
 * makeSameState returns this subclass, so the styling carries over to the next circle.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.style.Style;

public class CircleStyledMakerState extends CircleMakerState
{
	public Style getObjectStyle()
	{
		return getGraphicCtrl().getObjectStyle();
	}
	
	public State makeSameState() {
  	    return new CircleStyledMakerState();
  	}
}
