/*
 * Draws the grid as points placed along vertical lines, using the interval, center and style
 * fields shared with the line grid. Drawing is skipped when the decorator is inactive or when the
 * grid would be too dense.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;

/**
 * GridPoint permet de definir une grille dans le systeme de
 * reference, ses intervalles et un style, elle implemente PageDecorator
 *
 *@see PageDecorator
 */
public class GridPoint extends GrilleCross {
	public GridPoint() {
	}

	public GridPoint(double intX, double intY, Style style) {
		super(intX,intY,style);
	}

	public GridPoint(GridPoint other) {
		m_IntX = other.getXScale();
		m_IntY = other.getYScale();
		m_pStyle = other.getStyle();
		m_Center.setX(other.getCenter().getX());
		m_Center.setY(other.getCenter().getY());
	}

	/**
	 * A copy of the center is first stepped back by whole intervals until it is inferior to the
	 * visible lower-left, so the drawing rectangle starts at or before the visible area. Points
	 * are drawn only when each device coefficient is below a quarter of the interval; for example,
	 * an interval of 10 with a coefficient of 3 draws nothing, since 3 is not below 2.5.
	 */
	public void draw(GraphicDevice gd, IBound visibl) {
		VPoint base = visibl.getLL();
		VPoint sub = new VPoint(m_IntX, m_IntY);
		VPoint centerprime = (VPoint)m_Center.makeSameObject();
		
		while(!centerprime.isInferior(base)){
			centerprime.sub(sub);
		}
		RectangleDroit visible = new RectangleDroit(centerprime,visibl.getUR());
		
		if(isActive() && (gd.getHorizontalCoef() < m_IntX /4) && (gd.getVerticalCoef() < m_IntY /4)){
			VPoint center = getCenter();

			// Reduces the center modulo the interval; for example, a center x of 23 with an
			// interval of 10 becomes 3.
			center.setX((center.getX()) % (m_IntX));
			center.setY((center.getY()) % (m_IntY));

			VPoint rectCenter = visible.getLL();
			// Starts one column before the lower-left x. Example: x 37, interval 10 and center x 3
			// give currentX ceil(3.7)=4 and dX 33.
			int currentX = (int)Math.ceil(rectCenter.getX() / m_IntX);
			double dX = ((currentX -1) * (m_IntX)) + center.getX();
			VPoint p1 = new VPoint();
			VPoint p2 = new VPoint();

			gd.pushStyle(getStyle());
			double BGy = visible.getPoint(LL).getY();
			double HGy = visible.getPoint(UL).getY();

			double BDx = visible.getPoint(LR).getX();

			p1.setY(BGy);
			p2.setY(HGy);
			
		VPoint pIntY = new VPoint(0.0,m_IntY);
		VPoint p3 = (VPoint)p1.makeSameObject();
		while(dX <= BDx){
			p3.setX(dX);
			p3.setY(BGy);
			VPoint p32 = new VPoint(dX,BGy);
			// p3 climbs by m_IntY, and p32 takes p3's y before each point is drawn. The test
			// checks the y of the last point drawn, so with BGy 0, HGy 25 and interval 10 the
			// points are drawn at y 0, 10, 20 and 30.
			while(p32.getY() < p2.getY()){
					p32.setY(p3.getY());
			  	gd.drawPoint(p32);
					p3.add(pIntY);
			}
			dX+=m_IntX;
		}
			
	
			gd.popStyle();
		}

	}
	
	/**
	 * Retourne une  copie de ce decorateur de point.
	 *
	 *@return La methode retourne le nouveau decorateur de point.
	 */
	public IIJLObject makeSame() {
		return new GridPoint(this);
	}
}
