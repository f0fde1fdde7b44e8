/*
 * Wraps parallel int arrays of x and y coordinates as an AWT Shape whose only working part is its
 * path: the first size points, joined as an open polyline. The arrays are stored as given, so
 * later changes to them show up in the path. Every containment, bounds and intersection query
 * throws UnsupportedOperationException.
 */
package com.renrirex.graphic.core.device;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PolylineShape implements Shape {
    private int m_XPoints[];
    private int m_YPoints[];
    private int m_Size;
    
    public PolylineShape(int xPoints[], int yPoints[], int size) {
	m_XPoints = xPoints;
	m_YPoints = yPoints;
	m_Size = size;
    }
    
    public boolean contains(Point2D p) {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public boolean contains(double x, double y, double w, double h) {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public boolean contains(Rectangle2D r) {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public boolean contains(double x, double y) {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public Rectangle getBounds() {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public Rectangle2D getBounds2D() {
	throw new java.lang.UnsupportedOperationException();
    }
    
    /**
     * Walks the points in order. Index 0 gives SEG_MOVETO, later points give SEG_LINETO, and no
     * SEG_CLOSE is returned, so the line stays open. With size 3 it yields MOVETO p0, LINETO p1,
     * LINETO p2, and isDone becomes true when the index reaches 3.
     */
    class PolyLineShapePathIterator implements PathIterator {
	private int m_Index;
	private AffineTransform m_T;
	
	public PolyLineShapePathIterator(AffineTransform t) {
	    m_T = t;
	}
	
	
	public int getWindingRule() {
	    return WIND_EVEN_ODD;
	}
	
	public boolean isDone() {
	    return (m_Index==m_Size);
	}
	
	public void next() {
	    m_Index++;
	}
	
	public int currentSegment(float[] coords) {
	    coords[0] = m_XPoints[m_Index];
	    coords[1] = m_YPoints[m_Index];
	    // A null transform leaves the coordinates as they are; otherwise the single point is
	    // transformed in place in coords.
	    if (m_T != null) {
		m_T.transform(coords, 0, coords, 0, 1);
	    }
	    return (m_Index==0) ? SEG_MOVETO : SEG_LINETO;
	}
	
	public int currentSegment(double[] coords) {
	    coords[0] = m_XPoints[m_Index];
	    coords[1] = m_YPoints[m_Index];
	    if (m_T != null) {
		m_T.transform(coords, 0, coords, 0, 1);
	    }
	    return (m_Index==0) ? SEG_MOVETO : SEG_LINETO;
	}
    }
    
    public PathIterator getPathIterator(AffineTransform at) {
	return new PolyLineShapePathIterator(at);
    }
    
    /**
     * Flatness is ignored because the path has no curves to flatten.
     */
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
	return new PolyLineShapePathIterator(at);
    }
    
    public boolean intersects(Rectangle2D r) {
	throw new java.lang.UnsupportedOperationException();
    }
    
    public boolean intersects(double x, double y, double w, double h) {
	throw new java.lang.UnsupportedOperationException();
    }
}
