/*
 * Point list drawn through the renderer's overload for this type, and hit-tested by
 * PolygonUtilities.hitLines on the flat XY array returned by getPoints.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.PolygonUtilities;

public class PolyLines2D extends PolyPoints2D implements Lines2D
{
	protected void renderElement( Renderer render )
	{
		render.render( this );
	}
	
	public boolean hit( double x, double y, double w, double h )
	{
		return PolygonUtilities.hitLines( getPoints(), x, y, w, h );
	}
}
