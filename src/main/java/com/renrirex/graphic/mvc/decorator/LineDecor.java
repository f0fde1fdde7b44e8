/*
 * Keeps a line through two points as an equation and draws it across the visible region.
 * updateEquation turns the stored segment into slope alpha and intercept beta, or into x = alpha
 * when the line is vertical. draw rebuilds the segment's end points from that equation on each
 * call.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;

/** This decorator is a line (an infinite segment) */
public class LineDecor extends PageDecorator {

	public LineDecor() {
		// The points (0,0) and (0,1) have no x change, so the default is the vertical line x = 0.
		this( new VPoint(0,0), new VPoint(0,1));
	}
	
	public LineDecor( Segment seg ) {
		super();
		set(seg);
	}
	 
	public void setStyle(Style pStyle) {
		m_Segment.setStyle(pStyle);
	}
	
	public Style getStyle() { return m_Segment.getStyle(); }
	
	public LineDecor( VPoint p1, VPoint p2 ) {
		set(p1,p2);
	 }
	 
	public void set( VPoint p1, VPoint p2)  {
		m_Segment.set(p1,p2);
		updateEquation();
	}
	 
	public void set(Segment seg) {
		m_Segment = seg;
		updateEquation();
	}
	
	/** Draws the line across the whole visible region. */
	public void draw(GraphicDevice gd, IBound visible) {
		 VPoint p1 = visible.getLL();
		 VPoint p2 = visible.getUR();
		 if (!m_IsVertical) {
			p1.setY( alpha*p1.getX() + beta );
			p2.setY( alpha*p2.getX() + beta );
		} else {
			p1.setX( alpha );	
			p2.setX( alpha );
		}
		
	    // updateEquation is not called here because the new ends lie on the same line, so alpha
	    // and beta stay valid.
	    m_Segment.set(p1,p2);
		m_Segment.draw(gd);
	}
	
	public IIJLObject makeSame() {
		return new LineDecor( (Segment)m_Segment.makeSameObject() );
	}
	
	protected void updateEquation() {
		VPoint A = m_Segment.getPointA();
		VPoint B = m_Segment.getPointB();
		VPoint V = new VPoint(B).sub(A);
		m_IsVertical = (V.getX()==0);
		if (!m_IsVertical) {
			alpha = V.getY() / V.getX();
			// Intercept from the two points: A=(1,3), B=(3,7) gives (3*3-1*7)/(3-1) = 1, and alpha
			// = 4/2 = 2, so y = 2x+1.
			beta = (A.getY()*B.getX()-A.getX()*B.getY())/(B.getX()-A.getX());
		} else {
			alpha = A.getX();
		}
	}
	
	double alpha, beta; 
	boolean m_IsVertical;
	Segment m_Segment =new Segment();
	
}
