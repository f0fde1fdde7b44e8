/*
 * Shapes for point markers; DEFAULT_SIZE is Marker2D's default pixel size.
 */
package com.renrirex.gui.graphic.elements;

/**
 * Marqueur de point.
 */
public enum Marker
{
	NONE,
	BOX,
	CIRCLE,
	CROSS,
	TRIANGLE,
	POINT,
	PLUS,
	LOSANGE,
	MINUS,
	PIPE;
	
	public final static int					DEFAULT_SIZE		= 7;
}
