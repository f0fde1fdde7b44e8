package com.renrirex.graphic.core.arcs;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Polygon;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;

import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;

/** 
 * Create an Portion->
 */

public class Portion extends AObject
{
  /**
   * Constructor for a Portion with default values->
   */
  public Portion()
  {
	  // Default portion: radius 1, with opening and start both 0 in unit 0 of Angle.
	  this(new VPoint(),1.0,new Angle(0.0,Angle.s_Degre),new Angle(0.0,Angle.s_Degre));
  }

  /**
   * Constructor for a Portion with given values->
   *
   * @param center	is a VPoint object which represents the center of the Portion->
   * @param radius	is the aray of the Portion->
   * @param angle	is the angle of the Portion (the size of the portion).
   */
  public Portion(VPoint center,double radius, Angle angle)
  {
	  this(center,radius,angle,new Angle(0.0,Angle.s_Degre));
  }

    /**
   * Constructor for a Portion.
   *
   * @param center	is a VPoint object which represents the center of the Portion->
   * @param radius	is the aray of the Portion->
   * @param angle	is the angle of the Portion (the size of the portion).
   * @param start	is the angle from which the Portion begin (0 is horizontal to the east).
   */
  public Portion(VPoint center,double radius, Angle angle,Angle start)
  {
  	// Build must run after all four setters because it reads them. Build fills the group with
  	// the segments and arc it makes.
  	m_Group = new Group();
  	setCenter(center);
  	setRadius(radius);
  	setAngle(angle);
  	setStartAngle(start);
  	build();

  	// Every new portion, copies included, starts with a black one-unit pen and a white brush.
  	Style s = new Style(new Pen(Color.COLOR_BLACK, 1, Pen.PEN_SOLID), new Brush(Color.COLOR_WHITE, Brush.BRUSH_HOLLOW));
	setStyle(s);
  }


	/**
	 * Constructs internal entities from all others fields of the object.
	 * The entities are : an arc ,two segments and a group of these entities.
	 */
	protected void build()
	{
		// This is the radius point due east of the center. Segment 1 is that radius turned by the
		// start angle, and segment 2 is a copy turned further by the opening. Start 30 with
		// opening 60 puts the edges at 30 and 90.
		VPoint inter1 = new VPoint(getCenter().getX() + getRadius(),getCenter().getY());
		VPoint inter2 = new VPoint(inter1.getX(),inter1.getY());
		inter2.rotate(getAngle(),getCenter());
		m_Segment1 = new Segment(getCenter(),inter1);
		m_Segment1.rotate(getStartAngle(),getCenter());
		m_Segment2 = (Segment) m_Segment1.makeSameObject();
		m_Segment2.rotate(getAngle(),getCenter());
		// Both radii get the same value, so the arc is circular.
		m_Arc = new Arc(getCenter(),getRadius(),getRadius(),getStartAngle(),getAngle());
		m_Group = new Group();
		m_Group.add(m_Segment1);
		m_Group.add(m_Segment2);
		m_Group.add(m_Arc);
	}


  	 /**
	 * translate Portion of relative coordinate. <br>
	 *
         * @param x is a double which represents the abscissa
         * @param y is a double which represents the ordonate
	 */
	public void translate(double x, double y)
	{
  		getCenter().translate(x,y);
  		build();
	}


	/**
	 * Checks whether the Portion intersects the rectangle defined by the parameter. <br>
	 * It is a rough approximation which works if the clocked area is a rectangle and return right
	 * answer if the rectangle contains one point of the arc and else an approximative result. To
	 * increase the degree of precision with the latter case, it would require to use a polygon for
	 * the clocked area.
	 *
	 * @param rect	 is the clocked area.
	 * @return boolean <code>true</code> if an edge of Portion intersects the rectangle.<br>
         *   <code>false</code> otherwise.
	 */
	public boolean intersect(IBound rect)
	{
		Circle c = new Circle(getCenter(),getRadius());
		// The circle's bounding square supplies the frame Arc2D needs: its lower-left corner,
		// width and height.
		IBound rd = c.clippingArea();
		VPoint ll = rd.getLL();
		double x = ll.getX();
		double y = ll.getY();
		double w = rd.width();
		double h = rd.height();
		// Arc2D takes start and extent in degrees, so the values read in unit 0 are passed as
		// degrees.
		double sa = getStartAngle().getAngle(Angle.s_Degre);
		double ea = getAngle().getAngle(Angle.s_Degre);
		// PIE closes the arc with both radii, matching the two segments of the portion.
		java.awt.geom.Arc2D.Double jArc = new java.awt.geom.Arc2D.Double(x,y,w,h,sa,ea,java.awt.geom.Arc2D.PIE);
		double rx = rect.getLL().getX();
		double ry = rect.getLL().getY();
		double rw = rect.width();
		double rh = rect.height();
		java.awt.geom.Rectangle2D.Double jRect = new java.awt.geom.Rectangle2D.Double(rx,ry,rw,rh);
		return jArc.intersects(jRect);
	}

      	/**
	 * Returns the right clipping rectangle of this Portion.
	 *
	 * @return Clipping a Clipping.
	 */
	public IBound clippingArea()
	{
		return m_Group.clippingArea();
	}


	/**
	* Returns the center of gravity of the Portion.
	*
	* @return VPoint which is the center of gravity of the Portion.
	*/
	public VPoint gravityCenter()
	{
		return m_Group.gravityCenter();
	}

	/**
	 * Returns a copy of this Portion.
	 *
	 * @return the copied Portion.
	 */

	public IObject makeSameObject()
	{
		// Center and angles are duplicated but the style is not, so the copy gets the
		// constructor's default style.
		return new Portion((VPoint) getCenter().makeSameObject(),getRadius(),getAngle().makeSameObject(),getStartAngle().makeSameObject());
	}


	public void rotate(Angle angle, VPoint center)
  	{
  		// Only the center moves and the start angle is unchanged, so the sector keeps its
  		// direction; build then makes new segments and a new arc.
  		getCenter().rotate(angle,center);
  		build();
  	}

	/**
	 * return true if <b>p</b> is in the entity. return false
	 * otherwise.
	 *
	 * Quand l'angle d'ouverture du secteur atteint 180 degres, le secteur est decoupe en quatre
	 * 	parties egales, chacune testee avec son propre triangle.
	 *
	 * @param p	a VPoint
	 * @return boolean
	 */
	public boolean in(VPoint p)
	{
		boolean in = true;
		// A point must lie in the full circle and then in the triangle spanned by the center and
		// both outer vertices.
		Circle c = new Circle(getCenter(),getRadius());
		in &= c.in(p);

		if (in)
		{
			double angle = getAngle().getAngle(Angle.s_Radian);
			// Openings of 180 degrees or more are split into four equal parts, each below 90 degrees.
			int parts = angle >= Math.PI ? 4 : 1;
			Angle part = parts == 1 ? getAngle() : new Angle(angle/parts,Angle.s_Radian);
			// The outer vertices sit at radius / cos(half part opening), so the edge between them
			// touches the circle at the middle of the part. Math.cos takes radians, so the value
			// read in unit 1 is used as radians.
			double hyp = getRadius()/Math.cos(angle/parts/2.0);
			VPoint p1 = (VPoint) getCenter().makeSameObject();
			VPoint p2 = (VPoint) getCenter().makeSameObject();
			p2.translate(new VPoint(hyp,0.0));
			p2.rotate(getStartAngle(),getCenter());
			boolean inPart = false;
			for (int i = 0; i < parts && !inPart; i++)
			{
				VPoint p3 = (VPoint) p2.makeSameObject();
				p3.rotate(part,getCenter());
				Polygon pol = new Polygon();
				pol.addPoint(p1);
				pol.addPoint(p2);
				pol.addPoint(p3);
				inPart = pol.in(p);
				p2 = p3;
			}
			in &= inPart;
		}
		return in;
	}

	protected void _Draw(GraphicDevice gd)
	{
		gd.drawPortion(this);
	}

      	/**
   	* Returns the angle covered.
    	*
    	* @return An Angle object which is the angle covered.
    	*/
  	public Angle getAngle()
  	{
  		return m_Angle;
  	}
  	/**
  	* Sets the angle covered.
  	*
  	* @param angle	is a the angle coverd by the portion.
  	*/
  	public void setAngle(Angle angle)
  	{
  		m_Angle = angle;
  	}
  	/**
    	* Returns true if the a angle is attached to the object.
    	*
    	* @return boolean.
    	*/
  	public boolean hasAngle()
  	{
  		return m_Angle != null;
  	}

  	/**
    	* Returns the double radius of the circle.
    	*
    	* @return a double which is the radius.
    	*/
  	public double getRadius()
  	{
  		return m_Radius;
  	}
  	/**
  	* Sets the double radius of the circle.
  	*
  	* @param radius is a double which represents the radius of the portion.
  	*/
  	public void setRadius(double radius)
  	{
  		m_Radius = radius;
  	}
      /**
    * Gets coordinates of center of the portion.
    *
    * @return a VPoint which represents the center of portion.
    * @see com.renrirex.graphic.core.VPoint
    */
  	public VPoint getCenter()
  	{
  		return m_Center;
  	}

    	/**
  	* Sets the new position for the center of the portion.
  	*
  	* @param vPoint	is a VPoint which is the new center.
  	*/
  	public void setCenter(VPoint vPoint)
  	{
  		m_Center = vPoint;
  	}


    	/**
  	* Returns true if the a center is attached to the object.
  	*
  	* @return Boolean.
  	*/
  	public boolean hasCenter()
  	{
  		return m_Center != null;
  	}

      	/**
  	* Returns the start angle of the portion.
  	*
  	* @return an Angle which is the start angle.
  	*/
	public Angle getStartAngle()
  	{
  		return m_Start;
  	}
  	/**
  	* Sets the start angle of the portion.
  	*
  	* @param angle an Angle which represents the start angle.
  	*/
  	public void setStartAngle(Angle angle)
  	{
  		m_Start = angle;
  	}





  	/**
  	 * There is no center until setCenter; every constructor sets one before build.
  	 */
  	private VPoint m_Center = null;
  	private Angle m_Angle = new Angle();
  	private double m_Radius = 0;
  	private Segment m_Segment1 = null;
  	private Segment m_Segment2 = null;
  	private Arc m_Arc =null;
  	private  Angle m_Start = null;
  	private Group m_Group = null;
}
