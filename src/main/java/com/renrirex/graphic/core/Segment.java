/*
 * Models a line segment whose two end points are held by reference, plus a clipping bound that is
 * built on demand and cached. The point-replacing setters and rotate discard that cached bound,
 * while the coordinate setter and translate update it in step. Queries for intersection,
 * collinearity, parallelism and distance all work from the end coordinates. For slanted segments,
 * distanceToPoint finds the foot of the perpendicular through intersectLines, which relies on the
 * slope and intercept helpers.
 */
package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

public class Segment extends AObject implements IObjectEx
{
  /** constructeur par défaut : 2 points ayant pour coordonnées (0,0) */
  public Segment()
  {
    set(new VPoint(0,0),new VPoint(0,0));
  }

  /** constructeur */
  public Segment(VPoint p1,VPoint p2)
  {
    set(p1,p2);
  }

  /**
   * Stores the given objects themselves, not copies, so later changes to them move this segment;
   * the cached bound is dropped because it was built from the old points.
   */
  public void set(VPoint p1,VPoint p2)
  {
    m_PointA = p1;
    m_PointB = p2;
    m_CA     = null;
  }

  /**
   * Writes into the existing point objects, so anyone sharing them sees the change, and keeps the
   * cached bound in step instead of discarding it.
   */
  public void set(double ax,double ay,double bx,double by)
  {
    m_PointA.set(ax,ay);
    m_PointB.set(bx,by);
    if( m_CA != null ) m_CA.set(ax,ay,bx,by);
  }
  public void setFirstPoint(VPoint p)
  {
    m_PointA = p;
    m_CA     = null;
  }

  public void setSecondPoint(VPoint p)
  {
    m_PointB = p;
    m_CA     = null;
  }

  /**
   * Returns a copy that callers may change freely; the Ref getters below hand out the stored
   * object itself.
   */
  public VPoint getPointA()
  {
    return new VPoint(m_PointA);
  }

  public VPoint getPointB()
  {
    return new VPoint(m_PointB);
  }

  public VPoint getPointARef()
  {
    return m_PointA;
  }

  public VPoint getPointBRef()
  {
    return m_PointB;
  }
  /**
   * Deep copy: both points and the style are duplicated, so the new segment shares no state with
   * this one.
   */
  public IObject makeSameObject()
  {
    Segment result=new Segment((VPoint)getPointA().makeSameObject(),
                                (VPoint)getPointB().makeSameObject());
    result.setStyle(getStyle().makeSameObject());
    return result;
  }

  public Segment copy(Segment other)
  {
    set(other.getPointA(),other.getPointB());
    return this;
  }

  public void translate(double x,double y)
  {
    m_PointA.translate(x,y);
    m_PointB.translate(x,y);
    if( m_CA != null ) m_CA.translate(x,y);
  }

  /**
   * Rotates copies and installs them through set, which replaces the point objects and discards
   * the cached bound.
   */
  public void rotate(Angle angle,VPoint center)
  {
    VPoint a=getPointA();
    VPoint b=getPointB();
    a.rotate(angle,center);
    b.rotate(angle,center);
    set(a,b);
  }

  public VPoint gravityCenter()
  {
    VPoint a=getPointA();
    VPoint b=getPointB();
    // Midpoint, e.g. ends (0,0) and (4,2) give (2,1).
    return a.add(b).div(2.0);
  }
  public IBound clippingArea()
  {
    // Built from the current points on first use and reused until a setter clears it.
    if( m_CA == null ) m_CA = new Bound(m_PointA,m_PointB);
    return m_CA;
  }

  public boolean in(VPoint p)
  {
    // Each distance to an end is divided by the segment length, so the result is true when p is no
    // farther than that length from either end.
    double distanceA = (p.sub(getPointA()).norm())/(getPointB().sub(getPointA()).norm());
    double distanceB = (p.sub(getPointB()).norm())/(getPointB().sub(getPointA()).norm());
    boolean result = (distanceA <= 1.0) && (distanceB <= 1.0);
    return result;
  }

  public boolean intersect(IBound rd)
  {
    // Tries the cheap test first (an end inside the bound), then each of the four edges in turn,
    // stopping at the first hit.
    boolean result= rd.in(m_PointA) || rd.in(m_PointB);
    VPoint intersection = new VPoint();
    if( !result ) result=intersect(new Segment(rd.getLL(),rd.getUL()),intersection);
    if( !result ) result=intersect(new Segment(rd.getUL(),rd.getUR()),intersection);
    if( !result ) result=intersect(new Segment(rd.getUR(),rd.getLR()),intersection);
    if( !result ) result=intersect(new Segment(rd.getLL(),rd.getLR()),intersection);
    return (result);
  }

  public boolean intersect(Segment other, VPoint intersection)
  {
	  boolean result = false;
	  double DeltaX1 = m_PointB.getX() - m_PointA.getX();
	  double DeltaY1 = m_PointB.getY() - m_PointA.getY();
	  double DeltaX2 = other.m_PointB.getX() - other.m_PointA.getX();
	  double DeltaY2 = other.m_PointB.getY() - other.m_PointA.getY();
	  // Cross product of the two directions; zero means parallel or collinear lines, which are
	  // reported as not intersecting.
	  double denominateur = DeltaX1 * DeltaY2 - DeltaY1 * DeltaX2;
	  if(denominateur == 0.0) return false;
	  // r is the position along this segment and s along the other, with 0 and 1 at the ends. For
	  // example, (0,0)-(2,0) against (1,-1)-(1,1) gives denominator 4, r = 0.5, s = 0.5.
	  double r = ((m_PointA.getY() - other.m_PointA.getY()) * DeltaX2 - (m_PointA.getX() - other.m_PointA.getX()) * DeltaY2) / denominateur;
	  if( (0.0 <= r) && (r <= 1.0) )
	  {
		  double s = ((m_PointA.getY() - other.m_PointA.getY()) * DeltaX1 - (m_PointA.getX() - other.m_PointA.getX()) * DeltaY1) / denominateur;
		  result = (0.0 <= s) && (s <= 1.0);
		  // The point on this segment at parameter r; in the example it is (1,0). It is written
		  // when r lies in [0,1].
		  VPoint crossing = getPointA().add(getPointB().sub(getPointA()).mult(r));
		  if( intersection != null ) intersection.set(crossing.getX(),crossing.getY());
	  }
	  return result;
  }

  /** Renvoie:
      -  false  aucune intersection
      -  true   clippage effectif
      *   @param clip le rectangle de découpage
      *   @return indique si le segment à été clippé ou non par rapport à <i>clip</i>
      **/
  public boolean clipSegment(IBound clip)
  {
    boolean result=intersect(clip);
    if( result )
    {
      VPoint point00=new VPoint(0.0,0.0);
      // Both ends receive the same origin object, so the segment collapses to a point.
      this.set(point00,point00);
    }
    return result;
  }

  public boolean isCoincident(Segment other)
  {
	  double DeltaX1 = m_PointB.getX() - m_PointA.getX();
	  double DeltaY1 = m_PointB.getY() - m_PointA.getY();
	  double DeltaX2 = other.m_PointB.getX() - other.m_PointA.getX();
	  double DeltaY2 = other.m_PointB.getY() - other.m_PointA.getY();
	  double denominateur = DeltaX1 * DeltaY2 - DeltaY1 * DeltaX2;
	  boolean result = true;
	  if(denominateur == 0.0)
	  {
		  // With parallel directions, a zero cross product of the start offset means both lie on
		  // one line. For example, (0,0)-(2,2) and (1,1)-(3,3) give 0, so the result is true.
		  double r = (m_PointA.getY() - other.m_PointA.getY()) * DeltaX2 - (m_PointA.getX() - other.m_PointA.getX()) * DeltaY2;
		  if(r != 0.0) result = false;
	  }
	  else
	  {
		  result = false;
	  }
	  return result;
  }
  /** Indique si les 2 segments sont parallèles
     *    @param other le segment à tester
      *   @return true, si les 2 segments sont parallèles
      **/
  public boolean isParallel(Segment other)
  {
	  VPoint v1 = new VPoint(this.getPointA().sub(this.getPointB()));
	  VPoint v2 = new VPoint(other.getPointA().sub(other.getPointB()));
	  // A zero determinant of the two direction vectors means the segments are parallel, including
	  // the collinear case.
	  return (v1.det(v2)==0);
  }

  /** Indique si les 2 segments sont superposés
      *   @param other le segment à tester
      *   @return  true si les segments sont coïncidents et qu'une extrémité de this est dans other
      **/
  public boolean Overlap(Segment other)
  {
	  boolean result = false;
	  // Requires a shared line first, then an end of this segment inside other as judged by
	  // other.in.
	  if(isCoincident(other))
	  {
		  if(other.in(m_PointA))
		  {
			  return true;
		  }
		  else
		  {
			  if(other.in(m_PointB)) return true;
		  }
	  }
	  return result;
  }

  /** Indique la distance du segment à un point
     *    @param p le point à tester
      *   @return      distance minimale entre le segment et le point
      **/
  public double distanceToPoint(VPoint p)
  {
	  // A degenerate segment reduces to the distance from its single point.
	  if(getPointA().isEqual(getPointB()))
		  return p.sub((VPoint)getPointA().makeSameObject()).norm();

	  double pResult = 0.0;
	  VPoint pIntersection = new VPoint();
	  VPoint pVector = (VPoint)getPointA().makeSameObject();
	  pVector.sub(getPointB());
	  VPoint pOrthVector = new VPoint();
	  Segment pOrthLine = new Segment();

	  // (1, -vx/vy) has zero dot product with the direction (vx, vy); a horizontal direction uses
	  // (0,1) instead to avoid dividing by zero.
	  if(pVector.getY() == 0)
		  pOrthVector.set(0.0,1.0);
	  else
		  pOrthVector.set(1.0, -pVector.getX()/pVector.getY() );

	  pOrthLine.set((VPoint)p.makeSameObject(),((VPoint)p.makeSameObject()).add(pOrthVector));

	  // Horizontal and vertical segments get the foot directly, because their slope or intercept
	  // would involve a division by zero.
	  if(getPointA().getY() == getPointB().getY())
		  pIntersection = new VPoint(p.getX(), getPointA().getY());
	  else if(getPointA().getX() == getPointB().getX())
		  pIntersection = new VPoint(getPointA().getX(), p.getY());
	  else
		  pIntersection = intersectLines(pOrthLine);
	  // in() moves the point it tests, so it gets a copy of the foot.
	  if (this.in((VPoint)pIntersection.makeSameObject()))
		  pResult = pIntersection.sub((VPoint)p.makeSameObject()).norm();
	  else
	  {
		  // The foot lies outside the segment, so the nearer end gives the distance.
		  double pNorm1 = (((VPoint)getPointA().makeSameObject()).sub((VPoint)p.makeSameObject())).norm();
		  double pNorm2 = (((VPoint)getPointB().makeSameObject()).sub((VPoint)p.makeSameObject())).norm();
		  pResult = Math.min(pNorm1,pNorm2);
	  }
	  return pResult;
  }

/* Renvoie : le point d'intersection si il existe, null sinon
     *    @param other la droite support
     *   @return le point d'intersection
     **/
  public VPoint intersectLines(Segment other)
  {
	  VPoint pResult = new VPoint();
	  if(!isParallel(other))
	  {
		  // Solving y = m1 x + b1 = m2 x + b2 gives y = (m1 b2 - b1 m2) / (m1 - m2), then x = (y -
		  // b1) / m1.
		  pResult.setY( (getAbscisse()*other.getOrdonnee()-getOrdonnee()*other.getAbscisse())/(getAbscisse() - other.getAbscisse()) );
		  pResult.setX( (pResult.getY()-getOrdonnee()) / getAbscisse() );
	  }
	  else
		  pResult = null;
	  return pResult;
  }

  public double getAbscisse()
  {
	  double pResult = 0.0;
	  double pDx = this.getPointA().getX() - this.getPointB().getX();
	  double pDy = this.getPointA().getY() - this.getPointB().getY();
	  // Slope of the supporting line; a vertical segment divides by zero here.
	  pResult = pDy/pDx;
	  return pResult;
  }

  public double getOrdonnee()
  {
	  double pResult = 0.0;
	  double pX1 = this.getPointA().getX(); double pY1 = this.getPointA().getY();
	  double pX2 = this.getPointB().getX(); double pY2 = this.getPointB().getY();
	  // Y-intercept: y1 - m x1 simplifies to (y1 x2 - y2 x1) / (x2 - x1).
	  pResult = (pY1*pX2-pY2*pX1)/(pX2-pX1);
	  return pResult;
  }
//	implantation IObjectEx
  public double centerX()
  {
    return (m_PointA.getX()+m_PointB.getX())/2 ;
  }

  public double centerY()
  {
    return (m_PointA.getY()+m_PointB.getY())/2;
  }

  public void moveTo(double x, double y)
  {
    // Shifts by target minus midpoint so that the midpoint lands on (x, y).
    translate(x-centerX(),y-centerY());
  }


//******************* debut surchage methode visiteur ********************************
  protected void _Draw(GraphicDevice gd)
  {
    // Passes the stored points to the device without copying them.
    gd.drawLine(getPointARef(),getPointBRef());
  }
  private VPoint m_PointA = null;
  private VPoint m_PointB = null;
  private IBound m_CA     = null; // zone de clipping calculée à la demande
}
