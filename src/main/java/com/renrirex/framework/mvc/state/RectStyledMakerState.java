package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.style.Style;

/**
 * The state for creating rectangular shape with a default style 
 */
public class RectStyledMakerState extends RectMakerState {

	/**
	 * Undo is off for this state, and removeObjectFromScene is empty, so this state never removes
	 * an added rectangle.
	 */
	public boolean canUndone()
	{
		return false;
	}

	/**
	 * @return a new RectStyledMakerState
	 */		
	public State makeSameState()
	{
		return new RectStyledMakerState();
	}
	
	/**
	 * @return the style of the IObject
	 */		
	public Style getObjectStyle()
	{
		// New rectangles use the graphic control's current style.
		return getGraphicCtrl().getObjectStyle();
	}

    /**
     * Overridden to do nothing
     */	
    public void removeObjectFromScene()
    {
    	
    }
	
}
