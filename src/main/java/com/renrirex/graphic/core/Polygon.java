package com.renrirex.graphic.core;

import com.renrirex.core.exceptions.FatalErrorException;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * Closed polygon: the last point joins the first for containment and area.
 */
public class Polygon extends PolyPoints
{
//	CONSTRUCTEURS --------------------------------------------------
  /**
   * Construit l'objet
   */
  public Polygon(Polygon other)   { super(other); }

  public Polygon() {};

// METHODES PUBLIQUES -----------------------------------------------------

  /**
   * Teste si l'objet contient le point p
   */
  public boolean in(VPoint p)
  {
    int i,j;
    boolean c = false;
    double x, y;
    int size;

    size = getCount();
    x = p.getX();
    y = p.getY();

    // Even-odd ray cast. j trails i and starts at the last point, so the closing edge is included.
    // The half-open y test skips horizontal edges, which also keeps the division from being by
    // zero. Example: square (0,0),(2,0),(2,2),(0,2) with p = (1,1): only the edge at x = 2 lies
    // right of p, so there is one toggle and the result is true.
    for (i = 0, j = size - 1; i < size; j = i++)
    {
      if ( ( ( (getY(i) <= y) && (y < getY(j)) ) ||
             ( (getY(j) <= y) && (y < getY(i)) ) ) &&
           ( x < ( getX(j) - getX(i) ) * ( y - getY(i) ) / ( getY(j) - getY(i) ) + getX(i) ) )
      {
        c = ! c;
      }
    }
    return c;
  }
  /**
   * Teste si l'objet intersects une zone donnée par rd
   */
  public boolean intersect(IBound rd)
  {
		int index = 0;
    boolean result = false;
    long nbPoints = getCount();
    // Three checks in turn, stopping at the first hit: a vertex inside rd, one of rd's 4 corners
    // inside the polygon, then an edge crossing rd.
    while (index < nbPoints && !result)
    {
      result = rd.in(getPoint(index));
      index++;
    }

		//
		// On teste si un point du cadre est dans le poly
		//
		index = 0;
		while (index < 4 && !result)
		{
			result = in(rd.getPoint(index));
			index++;
		}

    int i = 1;
    Segment segment = new Segment();
		//
		// On recherche si une segment du polygone intersecte le cadre
		//
    while (!result && i < nbPoints)
    {
      segment.set(getPoint(i - 1),getPoint(i));
	    result = segment.intersect(rd);
      ++i;
    }

    return result;
  }
  /**
   * Calcule l'aire du polygone, en valeur absolue, à partir de l'aire orientée
   * de la zone entourée par les points.
   * @return Retourne l'aire du polygône.
   * @throws FatalErrorException si le polygone a 2 points ou moins
   */
  public double ComputeArea()
  {
  	double result = 0.0;
  	
  	// Fewer than three points throws.
  	if(getCount() <=2)
  	{
  		throw new FatalErrorException("Le nombre de point du polygone doit être de 2 pour pouvoir calculer l'aire");
  	}

    IIterator iter = getPoints();
    iter.start();
    // Shoelace sum over consecutive pairs, plus the closing pair from last to first. For the
    // square (0,0),(2,0),(2,2),(0,2) the terms are 0, 4, 4 and 0, giving 8, so the area is 4.
    // Taking the absolute value makes the point order irrelevant.
    VPoint firstPoint = (VPoint) iter.getItem();
    VPoint predPoint = (VPoint) iter.getItem();
    iter.next();
  	
    while (!iter.exhausted())
  	{
      VPoint currentPoint = (VPoint) iter.getItem();
  		result += predPoint.getX() * currentPoint.getY() - predPoint.getY() * currentPoint.getX();
  		predPoint = currentPoint;
      iter.next();
  	}
  	result += predPoint.getX() * firstPoint.getY() - predPoint.getY() * firstPoint.getX();

  	if (result < 0.0)
  		result = - result;
  	result /= 2.0;
  	
    return result;
  }
  
   
  
  /**
   * Créé un objet de même type que l'objet courant
   */
  public IObject makeSameObject() 
  { 
    // The copy constructor clones the points. The style is copied separately.
    Polygon result = new Polygon(this);
    result.setStyle(getStyle().makeSameObject());
  	return result; 
  }

//	METHODES INTERNES ----------------------------------------------

  protected void _Draw(GraphicDevice gd) 
  { 
    gd.drawPolygon(this); 
  }	
}
