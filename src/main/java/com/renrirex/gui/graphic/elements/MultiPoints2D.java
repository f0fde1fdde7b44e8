package com.renrirex.gui.graphic.elements;

import java.awt.geom.Point2D;

/**
 * Collection de coordonnees XY.
 */
public interface MultiPoints2D extends Element2D
{
	/**
	 * Efface les coordonnees existantes.
	 */
	public void 										clear();
	
	/**
	 * Valid indexes for set, remove, getX and getY run from 0 to getCount() - 1.
	 */
	public int 											getCount();
	
	public void 										add( Point2D.Double p );
	
	public void 										add( double x, double y );
	
	public void 										set( int index, Point2D.Double p );
	
	public void 										set( int index, double x, double y );
	
	public void 										remove( int index );
	
	/**
	 * XY dans la limite de getCount.
	 */
	public double[] 									getPoints();

	/**
	 * @see #setPoints(double[], int, int)
	 */
	public void											setPoints( double[] points );
	
	/**
	 * Replaces the current points with those taken from the given range of the array.
	 */
	public void											setPoints( double[] points, int start, int length );

	public double 										getX( int index );
	
	public double 										getY( int index );
}
