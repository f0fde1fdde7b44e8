package com.renrirex.graphic.core.arcs;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/**
 * Create an ellipse of the double dimension.
 * default rotation : 0 <br>
 * Reflexion/symetry : No <br>
*/

public class Ellipse extends Arc{

	/**
	 * Default constructor of a Ellipse. <br>
	 * The center of this ellipse is at the intersection of x and y axis and its radius
	 * are null.
	 * 
	 */
    public Ellipse()
    {
	super();
    	// The default ellipse spans a full turn: start 0 and total 2*PI, both given in unit 1 of
    	// Angle.
    	m_AngleStart = new Angle(0.0,Angle.s_Radian);
	m_AngleTotal = new Angle(2.0*Math.PI,Angle.s_Radian);
    }

	/**
	 * Constructor for a Ellipse object by providing the center of the ellipse.
	 * The radii equal to 0 and default value for <b>start</b> and <b>stop</b> angles if
	 * the arc is a disk. The angles are in radian and the angle is 2*PI*
	 * 
	 * @param c
	 *            is a VPoint object which represents the center of the ellipse.
	 */
	public Ellipse(VPoint c)
	{
		super(c,0.0, 0.0,new Angle(0.0,Angle.s_Radian), new Angle(2.0*Math.PI,Angle.s_Radian));
	}

	/**
	 * Constructor for an Ellipse by providing the ellipse with given
	 * radii and vertex. The angles are in radian and default value for
	 * <b>start</b> and <b>stop</b> angles if the arc is a disk. The angles 
	 * in the constructor are in radian.
	 * 
	 * @param c is a VPoint object which represents the center of the ellipse.
	 * @param r1 is a double which represents the 1st radius of the ellipse.
	 * @param r2 is a double which represents the 2nd radius of the ellipse.
	 */
	public Ellipse(VPoint c, double r1, double r2)
	{
		super(c, r1, r2,new Angle(0.0,Angle.s_Radian), new Angle(2.0*Math.PI,Angle.s_Radian));
	}

	/**
	 * Constructor to copy object.
	 * 
	 * @param e is a Ellipse object to be copied.
	 */
	public Ellipse(Ellipse e)
	{
		// The copy is built unrotated, then turned by the source's rotation about its gravity
		// center, which for an ellipse is its center.
		this(e.getCenter(),e.getRadius1(),e.getRadius2());
		this.rotate(e.getAngleRotation(),e.gravityCenter());
	}

	/**
	 * Sets the center of the ellipse.
	 * 
	 * @param c is the new center of the ellipse.
	 */
	public void setCenter(VPoint c)
	{
		// With no rotation the field is written directly; a rotated ellipse goes through the Arc
		// setter instead.
		if (getAngleRotation().equals(new Angle(0.0,Angle.s_Radian)))
			m_Center = c;
		else
			super.setCenter(c);
	}


	/**
	 * Sets the 1st radius of the ellipse.
	 * 
	 * @param r1 is a double which represents the 1st radius of the ellipse.
	 */
	public void setRadius1(double r1)
	{
		// Same rule as setCenter: a direct write only while the rotation is zero.
		if (getAngleRotation().equals(new Angle(0.0,Angle.s_Radian)))
			m_Radius1 = r1;
		else
			super.setRadius1(r1);
	}

	/**
	 * Sets the 2nd radius of the ellipse.
	 * 
	 * @param r2 is a double which represents the 2nd radius of the ellipse.
	 */
	public void setRadius2(double r2)
	{
		if (getAngleRotation().equals(new Angle(0.0,Angle.s_Radian)))
			m_Radius2 = r2;
		else
			super.setRadius2(r2);
	}

	public void rotate(Angle angle, VPoint center)
	{
		// Only whole numbers of degrees are special-cased. 180 and 360 leave the radii alone, and 90
		// and 270 swap them, so radii 5 and 3 become 3 and 5. Any other value, including 0,
		// negative or fractional ones, goes to the Arc rotation.
		Angle ad = angle.makeSameObject();
		long adl;
		// On teste que l'angle est un angle remarquable.
		double deg = Math.toDegrees(ad.getAngle(Angle.s_Radian));
		if (deg == (double)(adl=(long)deg))
			 switch  ((int) adl)
			 {
			 	case 180 :
			 	case 360 :
			 		rotateCenter(angle,center);
			 		break;
			 	case 90 :
			 	case 270 :
				{
					double tmp = getRadius1();
			 		setRadius1(getRadius2());
			 		setRadius2(tmp);
					rotateCenter(angle,center);
					break;
				}
			 	default :
			 		super.rotate(angle,center);
			 }
		else
			super.rotate(angle,center);

		// Runs after every branch, but it only reaches Arc when the rotation is non-zero.
		updateGCCA();
	}

	private void rotateCenter(Angle angle, VPoint center)
	{
		VPoint c = (VPoint) getCenter().makeSameObject();
		c.rotate(angle, center);
		setCenter(c);
	}

	/**
	 * Returns the center of gravity of the ellipse.
	 * 
	 * @return a VPoint which is the center of gravity of the ellipse.
	 */
	public VPoint gravityCenter()
	{
		return getCenter();
	}

	public IBound clippingArea()
	{
		IBound result;
		// An unrotated ellipse gets the axis-aligned box center ± radii. Center (10,20) with radii
		// 3 and 2 gives (7,18) to (13,22).
		if (getAngleRotation().isDifferent(new Angle(0.0,Angle.s_Radian)))
			result = super.clippingArea();
		else
			result = new RectangleDroit( new VPoint(getCenter().getX()  -getRadius1() , getCenter().getY() - getRadius2() ),
										 new VPoint(getCenter().getX()  +getRadius1() , getCenter().getY() + getRadius2() )
									   );
		return  result;
	}

	/**
	 * return true if <b>p</b> is in the entity. return false
	 * otherwise.
	 *
	 * @param p
	 *   a VPoint
	 * @return
	 *   boolean
	 */
	public boolean in(VPoint p)
	{
		// Works on a copy so the caller's point is not moved.
		VPoint MyP1 = (VPoint) p.makeSameObject();
		// Undoing the rotation about the center brings the point into the ellipse's own axes.
		MyP1.rotate(getAngleRotation().minus(),getCenter());
		VPoint MyP2 = MyP1.sub(getCenter());
		// Radii 4 and 2 with offset (2,1) give X=0.5 and Y=0.5, a sum of 0.5, so the point is
		// inside. A zero radius yields an infinite or NaN term, so the test is false.
		double X = MyP2.getX() / getRadius1();
		double Y = MyP2.getY() / getRadius2();
		return (X*X+Y*Y<= 1.0);
	}

	/**
	 * Checks whether a ellipse intersects the rectangle defined by the parameter. <br>
	 * It is a rough approximation which works if the clocked area is a rectangle.
	 *
	 * @param rd the clocked area.
	 * @return <code>true</code> if an edge of ellipse intersects the rectangle.
	 *         <code>false</code> otherwise.
	 */
	public boolean intersect(IBound rd)
	{
		boolean result;
		// True if the rectangle holds the center or any of its four corners lies inside the
		// ellipse; the loop stops at the first hit.
		result = rd.in(getCenter());
		for (int i=0; (i<4) && ! result;i++)
			 result = in(rd.getPoint(i));

		return result;
	}

	/**
	 * Returns a copy of this ellipse.
	 * 
	 * @return the copied ellipse.
	 */

	public IObject makeSameObject()
	{
		Ellipse result = new Ellipse(this);
		// Rotation and center are written straight into the copy's fields, bypassing setCenter and
		// its rotation check; the style is carried over as well.
		result.m_AngleRotation = this.getAngleRotation();
		result.m_Center = this.getCenter();
		result.setStyle(this.getStyle());
		return result;
	}

	protected void _Draw(GraphicDevice gd)
	{
		gd.drawEllipse(this);
	}

	protected void updateGCCA()
	{
		if (getAngleRotation().isDifferent(new Angle(0.0,Angle.s_Radian)))
			super.updateGCCA();
	}

}
