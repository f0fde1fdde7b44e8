/*
 * Mutable two-dimensional point that also serves as a vector. The arithmetic methods change the
 * coordinates in place and return this so calls can be chained, while norm, det and arg only read
 * them. As a drawable object it is its own center, has a zero-size clipping rectangle and is drawn
 * as one pixel.
 */
package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.math.MathTools;

public class VPoint extends AObject implements IObjectEx{

	
	public VPoint() {
		m_X=0;
		m_Y=0;
	}
	public VPoint(double x,double y){
		 m_X = x; m_Y = y;
	}
	public VPoint(VPoint p){
		 m_X = p.m_X;m_Y = p.m_Y;
	}
	
	

	
	private double m_X;
	private double m_Y;
 
 	public double getX(){
 		return m_X;
 	}

public double getY()  { return m_Y;}

public void setX(double v) { m_X = v; }

public void setY(double v) { m_Y = v; }

public void set(double cx,double cy){
	m_X = cx;
	m_Y = cy; 
}

/**
 * A division by zero below leaves an infinite or NaN coordinate, and this check reports that.
 */
public boolean isFinite(){
	return MathTools.isFinite(getX()) && MathTools.isFinite(getY());
}

 
/**
 * Exact double comparison with no tolerance, so (0.1+0.2, 0) is not equal to (0.3, 0).
 */
public boolean isEqual(VPoint p)
{
	return (getX()==p.getX() && getY()==p.getY());
}

/**
 * Componentwise test, not a total order: (3,5) is superior to (2,5), but neither of (3,1) and
 * (1,3) is superior to the other.
 */
public boolean isSuperior(VPoint p)
{
	boolean result=false;
	
	result=(getX()>=p.m_X && getY()>=p.m_Y  ) ;
	
	return result;
}

public boolean isInferior(VPoint p)
{
	boolean result=false;
	
	result=(getX()<=p.m_X && getY()<=p.m_Y   );
	
	return result;
}
 
public final VPoint add(double x,double y){
	m_X += x; m_Y += y;
	return this;
}

public final VPoint sub(double x,double y){
	m_X -= x; m_Y -= y;
	return this;
}
 
public final VPoint mult(double x,double y){
	m_X *= x; m_Y *= y;
	return this;
}

public final VPoint div(double x,double y){
	m_X /= x; m_Y /= y;
	return this;
}

public VPoint add(VPoint op1)
{
	set(m_X+op1.m_X,m_Y+op1.m_Y) ;
	
	return this;
}

public VPoint sub(VPoint op1)
{
	set(m_X-op1.m_X,m_Y-op1.m_Y) ;
	
	return this;
}

public VPoint mult(VPoint op1)
{
	set(m_X*op1.m_X,m_Y*op1.m_Y) ;
	return this;
}

public VPoint mult(double c)
{
	set(m_X*c,m_Y*c) ;
	return this;
}

/**
 * A zero component in op1 gives an infinite or NaN coordinate rather than an exception.
 */
public VPoint div(VPoint op1)
{
	set(m_X/op1.m_X, m_Y/op1.m_Y) ;
	return this;
}

public VPoint div(double c)
{
	set(m_X/c, m_Y/c) ;
	return this;
}
/**
 * Transformation du vecteur <code>(X,Y)</code> en <code>(-X,-Y)</code>
 * @return <code>(-X,-Y)</code>
 */
public VPoint minus()
{
	set(-m_X, -m_Y);
	return this;
}

public VPoint abs() {
	set(Math.abs(m_X), Math.abs(m_Y));
	return this;
}

/**
* Calcul de la norme du vecteur.
* @return la norme du vecteur
*/
public double norm()
{
	double X=m_X,Y=m_Y;
	return Math.sqrt(X*X+Y*Y);
}


/**
 * Calcul du determinan entre 2 vecteurs
 * @return modulo(|v1,v2|)
 */
public double det(VPoint v2)
{
	// Z-component of the cross product: (1,0) with (0,1) gives 1, swapping them gives -1, and
	// parallel vectors give 0.
	return (m_X*v2.m_Y - v2.m_X*m_Y);
}

public  Angle arg()
{
	               Angle result=null;
	               
	               // The zero vector has no direction and gets angle 0; other vectors get an atan2
	               // angle between -pi and pi, e.g. (0,1) gives pi/2.
	               if(m_X==0. && m_Y==0.)  
	               {
	            	   result=new Angle(0.,Angle.s_Radian);
	               }
	               else
	               {
	            	   result=new Angle(Math.atan2(m_Y,m_X),Angle.s_Radian);
	               }
	               
			return result;
}

/** 
 * Operateur de recopie
 */
public VPoint copy(VPoint source) {
	set(source.m_X, source.m_Y);
	return this;
}

  public IObject makeSameObject() {
	return new VPoint(this);
}

public String toString() 
{return ("( "+getX()+" , "+getY()+" )"); }

	 public void translate(double a,double b)
	{
		  m_X=m_X+a;
		  m_Y=m_Y+b;
	}


  public void rotate(Angle ang,VPoint cent) 
{	  double lecos=ang.cos();
	  double lesin=ang.sin();
	  
	  // Rotation is done about cent by taking the offset, applying the rotation matrix and adding
	  // cent back. Rotating (2,1) by 90 degrees about (1,1) uses offset (1,0) and gives (1,2).
	  double p0x=getX()-cent.getX();
	  double p0y=getY()-cent.getY();
	  setX(p0x*lecos-p0y*lesin+cent.getX());
	  setY(p0x*lesin+p0y*lecos+cent.getY());
}

  public VPoint gravityCenter()
{
	  return new VPoint(this);
}

  public IBound clippingArea() {
	// The corners are two separate copies, so later moves of this point do not change the returned
	// bound.
	RectangleDroit Result=new RectangleDroit(new VPoint(this),new VPoint(this));
	return Result;
}

public boolean in(VPoint p) 
{
	boolean Result=false;
	
                   // Works on a copy so neither point changes; the norm is 0 only when both
                   // differences are 0, so this is exact coincidence.
                   VPoint P1=new VPoint(p);
                   P1.sub(this);
                   Result=P1.norm()==0; 
                   P1=null;
            return Result; 
}

 public boolean intersect(IBound rd) {
	boolean Result=false;
	// Strict comparisons: a point lying exactly on an edge of the bound does not count.
	Result=(m_X > rd.getLLX()) && (m_X< rd.getURX()) &&
		   (m_Y > rd.getLLY()) && (m_Y< rd.getURY());
	                   
	return Result;
}

/**
 * Trace d'un "pixel"
 * @param gd GraphicDevice
 */

                 protected void _Draw(GraphicDevice gd)
				 {
				 	gd.drawPoint(this);
				 }

				public double centerX() {
					return m_X;
				}
				
				public double centerY() {
					return m_Y;
				}
				
				public void moveTo(double x, double y) {
					m_X = x;
					m_Y = y;
				}
}
