package com.renrirex.graphic.mvc.decorator;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;

/** Interface for decorator.
 * A decorator is the visual assistance inside background of a view.
 * */
public interface IPageDecorator {

	/**  iaccessor of the activate state.
	 * If a decorate is not active, it's not be painted. */
	boolean isActive();
	
	/** Activation of the decorate */
	void activate();
	
	/** Desactivate the decorator. */
	void desactivate();
	
	/** Draw the figure in a given device with a correct visible region. */
	void draw(GraphicDevice gd, IBound visible);
	 
}
