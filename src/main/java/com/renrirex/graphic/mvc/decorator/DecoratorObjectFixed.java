/*
 * Draws the wrapped object in window coordinates instead of page coordinates. During the draw it
 * replaces the device's visible area with one the size of the window and origin 0,0, then restores
 * the previous visible area.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;

public class DecoratorObjectFixed extends DecoratorObject {
  public DecoratorObjectFixed() {
  }

  public DecoratorObjectFixed(DecoratorObjectFixed other) {
	super(other);
  }

  public void draw(GraphicDevice gd, IBound visible) {
	if(hasAObject() && isActive()){
		AObject temp=(AObject)m_pAObject;
		IBound currentVA=gd.getVisibleArea();
		// Example: for an 800 by 600 window, the temporary visible area runs from 0,0 to 800,600.
		// The object is drawn with draw rather than _DrawWithStyle.
		IBound tempVA=gd.getWindowRect().dup();
		tempVA.set(new VPoint(0.0,0.0), new VPoint(tempVA.width(), tempVA.height()));
		gd.setVisibleArea(tempVA);
		temp.draw(gd);
		gd.setVisibleArea(currentVA);
	}
  }

  public IIJLObject makeSame() {
	return new DecoratorObjectFixed(this);
  }
}
