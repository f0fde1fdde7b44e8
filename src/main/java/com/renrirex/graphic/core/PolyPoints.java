/*
 * Holds an ordered list of VPoint vertices with a cached bounding box in m_Min and m_Max, and
 * implements moving, rotating, hit tests, drawing and copying over them. addPoint, insertPoint,
 * setPoint and the remove methods rebuild the box through updateBounds, which seeds it from the
 * first point and widens it with updateBoundsWith. setPointRef, setX, setY, translate, rotate and
 * clear change points but leave the box as it was until clippingArea or one of those methods
 * rescans it. Methods named with Ref hand out the stored objects; the others hand out
 * makeSameObject results.
 */
package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.CloneAll;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

public class PolyPoints
    extends AObject
{

// CONSTRUTEUR(S) ---------------------------------------------------------

  /**
   * Construit les points polygonaux à partir d'un autre
   */
  public PolyPoints( PolyPoints other )
  {
    // The new object takes the points from other.getAllPoints and the results of other's getMin
    // and getMax; the style is not taken here, makeSameObject sets it separately.
    m_points.appends( other.getAllPoints().getItems() );
    m_Min = other.getMin();
    m_Max = other.getMax();
  }

  /**
   * Construit les points polygonaux
   */
  public PolyPoints() {}

// METHODES PUBLIQUES -----------------------------------------------------

  /**
   * Retourne la valeur x du point i
   */
  public double getX( int i )
  {
    return getPointRef( i ).getX();
  }

  /**
   * Retourne la valeur y du point i
   */
  public double getY( int i )
  {
    return getPointRef( i ).getY();
  }

  /**
   * Affecte la valeur x au point i
   */
  public void setX( int i,double xCoord )
  {
    // Changes the stored point in place, so m_Min and m_Max are not refreshed.
    getPointRef( i ).setX( xCoord );
  }

  /**
   * Affecte la valeur y au point i
   */
  public void setY( int i,double yCoord )
  {
    getPointRef( i ).setY( yCoord );
  }


  /**
   * Retourne une copie de tous les points
   */
  public Array getAllPoints()
  {
    Array result = new Array();
    result.appends( new CloneAll( getPoints() ) );
    return result;
  }

  /**
   * Retourne tous les points
   */
  public IIterator getPoints()
  {
    IIterator iterator = m_points.getItems();
    return iterator;
  }

  /**
   * Retourne une copie du minimum
   */
  public VPoint getMin()
  {
    return (VPoint)m_Min.makeSameObject();
  }

  public VPoint getMax()
  {
    return (VPoint)m_Max.makeSameObject();
  }

  /**
   * Retourne le minimum lui-même
   */
  public VPoint getMinRef()
  {
    // Returns the live bound object: setMin mutates it in place, so a holder of this reference
    // sees those changes, while setMinRef, make and updateBounds replace it and leave the holder
    // with the old one.
    return m_Min;
  }

  public VPoint getMaxRef()
  {
    return m_Max;
  }


  /**
   * Ajoute un point
   */
  public void addPoint( VPoint p )
  {
    // The caller's object itself is stored, unlike insertPoint which stores a copy, so later
    // changes to p move the vertex without refreshing the bounds.
    m_points.append( p );
    updateBounds();
  }

  /**
   * retire un point
   */
  public void removePoint()
  {
	m_points.remove(m_points.getCount()-1);
    updateBounds();
  }

  /**
   * retire un point
   */
  public void removePoint(int index)
  {
	m_points.remove(index);
    updateBounds();
  }

  /**
   * retire plusieurs points
   */
  public void removePoints(int index,int count)
  {
	// Removes at the same index count times, then rebuilds the bounds once rather than after each
	// removal.
	for(int i=0;i<count;i++)
	      m_points.remove(index);
    updateBounds();
  }

  /**
   * Ajoute un point à l'index donné
   */
  public void insertPoint( VPoint p,
                           int   index )
  {
    m_points.insert( index,
                     p.makeSameObject() );

    updateBounds();
  }

	/**
   * Affecte un point à l'index donné
   */
  public void setPoint( VPoint p,
                        int   index )
  {
    m_points.setItem(index,p);

    updateBounds();
  }

  /**
   * Retourn le point d'index index
   */
  public VPoint getPoint( int index )
  {
    return (VPoint)( (VPoint)m_points.getItem( index ) ).makeSameObject();
  }

  /**
   * Retourn le point d'index index
   */
  public VPoint getPointRef( int index )
  {
    return (VPoint)m_points.getItem( index );
  }

	/**
   * Affecte un point à l'index donné
   */
  public void setPointRef( VPoint p,
                        int   index )
  {
    m_points.setItem(index,p);
  }

  /**
   * Affecte le maximum
   */
  public void setMax( double x,
                      double y )
  {
		m_Max.set( x,y );
  }

  /**
   * Affecte le minimium
   */
  public void setMin( double x,
                      double y )
  {
		m_Min.set( x,y );
  }

  /**
   * Affecte un nouveau point maximum
   */
  public void setMaxRef( VPoint max )
  {
  	m_Max = max;
  }

  /**
   * Affecte un nouveau point minimum
   */
  public void setMinRef( VPoint min )
  {
		m_Min = min;
  }

  public void clear()
  {
    m_points.clear();
  }

  public void make(int i)
{
    VPoint p = new VPoint();
    make(i,p);
}

  public void reserve(int size) 
  {
	  m_points.make(size);
  }

  public void make( int     i,
                    VPoint p )
  {
    // A count of zero or less empties the list; either way both bounds become copies of p, so
    // after make(0, p) the box is p rather than the origin that updateBounds uses for an empty
    // list.
    if ( i > 0 )
    {
      m_points.make( i );

      for ( int j = 0; j < i; j++ )
      {
        m_points.setItem( j,
                          (VPoint)p.makeSame() );
      }
    }
    else
    {
      m_points.clear();
    }
    m_Min = (VPoint)p.makeSame();
    m_Max = (VPoint)p.makeSame();
  }

  public int getCount()
  {
    return m_points.getCount();
  }


  /**
   * Linear scan for the vertex nearest pos; the strict comparison keeps the earlier index on ties.
   * Example: pos (0,0) and points (3,4), (1,0), (0,1) give distances 5, 1, 1, so the result is 1.
   * With no points it returns 0 and leaves pClosestPoint unchanged, so a result of 0 only names a
   * point when getCount is above zero.
   */
  public int getClosestPoint( VPoint pos,
                              VPoint pClosestPoint )
  {
    int index = 1;
    int result = 0;
    int nbPts = getCount();

    if ( getCount() > 0 )
    {
      double distance = pos.sub( getPointRef( 0 ) ).norm();

      for ( result = 0; index < nbPts; index++ )
      {
        if ( distance > pos.sub( getPointRef( index ) ).norm() )
        {
          result = index;
          distance = pos.sub( getPointRef( index ) ).norm();
        }
      }
      if ( pClosestPoint != null )
      {
        pClosestPoint.set( getPointRef( result ).getX(),
                           getPointRef( result ).getY() );
      }
    }
    return result;
  }

  public PolyPoints copy( PolyPoints other )
  {
    int i = 0;
    int count = other.getCount();
    // reserve sizes the list to count slots, which the loop fills with copies from other.getPoint;
    // the style is not copied, and this is returned so calls can be chained.
    reserve( other.getCount() );

    for ( i = 0; i < count; i++ )
    {
      m_points.setItem( i,other.getPoint( i ) );
    }
    m_Min = other.getMin();
    m_Max = other.getMax();
    return this;
  }

	public boolean isEqual( PolyPoints other )
	{
		// VPoint does not override equals, so the points are compared with isEqual.
		boolean result = getCount() == other.getCount();
		for ( int i = 0; result && i < getCount(); i++ )
			result = getPointRef( i ).isEqual( other.getPointRef( i ) );
		return result;
	}

	/**
	 * Applique une tanslation à l'objet
	 */
	public void translate( double dx,
	                       double dy )
	{
    int nbPoints = getCount();
    VPoint c = null;
    
    // Points are shifted in place while m_Min and m_Max stay where they were; clippingArea
    // recomputes them.
    for (int index = 0; index < nbPoints; ++index)
    {
      c = (VPoint)m_points.getItem( index );
      c.setX(c.getX() + dx);
      c.setY(c.getY() + dy);
    }
	}

	/**
	 * Teste si l'objet intersect une zone
	 */
	public boolean intersect( IBound rd )
	{
    boolean result = false;

    int nbPoints = getCount();
    int index = 0;

    // Only vertices are tested, stopping at the first one that lies in rd.
    while ( index < nbPoints && ! result )
    {
			result = rd.in( getPointRef( index ) );
			index++;
    }
    return result;
	}

	public VPoint gravityCenter()
	{
	  VPoint result = new VPoint();
	  double x = 0.0;
	  double y = 0.0;
    int nbPoints = getCount();
    
    // Arithmetic mean of the vertices, e.g. (0,0), (2,0), (2,2) give (4/3, 2/3). result holds a
    // copy from getPoint, so overwriting it at the end leaves the stored vertex unchanged; an
    // empty object yields a new default VPoint.
    if(nbPoints != 0)
    {
      for (int index = 0; index < nbPoints; ++index)
      {
        result = getPoint(index);
        x += result.getX();
        y += result.getY();
      }
      result.set( x / nbPoints, y / nbPoints );
    }
    return result;
	}

	/**
	 * Définition des limites
	 */
	public IBound clippingArea()
	{
    int nbPoints = getCount();
    int i = 0;
    double min_x = 0.0;
    double min_y = 0.0;
    double max_x = 0.0;
    double max_y = 0.0;
    double tmp_x;
    double tmp_y;

    if ( nbPoints == 0 )
    {
      m_Min.setX(0.0);
      m_Max.setY(0.0);
    }
    else
    {
      m_Min.set( getPointRef( 0 ).getX(),
                 getPointRef( 0 ).getY() );

      m_Max.set( getPointRef( 0 ).getX(),
                 getPointRef( 0 ).getY() );

			min_x = m_Min.getX();
			min_y = m_Min.getY();

			max_x = m_Max.getX();
			max_y = m_Max.getY();

			tmp_x = min_x;
			tmp_y = min_y;

      // The scan starts at 1 because point 0 seeded the min and max; the results are written back
      // into m_Min and m_Max in place, bringing the cache up to date after in-place edits.
      for ( i = 1; i < nbPoints; i++ )
      {
			  tmp_x = getPointRef( i ).getX();
        tmp_y = getPointRef( i ).getY();

        if ( tmp_x < min_x )
        {
          min_x = tmp_x;
        }
        if ( tmp_x > max_x )
        {
          max_x = tmp_x;
        }

        if ( tmp_y < min_y )
        {
          min_y = tmp_y;
        }
        if ( tmp_y > max_y )
        {
          max_y = tmp_y;
        }
      }

      setMax( max_x,
              max_y );

      setMin( min_x,
              min_y );
    }
    Bound result = new Bound( min_x,
                              min_y,
                              max_x,
                              max_y );
    return result;
	}

	/**
	 * Recherche si un point est dans l'objet ou pas
	 */
	public boolean in( VPoint p )
	{
    // A point outside the bounds is not in; inside them, the loop returns true only if p equals
    // one of the vertices.
    if ( ! p.isSuperior( getMin() ) || ! p.isInferior( getMax() ) ) return false;
    boolean result = false;
    int nbPoints = getCount();
    int index = 0;
    while ( index < nbPoints && ! result )
    {
      result = getPointRef( index ).equals( p );
      index++;
    }
    return result;
	}

	/**
	 * Effectue une rotation sur l'objet.
	 */
	public void rotate( Angle ang, VPoint cent )
	{
	  Angle angle = new Angle(ang);
    int nbPoints = getCount();
    double sinus = angle.sin();
    double cosinus = angle.cos();
    double xOrigin = cent.getX();
    double yOrigin = cent.getY();
    double deltaX = 0.0;
    double deltaY = 0.0;

    // Rotation about cent: x' = xo + dx·cos − dy·sin and y' = yo + dx·sin + dy·cos. deltaX and
    // deltaY are read before setX, so the y formula still uses the original x. Example: (1,0)
    // about (0,0) with sin 1 and cos 0 gives (0,1). Bounds are not updated.
    for ( int index = 0; index < nbPoints; index++ )
    {
      VPoint point = getPointRef( index );
      deltaX = point.getX() - xOrigin;
      deltaY = point.getY() - yOrigin;

      setX( index,
            xOrigin + deltaX * cosinus - deltaY * sinus );

      setY( index,
            yOrigin + deltaX * sinus + deltaY * cosinus );
    }
	}

	/**
	 * Créé un objet de même type
	 */
	public IObject makeSameObject()
	{
		PolyPoints result = new PolyPoints();
		result.m_Max = (VPoint)m_Max.makeSameObject();
		result.m_Min = (VPoint)m_Min.makeSameObject();
		// The result gets its own Array from getAllPoints rather than this object's m_points, and
		// its own bound and style objects from makeSameObject.
		result.m_points = getAllPoints();
		result.setStyle(getStyle().makeSameObject());
		return result;
	}

	/**
	 * Dessine les points
	 */
	protected void _Draw( GraphicDevice gd )
	{
	  int nbPoints = getCount();
    // A single VPoint is reused for every drawPoint call, reset from each vertex just before it is
    // drawn.
    VPoint p = new VPoint();
    
    for ( int index = 0; index < nbPoints; ++index )
    {
      p.setX(getX(index));
      p.setY(getY(index));
      gd.drawPoint(p);
    }
	}

	protected void updateBoundsWith( double x,double y )
	{
	  // With at most one point, the box collapses to (x, y) and m_Max becomes the same object as
	  // m_Min. Otherwise the box only widens; the else-if pairs rely on min not exceeding max,
	  // which holds once both start at the same point.
	  if ( getCount() <= 1 )
	  {
		  m_Min.set( x,y );
		  m_Max = m_Min;
	  }
	  else
	  {
		  if ( x < m_Min.getX() )
		  {
		    m_Min.setX( x );
		  }
		  else if ( x > m_Max.getX() )
		  {
		    m_Max.setX( x );
		  }

		  if ( y > m_Max.getY() )
		  {
		    m_Max.setY( y );
		  }
		  else if ( y < m_Min.getY() )
		  {
		    m_Min.setY( y );
		  }
		}
	}

	/**
	 *	Redimensionne les bornes en fonction des points actuels.
	 *	
	 */
	protected void updateBounds()
	{
    int nbPoints = getCount();
    int index;
		
    if(nbPoints == 0)
    {
      m_Min.set(0.0, 0.0);
      m_Max.set(0.0, 0.0);
    }
    else
    {
      VPoint temp;
      nbPoints = getCount();
      index = 1;
      // Both bounds start as separate copies of point 0, and every loop call sees at least two
      // points, so it takes the widening branch. Example: points (1,5), (3,2), (0,4) give min
      // (0,2) and max (3,5).
      m_Min = getPoint(0);
      m_Max = getPoint(0);
      
      for (; index < nbPoints; ++index)
      {
        temp = getPointRef(index);
        updateBoundsWith(temp.getX(), temp.getY());
      }
    }
	}

// VARIABLES D'INSTANCES --------------------------------------------------

  protected Array  m_points = new Array();

	private VPoint m_Min = new VPoint();
	private VPoint m_Max = new VPoint();
}
