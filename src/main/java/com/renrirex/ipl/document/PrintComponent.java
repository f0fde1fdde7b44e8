/*
 * Prints an AWT Component across a grid of pages: each print call draws one page by shifting and
 * clipping the graphics to that page's slice of a scaled drawing of the whole component.
 * getDocument and setDocument narrow the stored document to Component and throw a RuntimeException
 * for any other type.
 */
package com.renrirex.ipl.document;

import com.renrirex.ipl.format.PageOptions;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

public class PrintComponent extends AbstractPrintDocument implements PrintDocument 
{
	public PrintComponent() 
	{
	}

	public void print(Graphics g, int numRowPage, int numColumnPage, int nbPagesRow, int nbPagesColumn, Dimension areaTarget, PageOptions po)
	{
		Component doc = getDocument();
		double width = areaTarget.getWidth();
		double height = areaTarget.getHeight();
		// Page numbers start at 1, so row 2, column 3 with a 500 by 700 area starts at x = 1000, y
		// = 700 in the scaled drawing.
		double x = (numColumnPage - 1) * width;
		double y = (numRowPage - 1) * height;
		((Graphics2D)g).translate( (int)(-x), (int)(-y));
		Shape clipInitial = ((Graphics2D)g).getClip();
		((Graphics2D)g).setClip((int)x, (int)y, (int)width, (int)height);
		// The component is scaled to span the whole page grid while keeping its aspect ratio: 2
		// columns of width 500 and a component 2000 wide give scaleX 0.5, and the smaller of
		// scaleX and scaleY is used.
		double scaleX = (nbPagesColumn * width) / doc.getWidth();
		double scaleY = (nbPagesRow * height) / doc.getHeight();
		double scale = Math.min(scaleX, scaleY);
		((Graphics2D)g).scale(scale, scale);
		// The lines after this undo the scale, clip and translation in reverse order so later
		// drawing on the same Graphics is not shifted or clipped.
		doc.print(g);
		((Graphics2D)g).scale(1 / scale, 1 / scale);
		((Graphics2D)g).setClip(clipInitial);
		((Graphics2D)g).translate((int)x, (int)y);
	}


	public Component getDocument() 
	{
		Object result = super.getDocument();
		if (result instanceof Component) {
			result = (Component) result;
		} else {
			String classStr = result.getClass().getName();
			throw new RuntimeException("Invalid objet '" + classStr
					+ "'. Must be Component type.");
		}
		return (Component) result;
	}


	public void setDocument(Object doc) 
	{
		if (doc == null) {
			throw new NullPointerException();
		} else if (!(doc instanceof Component)) {
			String classStr = doc.getClass().getName();
			throw new RuntimeException("Invalid objet '" + classStr
					+ "'. Must be Component type.");
		}
		m_Document = doc;
	}
}
