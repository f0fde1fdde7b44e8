package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

/** A grille drawn as small crosses. */
public class GrilleCross extends PageDecorator {
	
	/** Constructor */
	public GrilleCross()
	{
		// Default cell is 1 by 1 with no style of its own, so getStyle hands out a fresh default
		// style.
		m_IntX = 1;
		m_IntY = 1;
		m_pStyle = null;
	}
	
	/** Constructor */
	public GrilleCross( double IntX, double IntY,  Style initialstyle )
	{
		m_IntX = IntX ;
		m_IntY = IntY ;
		setStyle( initialstyle );
	}
	
	/**
	 * The style is shared by reference. If the other grille has no style, this one gets its own
	 * default instance.
	 */
	public GrilleCross( GrilleCross other ) {
		m_IntX = other.getXScale();
		m_IntY = other.getYScale();
		m_pStyle = other.getStyle();
		m_Center.setX(other.getCenter().getX());
		m_Center.setY(other.getCenter().getY());
	}
	 
	
	/** IGetter of the X Scale. */
	public double getXScale( ) { return m_IntX; }
	
	/** ISetter of the X Scale. */
	public void setXScale( double xs ) {
		// A non-positive step would keep the drawing loops from advancing, so it is replaced by
		// 0.1. The constructors do not go through this check.
		if ( xs<=0 ) xs = 0.1;
		m_IntX = xs;	 
	}
	
	/** IGetter of the Y Scale. */
	public double getYScale( ) { return m_IntY; }
	/** ISetter of the Y Scale. */
	public void setYScale( double ys ) {
		if ( ys<=0 ) ys = 0.1;
		m_IntY = ys;
	}
		
		
	/** ISetter of the center point of the grille. */
	public void setCenter(VPoint center) { m_Center=center; }
	
	/** IGetter of the center point */
	public VPoint getCenter() { return m_Center; }
	
	/** IGetter of the current style of the grille (pen, brush).
	 * The pen is use to draw the grille lines and the brush
	 * is use to fill grille cell (not implemented !).
	 */
	public Style getStyle() { 
		// A null style yields a new object on each call, so changes made to the returned default
		// are not kept.
		if (m_pStyle==null) 
			return new Style(new Pen(Color.COLOR_LIGHT_GREY,1,Pen.PEN_DOT), new Brush(Color.COLOR_WHITE, Brush.BRUSH_HOLLOW));
		else
			return m_pStyle;
	}
	
	/** ISetter of the current style of the grille (pen, brush).
	 * @param s the style object, kept by reference.
	 */
	public void setStyle(  Style s )
	{ m_pStyle = s; }
			
	/** This is the size of a grille cell */
	double m_IntX, m_IntY;
	
	Style m_pStyle= null ;
			
	/**  That indicate the center of the grille */
	VPoint m_Center = new VPoint();
	
	protected static int LL=1;
	protected static int UL=0;
	protected static int UR=3;
	protected static int LR=2;
	
	public void draw( GraphicDevice gd, IBound visibleRegion ) 
	{
		
		VPoint base = visibleRegion.getLL();
		VPoint sub = new VPoint(m_IntX,m_IntY);
		VPoint centerprime = (VPoint) m_Center.makeSameObject();
		// Steps a copy of the center back by whole cells until isInferior(base) holds, so the
		// drawn rectangle starts on a grid node.
		while ( ! centerprime.isInferior(base) )
		{
			centerprime.sub(sub);
		}
		RectangleDroit visible= new RectangleDroit(centerprime, visibleRegion.getUR());
		
		
		// Crosses are drawn only while both device coefficients are below a quarter cell. For
		// example, a cell of 10 needs coefficients under 2.5.
		if (this.isActive())
		if ( gd.getHorizontalCoef()< m_IntX/4 )
		if ( gd.getVerticalCoef()< m_IntY/4 )
		{
			  
		// getCenter returns the field itself, so the modulo below rewrites m_Center. For example,
		// x 23 with a cell of 10 becomes 3.
		VPoint center = this.getCenter();
		center.setX(center.getX()%m_IntX);
		center.setY(center.getY()%m_IntY);
		
		VPoint rectCenter = visible.getLL();
		
		int currentX = (int)Math.ceil(rectCenter.getX() / m_IntX);
		int currentY = (int)Math.ceil(rectCenter.getY() / m_IntY);
		
		// Example with cell 10, center x 3, left edge -17: ceil(-1.7) is -1, so dX = -2*10+3 =
		// -17.
		double dX = (currentX - 1.) * m_IntX + center.getX();
		double dY = (currentY - 1.) * m_IntY + center.getY();
		
		VPoint p1 = new VPoint(), p2 = new VPoint();
		
			// Must stay paired with the popStyle at the end of this block.
			gd.pushStyle(this.getStyle());
			double BGy= visible.getPoint(LL).getY();
			double HGy=visible.getPoint(UL).getY();
			double BDx= visible.getPoint(LR).getX();
			double BGx= visible.getPoint(LL).getX();
			p1.setY( BGy );
			p2.setY( HGy );
		while (dX <= BDx)
		{
			p1.setX(dX);
			p2.setX(dX);
			
			VPoint p31 = new VPoint(); p31.setX(dX);
			VPoint p32 = new VPoint(); p32.setX(dX); p32.setY(BGy);
			VPoint p3=(VPoint) p1.makeSameObject();
			// Each stroke spans a quarter cell on either side of p3. p3 moves up one cell until
			// the stroke's upper end reaches the top edge.
			while (p32.getY()<p2.getY())
			{
				p31.setY( p3.getY()-m_IntY/4 );
				p32.setY( p3.getY()+m_IntY/4 );
				gd.drawLine(p31, p32);
				p3.add( new VPoint(0,m_IntY) );
			}	
			
			dX += m_IntX;
		}
		
			p1.setX( BGx );
			p2.setX( BDx );
		while (dY <= HGy)
		{
			p1.setY(dY);
			p2.setY(dY);
			
			VPoint p31 = new VPoint(); p31.setY(dY);
			VPoint p32 = new VPoint(); p32.setY(dY); p32.setX(BGx);
			VPoint p3=(VPoint) p1.makeSameObject();
			while (p32.getX()<p2.getX())
			{
				p31.setX( p3.getX()-m_IntX/4 );
				p32.setX( p3.getX()+m_IntX/4 );
				gd.drawLine(p31, p32);
				p3.add( new VPoint(m_IntX,0) );
			}	
			
			dY += m_IntY;
		}
			
		  gd.popStyle();
	
		}
	
	} 
	
	public IIJLObject makeSame() 
	{
		return new GrilleCross( this );
	}

}
