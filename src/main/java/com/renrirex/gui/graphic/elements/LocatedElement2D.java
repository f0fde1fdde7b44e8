/*
 * Position accessors for single-point elements; in Label2D and Marker2D each setter stores the
 * coordinate and invalidates.
 */
package com.renrirex.gui.graphic.elements;

import java.awt.geom.Point2D;

public interface LocatedElement2D
{
	public void															setX( double x );
	
	public double														getX();
	
	public void															setY( double y );
	
	public double														getY();
	
	public void															setLocation( Point2D.Double p );
	
	public void															setLocation( double x, double y );
}
