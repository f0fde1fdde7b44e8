/*
 * Implemented by a view that exposes its visible pixel area, the matching data-coordinate position
 * and a global area. It also registers ScaleListeners.
 */
package com.renrirex.colormap.gui.axis;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public interface Scalable
{
	public void setVisibleArea(Rectangle rect);
	
	public Rectangle getVisibleArea();
	
	public Rectangle2D.Double getVisiblePosition();
	
	public void setGlobalArea(Rectangle rect);
	
	public Rectangle getGlobalArea();
	
	public void addScaleListener(ScaleListener listener);
	
	public void removeScaleListener(ScaleListener listener);
}
