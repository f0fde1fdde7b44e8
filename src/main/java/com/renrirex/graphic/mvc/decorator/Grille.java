/*
 * Draws a line grid over the visible bound as a page decorator. Vertical lines are spaced m_IntX
 * apart and horizontal lines m_IntY apart, offset by the center point. Without a set style, a
 * light grey dotted pen with a hollow white brush is used. The grid is skipped when the decorator
 * is inactive or when either device coefficient is not below a quarter of its interval.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

public class Grille extends PageDecorator {
  double m_IntX=1.0;
  double m_IntY=1.0;

  public Grille() {
	m_pStyle = null;
  }

  public Grille(double intX, double intY, Style style) {
	m_IntX = intX;
	m_IntY = intY;
	m_pStyle = style;
  }

  /**
   * Copies the intervals and center coordinates into this object's own m_Center, but keeps a
   * reference to other's style.
   */
  public Grille(Grille other) {
	m_IntX = other.getXScale();
	m_IntY = other.getYScale();
	m_pStyle = other.getStyle();
	m_Center.setX(other.getCenter().getX());
	m_Center.setY(other.getCenter().getY());
  }

  public double getXScale() {
	return m_IntX;
  }

  public void setXScale(double xs) {
	m_IntX = xs;
  }

  public double getYScale() {
	return m_IntY;
  }

  public void setYScale(double ys) {
	m_IntY = ys;
  }

  public void setCenter(VPoint center) {
	m_Center = center;
  }

  /**
   * Returns the stored point itself, which draw reduces in place modulo the intervals.
   */
  public VPoint getCenter() {
	return m_Center;
  }

  /**
   * While no style is set, each call builds a new default style, and m_pStyle stays null.
   */
  public Style getStyle() {
	if(m_pStyle == null) return new Style(new Pen(Color.COLOR_LIGHT_GREY,1,Pen.PEN_DOT), new Brush(Color.COLOR_WHITE,Brush.BRUSH_HOLLOW));
	else return m_pStyle;
  }

  public void setStyle(Style pStyle)
{
	m_pStyle = pStyle;
  }

  public void draw(GraphicDevice gd, IBound visible) {
	if(isActive() && (gd.getHorizontalCoef() < m_IntX /4) && (gd.getVerticalCoef() < m_IntY /4)){
	VPoint center = getCenter();

	// Java's % keeps the sign of the center, so a center x of -13 with an interval of 10 becomes
	// -3.
	center.setX((center.getX()) % (m_IntX));
	center.setY((center.getY()) % (m_IntY));

	VPoint rectCenter = visible.getLL();
	// Lines start one interval before the line at or above the lower-left corner. Example: LL x
	// 37, interval 10 and center x 3 give ceil(3.7)=4 and dX 33, so lines fall at 33, 43 and so on
	// up to the right edge.
	int currentX = (int)Math.ceil(rectCenter.getX() / m_IntX);
	int currentY = (int)Math.ceil(rectCenter.getY() / m_IntY);

	double dX = ((currentX -1) * (m_IntX)) + center.getX();
	double dY = ((currentY -1) * (m_IntY)) + center.getY();

	VPoint p1 = new VPoint();
	VPoint p2 = new VPoint();

	gd.pushStyle(getStyle());

	double BGy = visible.getPoint(LL).getY();
	double HGy = visible.getPoint(UL).getY();

	double BDx = visible.getPoint(LR).getX();
	double BGx = visible.getPoint(LL).getX();

	p1.setY(BGy);
	p2.setY(HGy);

	// Vertical lines reuse p1 and p2 with y fixed at the bottom and top edges; the horizontal pass
	// then fixes x at the left and right edges.
	while(dX <= BDx){
		p1.setX(dX);
		p2.setX(dX);
		gd.drawLine(p1,p2);
		dX+=m_IntX;
	}

	p1.setX(BGx);
	p2.setX(BDx);

	while(dY <= HGy){
		p1.setY(dY);
		p2.setY(dY);
		gd.drawLine(p1,p2);
		dY+=m_IntY;
	}

	gd.popStyle();
  }
}

  public IIJLObject makeSame() {
  	return new Grille(this);
  }

  Style m_pStyle=null;
  VPoint m_Center=new VPoint();

  /**
   * Index values passed to getPoint; draw uses LL, UL and LR to read the bottom, top, left and
   * right edges of the visible bound.
   */
  protected static int LL=1;
  protected static int UL=0;
  protected static int UR=3;
  protected static int LR=2;
}
