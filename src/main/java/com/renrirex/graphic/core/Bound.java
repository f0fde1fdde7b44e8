package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * Axis-aligned box kept with min <= max on both axes. set, translate and the non-negative
 * setHeight/setWidth keep that order. A default box is the point (0,0).
 */
public class Bound implements IBound
{
  /** ll;lower left(min x ; min y )*/
  public static final int LL = 0;
  /** ul;upper left(min x ; max y ) */
  public static final int UL = 1;
  /** ur; upper right (max x ; max y ) */
  public static final int UR = 2;
  /** lr; lower right (max x ; min y )*/
  public static final int LR = 3;
  
  public static Bound dup(IBound b)
  {
    // Built from the lower-left and upper-right corners, so the copy is normalised like any other
    // set.
    return new Bound(b.getLLX(),b.getLLY(),b.getURX(),b.getURY());
  }
  /**
   * constructeur par défaut
   */
  public Bound()
  {
    super();
  }

  public Bound(VPoint p1,VPoint p2)
  {
    super();
    set(p1,p2);
  }
  public Bound(double x1,double y1,double x2,double y2)
  {
  	super();
    set(x1,y1,x2,y2);
  }
  
  /**
   * Agrandit le cadre de englobement pour y inclure les coordonnées de <code> rd </code>.
   * 
   * @param rd IBound : intervalle à utiliser pour l'agrandissement.
   */
  public void extendTo(IBound rd)
  {
    // The two extreme corners are enough to cover rd. A default box still at (0,0) keeps the
    // origin inside after extending.
    updateBoundsWith(rd.getMinX(),rd.getMinY());
    updateBoundsWith(rd.getMaxX(),rd.getMaxY());
  }

  /**
   * translation du rectangle avec v
   * 
   * @param v : vecteur de translation
   */

  public void translate(VPoint v)
  {
    double dx = v.getX(),dy = v.getY();
    translate(dx,dy);
  }
  /**
   * translation du rectangle avec dx ,dy
   * 
   * @param dx --> translation en x
   * @param dy --> translation en y
   */
  public void translate(double dx,double dy)
  {
    m_MinX +=dx;m_MaxX+=dx;m_MinY+=dy;m_MaxY+=dy;
  }

  /**
   * Copie <code> other </code>.
   * @param other  : IBound , source de la copie.
   */
  public void copy(IBound other)
  {
    set(other.getLLX(),other.getLLY(),other.getURX(),other.getURY());
  }
  
  /**
   * initialisation
   */
  public void set(VPoint ll,VPoint ur)
  {
  	set(ll.getX(),ll.getY(),ur.getX(),ur.getY());
  }
  public void set(double x1,double y1,double x2,double y2)
  {
    // The corners may come in any order. For example set(5,1,2,4) stores min (2,1) and max (5,4).
    if(x1<x2)
    {
    	m_MinX=x1;
    	m_MaxX=x2;
    }
    else
    {
    	m_MinX=x2;
    	m_MaxX=x1;
    }
    if(y1<y2)
    {
    	m_MinY=y1;
    	m_MaxY=y2;
    }
    else
    {
    	m_MinY=y2;
    	m_MaxY=y1;
    }
  }

  
  /**
   * Positionnement du point haut à droite.
   * @param VPoint : ur, nouveau point haut à droite
   */
  public void setUR(VPoint ur)
  {
    set(getLLX(),getLLY(),ur.getX(),ur.getY());
  }

  /**
   * translation du centre du rectangle à la position c.
   * 
   * @param c : point de la nouvelle position
   */
  public void moveTo(VPoint c)
  {
    // Moves the center and keeps width and height.
    translate(c.getX()-centerX(),c.getY() - centerY());
  }


  /**
   * Translation du centre du rectangle en x,y
   * 
   * @param double x, nouvelle position en x
   * @param double y, nouvelle position en y
   */
  public void moveTo(double x,double y)
  {
    translate(x - centerX(),y - centerY());
  }

  
  /**
   * Alignement sur une autre boite englobante
   * 
   * @param other IBound : référence.
   * @param align TAlign : alignement <Br>
   * @param constante double = décalage si nécessaire
   */
  public void alignOn(IBound other,TAlign align,double data)
  {
  	// Vertical and horizontal placement are chosen separately. The first matching flag in each
  	// chain wins, and an axis with no matching flag keeps its current center coordinate.
  	if (other == null) throw new NullPointerException();
    double nx = centerX(),ny=centerY();
    if (align.isTop())
    {
      // For example, other top 100, data 5 and height 20 give center 85, so this top edge ends at
      // 95.
      ny = other.getURY() - data - height()/2.0;
    }
    else
    {
      if(align.isAbove())
      {
        ny = other.getURY() +data + height()/2.0;
      }
      else
      {
        if(align.isBottom())
        {
          ny = other.getLRY() + data + height()/2.0;
        }
        else
          if(align.isBelow())
          {
            ny = other.getLRY() - data - height()/2.0;
          }
          else
            if(align.isVCenter())
            {
              ny = other.centerY() + data;
            }
      }
    }
    // en x
    if (align.isLeft())
    {
      // For example, other left 0, data 5 and width 20 give center 15, so this left edge ends at
      // 5.
      nx = other.getLLX() + data + width()/2.0;
    }
    else
    {
      if(align.isLeftAside())
      {
        nx = other.getLLX() - data - width()/2.0;
      }
      else
      {
        if(align.isRight())
        {
          nx = other.getLRX() - data - width()/2.0;
        }
        else
          if(align.isRightAside())
          {
            nx = other.getLRX() + data + width()/2.0;
          }
          else
          {
            if(align.isHCenter())
            {
              nx = other.centerX() + data;
            }
          }
      }
    }
    moveTo(nx,ny);
  }

  /**
   * Ramène la boite à une boite d'intersection entre
   * <code> this; </code>  et <code> rd</code>.
   * Si il n'y a pas d'intersection, la boite résultat dégénérera en un point (0,0) (0,0)
   */
  public void intersectTo(IBound rd)
  {
    // Keeps the larger lower bounds and the smaller upper bounds. For example (0,0,10,10) with
    // (5,5,20,20) gives (5,5,10,10). Without overlap the box collapses to the origin, not onto
    // either box.
    if(overlap(rd))
    {
    	VPoint ll = new VPoint();
    	VPoint ur = new VPoint();
    	if(getLLX() > rd.getLLX()) ll.setX(getLLX()); else ll.setX(rd.getLLX());
    	if(getLLY() > rd.getLLY()) ll.setY(getLLY()); else ll.setY(rd.getLLY());
    	if(getURX() < rd.getURX()) ur.setX(getURX()); else ur.setX(rd.getURX());
    	if(getURY() < rd.getURY()) ur.setY(getURY()); else ur.setY(rd.getURY());
    	// affectation
    	set(ll,ur);
    }
    else
    {
      VPoint pointZero = new VPoint(0,0);
      set(pointZero,pointZero);
    }
  }
 
  /**
   * alignement top
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveOnTop(IBound other,double c)
  {
    // Each align helper passes the TAlign code matching its name to alignOn. The centering helpers
    // use no offset.
    alignOn(other, new TAlign(TAlign.T_TOP),c);
  }

  /**
   * alignement tAbove
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveAbove(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_ABOVE),c);
  }


  /**
   * alignement tBottom
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveOnBottom(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_BOTTOM),c);
  }

  /**
   * alignement tBelow
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveBelow(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_BELOW),c);
  }

  /**
   * alignement tVCenter
   * 
   * @param other IBound : référence/
   */
  public void vCenterWith(IBound other)
  {
    alignOn(other, new TAlign(TAlign.T_VCENTER),0.0);
  }


  /**
   * alignement tLeft
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveOnLeft(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_LEFT),c);
  }

  /**
   * alignement tLeftAside
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveLeftAside(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_LEFTASIDE),c);
  }

  /**
   * alignement tRight
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveOnRight(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_RIGHT),c);
  }

  /**
   * alignement tRightAside
   * 
   * @param other IBound : référence/
   * @param double: c : décallage
   */
  public void moveRightAside(IBound other,double c)
  {
    alignOn(other, new TAlign(TAlign.T_RIGHTASIDE),c);
  }

  /**
   * alignement tHCenter
   * 
   * @param other IBound : référence/
   */
  public void hCenterWith(IBound other)
  {
    alignOn(other, new TAlign(TAlign.T_HCENTER),0.0);
  }


  /**
   * Returns the app height of this bounding
   */
  public double height()
  {
    return(m_MaxY - m_MinY);
  }
  /**
   * Returns the app width of this bounding
   */
  public double width()
  {
    return(m_MaxX - m_MinX);
  }

  /**
   * Returns the center of this rectangle.
   */
  public VPoint center()
  {
    return new VPoint(centerX(),centerY());
  }

  
  /**
   * Returns the center X coordinate of this rectangle.
   */
  public double centerX()
  {
    return((m_MaxX + m_MinX)/2.0);
  }


  /**
   * Returns the center Y coordinate of this rectangle.
   */
  public double centerY()
  {
    return((m_MaxY + m_MinY)/2.0);
  }



  /**
   * Returns the size (width and height) of this bounding
   */
  public VPoint size()
  {
    return(new VPoint(width(),height()));
  }



  /**
   * Returns the upper Y coordinate of this rectangle.
   */
  public double getURY()
  {
    return(m_MaxY);
  }


  /**
   * Returns the right X coordinate of this rectangle.
   */
  public double getURX()
  {
    return(m_MaxX);
  }


  /**
   * Returns the lower Y coordinate of this rectangle.
   */
  public double getLLY()
  {
    return(m_MinY);
  }


  /**
   * Returns the left X coordinate of this rectangle.
   */
  public double getLLX()
  {
    return(m_MinX);
  }
    
  /**
   * Returns the lower Y coordinate of this rectangle.
   */
  public double getLRY()
  {
    return(m_MinY);
  }


  /**
   * Returns the right X coordinate of this rectangle.
   */
  public double getLRX()
  {
    return(m_MaxX);
  }



  /**
   * Returns the upper Y coordinate of this rectangle.
   */
  public double getULY()
  {
    return(m_MaxY);
  }


  /**
   * Returns the left X coordinate of this rectangle.
   */
  public double getULX()
  {
    return(m_MinX);
  }




  /**
   * Returns the minimum point of this rectangle.
   */
  public VPoint getMin()
  {
    return(new VPoint(m_MinX,m_MinY));
  }


  /**
   * Returns the maximum point of this rectangle.
   */
  public VPoint getMax()
  {
    return(new VPoint(m_MaxX,m_MaxY));
  }



  /**
   * Returns the min X coordinate of this rectangle.
   */
  public double getMinX()
  {
    return(m_MinX);
  }


  /**
   * Returns the max X coordinate of this rectangle.
   */
  public double getMaxX()
  {
    return(m_MaxX);
  }


  /**
   * Returns the min Y coordinate of this rectangle.
   */
  public double getMinY()
  {
    return(m_MinY);
  }


  /**
   * Returns the max Y coordinate of this rectangle.
   */
  public double getMaxY()
  {
    return(m_MaxY);
  }

  /**
   * Returns a point selected according to the specified index (LL, UL, UR, LR).
   * 
   * @param i int
   * @return $Result VPoint
   */
  public VPoint getPoint(int i)
  {
  	VPoint result = null;
  	// Indices run LL, UL, UR, LR, which is also the order used by getPoints. Any other index
  	// throws.
  	switch (i)
  	{
  		case LL : result = getLL(); break;
  		case UL : result = getUL(); break;
  		case UR : result = getUR(); break;
  		case LR : result = getLR(); break;
  		default: throw new RuntimeException("point inconnu");
  	}
  	return result;	
  }
  
  /**
   * Returns an iterator on the collection of points of this booundd.
   * 
   * @return $Result IIterator.
   */
  public IIterator getPoints()
  {
  	Array result = new Array();
  	// These are four fresh points, so changing them leaves the box untouched.
  	for (int i=0 ; i<4 ; i++)
  		result.append(getPoint(i));
  		
  	return result.getItems();  	
  }
  /**
   * Returns true if this IBound intersects the IBound in parameter.
   */
  public boolean overlap(IBound other)
  {
    return intersect(other);
  }

  /**
   * Returns true if <B>this</B> IBound has an intersection with this IBound's bound
   */
  public boolean intersect(IBound rd)
  {
  	// centre gravité
    VPoint gc1 = center();
    // centre de la boite à tester
    boolean result = false;
    // on test dans un premier temps si il n'y a pas inclusion
    result = rd.in(gc1);
    // The center tests handle one box lying inside the other.
    if(!result)
    {
      // inclusion du centre de la boite interne
      result = in(rd.centerX(),rd.centerY());
  	  if(!result)
  	  {
  	    // Comparisons are strict, so boxes that only share an edge are not reported by these
  	    // tests.
  	    double lx1 = getLLX();
  	    double rx1 = getLRX();
  	    double ty1 = getULY();
  	    double by1 = getLRY();
  	    double lx2 = rd.getLLX();
  	    double rx2 = rd.getLRX();
  	    double ty2 = rd.getULY();
  	    double by2 = rd.getLRY();
  	    result = ((lx1> lx2) && (lx1<rx2)) && (((ty1>ty2) &&(by1<ty2))||((ty1>by2) &&(by1 <by2)));
  		result = result || (((rx1>lx2) &&(rx1<rx2))&&(((ty1>ty2) &&(by1<ty2))||((ty1>by2) &&(by1 <by2))));
  		result = result || (((ty1<ty2) &&(ty1>by2))&&(((lx1<lx2) &&(rx1>lx2))||((lx1<rx2) &&(rx1 >rx2))));
  		result = result || (((by1<ty2) &&(by1>by2))&&(((lx1<lx2) &&(rx1>lx2))||((lx1<rx2) &&(rx1 >rx2))));
  	  }
  	}
    return result;
  }


  /**
   * Returns true if the point in parameter is found in this IBound.
   */
  public boolean in(VPoint p)
  {
    double x = p.getX();
    double y = p.getY();
    // Points on an edge count as inside.
    return(x >= m_MinX && x <= m_MaxX && y >= m_MinY && y <= m_MaxY);
  }

  /**
   * Returns true if the (x,y) in parameter is found in this IBound.
   */
  public boolean in(double x,double y)
  {
    return(x >= m_MinX && x <= m_MaxX && y >= m_MinY && y <= m_MaxY);
  }

  /**
   * Returns the left lower point of this IBound
   */
  public VPoint getLL()
  {
    return(new VPoint(m_MinX,m_MinY));
  }
  
  /**
   * Returns the right upper point of this IBound
   */
  public VPoint getUR()
  {
    return(new VPoint(m_MaxX,m_MaxY));
  }



  /**
   * Returns the lower right point of this IBound
   */
  public VPoint getLR()
  {
    return(new VPoint(m_MaxX,m_MinY));
  }
  
  /**
   * Returns the upper left point of this IBound
   */
  public VPoint getUL()
  {
    return(new VPoint(m_MinX,m_MaxY));
  }
  
  
  /**
   * Returns a copy of this bound.
   * 
   * @return $Result IBound.
   */
  public IBound dup()
  {
  	return new Bound(m_MinX,m_MinY,m_MaxX,m_MaxY);
  }
  
  /**
   * Resize the bounding with <b>size</b> parameters.
   */
  public void resize(VPoint size)
  {
  	// Height is applied first, so a negative width throws after the height has already changed.
  	// Both calls keep the lower-left corner fixed.
  	setHeight(size.getY());
    setWidth(size.getX());
  }
  
  /**
   * Set the height of this IBound. <b>height</b> must be positive.
   */
  public void setHeight(double height)
  {
    // Only the upper edge moves, and zero is allowed.
    if(height >= 0)
      this.m_MaxY = m_MinY + height;
    else
      throw new RuntimeException("Bound.setHeight : \"height\" doit être positif");
  }


  /**
   * Set this IBound's width. <b>width</b> must be positive
   */
  public void setWidth(double width)
  {
    if(width >= 0)
      m_MaxX = m_MinX + width;
    else
      throw new RuntimeException("Bound.setWidth : \"width\" doit être positif");
  }


  /**
   * Retourne <code> vrai</code> si la boite n'a pas de surface.
   */
  public boolean isNull()
  {
  	return m_MinX == m_MaxX || m_MinY == m_MaxY;
  }

  /**
   * Return <b>true</b> if the width or height is not greater than <b>eps</b>.
   */
  public boolean isNull(double eps)
  {
  	// With a negative eps only an exact zero width or height counts.
  	return isNull() || (m_MaxX - m_MinX) <= eps || (m_MaxY - m_MinY) <= eps;
  }

  /**
   * Returns the gravity Center of this IBound.
   * 
   * @return $Result VPoint.
   */
  public VPoint gravityCenter()
  {
    // Same value as center().
    VPoint result = new VPoint((getURX() + getLLX())/2.0,(getURY()+ getLLY())/2.0);
    return result;
  }

  /**********************************************
  ***		 		Protected Part					***
  ***********************************************/


  /**
   * Make best size for this IBound according to <b>x,y</b> parameter.
   */
  protected final void updateBoundsWith(double x,double y)
  {
    // The else is enough because min <= max: a value cannot be below min and above max at once.
    if(x < m_MinX)
    	m_MinX = x;
    else
      if(x > m_MaxX)
        m_MaxX = x;
    if(y < m_MinY)
      m_MinY = y;
    else
      if(y > m_MaxY)
        m_MaxY = y;
  }
  
  /**
   * Validation méthode.
   */
  public void valid()
  {
  	// Throws when min exceeds max on either axis. A box of zero size passes.
  	if (m_MinX > m_MaxX) throw new RuntimeException("minX > maxX");
  	if (m_MinY > m_MaxY) throw new RuntimeException("minY > maxY");
  }

  /**
   * Audit métode.
   */
  public String toString()
  {
  	// For example "Bound=[0.0,0.0,2.0,3.0]->w,h=[2.0,3.0]".
  	StringBuffer result = new StringBuffer();
  	result.append("Bound=[");
  	result.append(m_MinX);
  	result.append(",");
  	result.append(m_MinY);
  	result.append(",");
  	result.append(m_MaxX);
  	result.append(",");
  	result.append(m_MaxY);
  	result.append("]->w,h=[");
  	result.append(width());
  	result.append(",");
  	result.append(height());
  	result.append("]");
  	return new String(result);
  }

  /**********************************************
  ***		 			Private Part				***
  ***********************************************/

  private double m_MinX = 0;
  private double m_MinY = 0;
  private double m_MaxX = 0;
  private double m_MaxY = 0;
}
