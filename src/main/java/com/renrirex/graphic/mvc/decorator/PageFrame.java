/*
 * Draws the page frame as the device's rectangle over the bound given to draw; makeSame returns a
 * fresh frame, which starts active.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;

/** Frame of the page */
public class PageFrame extends PageDecorator {

	public void draw( GraphicDevice gd, IBound strcFrame ) {
		gd.drawRectDroit(strcFrame);	
	}
	
	public IIJLObject makeSame() { return new PageFrame(); }
	
}
