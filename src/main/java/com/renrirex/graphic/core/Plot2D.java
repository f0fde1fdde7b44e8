package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.Plot2DIterator;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.math.MathTools;

/**
 * Plot built from a flat buffer [x1,y1,x2,y2,...]. m_Source holds the values as given. m_Data is
 * either m_Source itself (linear on both axes) or m_LogData, a per-axis transformed copy. The
 * bounds cached in m_Extremums are always computed from m_Data.
 */
public class Plot2D extends AObject
       implements IPlot2D, ILogMode
{
// CONSTRUTEUR(S) ---------------------------------------------------------
  
	public Plot2D()
	{
		super();
	}

	public Plot2D(double[] data)
  {
	  super();
    setData(data);
  }
	

  /**
   * Définit les points du plot
   * Les points sont définis ainsi [x1,y1,x2,y2,x3,y3,....,xn,yn]
   */
  public void setData(double[] data) 
  {
    setData(data,0);
  }
  
  private void setData(double[] data, int startIndex) 
  {
	  // The log buffer is kept only if its length still matches the data. Otherwise it is dropped,
	  // and recalc allocates a new one if a log axis is active.
	  m_Source.set(data);
	  
	  // Soit on a pas de log, soit la taille des donnée log est correcte
	  if ( m_LogData != null &&
	   	   m_LogData.length != data.length )
	  {
	    m_LogData = null;
	  }
	  recalc(startIndex);
  }

  /**
   * Unlike the array overload, this takes the buffer itself as the source, and it resizes an
   * existing log buffer instead of dropping it.
   */
  private void setData(DoubleBuffer source, int startIndex) 
  {
	  m_Source = source;
	  
	  // Les données log sont redimensionnées à la taille de la source
	  if ( m_LogData != null &&
	   	   m_LogData.length != source.length )
	  {
	    m_LogData.resize(source.length);
	  }
	  recalc(startIndex);
  }

  /**
   * Récupére les données
   * @throws NullPointerException : si les données n'ont pas été définis.
   */
  public DoubleBuffer getData() 
  {
    // m_Data stays null until the first recalc, so a plot built with the no-argument constructor
    // throws here until data is set.
    if (!hasData())
    	throw new NullPointerException("Plot2D : Il n'y a pas de données");
    
    return m_Data;
  }

  public boolean hasData() 
  {
	return m_Data != null;  
  }
  
  
  /**
   * Un itérateur sur tous les points du plot
   */
  public IIterator getAllPoints()
	{
		return new Plot2DIterator(this,2);
	}

  /**
   * Un itérateur sur tous les points source du plot
   */
  public IIterator getAllSourcePoints()
  {
  	return new Plot2DIterator(this,1);
  }

// METHODES PUBLIQUES -----------------------------------------------------
  /**
   * Applique une translation à l'objet
   */
  public void translate(double x, double y) {}

  /**
   * Teste si l'objet intersect une zone
   */
  public boolean intersect(IBound rd)
  {
    Segment seg;
    boolean result = false;
    Array Points = new Array();

    Points.appends(getAllPoints());
    // The bound is count - 1 so that item i + 1 always exists. With fewer than two points no
    // segment is tested and the result is false. The loop stops at the first segment that hits.
    for( int i = 0, size = Points.getCount() - 1; i < size && ! result; i++ )
    {
      seg = new Segment( (VPoint)Points.getItem(i), (VPoint)Points.getItem(i + 1));
      result = seg.intersect(rd);
    }
    return result;
  }

  /**
   * Recherche le centre de gravité du plot
   */
  public VPoint gravityCenter()
  {
  	return clippingArea().center();
  }

  /**
   * Définition des limites
   */
  public IBound clippingArea()
  {
		// Bound takes (MinX, MinY, MaxX, MaxY), so the extremum array [MinX, MaxX, MinY, MaxY] is
		// read in the order 0, 2, 1, 3.
		Bound clip = new Bound(
				           getExtremalValues()[0],
								   getExtremalValues()[2],
								   getExtremalValues()[1],
								   getExtremalValues()[3]);
    return clip;
  }

  /**
   * Recherche si un point est dans l'objet ou pas
   */
  public boolean in(VPoint p)
  {
    Segment seg;
    boolean result = false;
    Array   Points = new Array();

    Points.appends(getAllPoints());
    for (int i = 0, size = Points.getCount() - 1; i < size && ! result; i++ )
    {
      seg = new Segment((VPoint) Points.getItem(i), (VPoint) Points.getItem(i + 1));
      result = seg.in(p);
    }
    return result;
  }
  

  /**
   * Effectue une rotation sur l'objet.
   */
  public void rotate(Angle angle, VPoint center) {}

  /**
   * Créé un objet de même type
   */
  public IObject makeSameObject()
  {
  	Plot2D result = (Plot2D) clone();
  	return result;
	}

// METHODES INTERNES ------------------------------------------------------
  

  /**
   * Dessine les points
   */
  protected void _Draw(GraphicDevice gd)
  {
    gd.drawLines(getData(), m_HasNotFiniteNumber );
  }

  /**
   * Indique si le plot contient des nombres infinis ou qui ne sont pas des nombres
   */
  public final boolean HasNotFiniteNumber()
  {
  	return m_HasNotFiniteNumber;
  }

// METHODES IMPLEMENTEES --------------------------------------------------

  /**
   * Recherche les valeurs extremales
   * @return un tableau contenant les valeurs extremales de la courb :
   *      [MinX, MaxX, MinY, MaxY]
   */
  public double[] getExtremalValues()
  {
  	return m_Extremums;
  }

  /**
   * Retourne la dimension des données
   * Par défaut on a [x1,y1,x2,y2,...,xn,yn] ==> 2
   */
  public int getDataDimension()
  {
  	return m_Dimension;
  }

  /**
   * Définit la valeur pour une position en X
   */
  public void setX(double value, int index)
  {
  	// The index is a raw slot in the flat buffer, not a point index. Bounds are not refreshed
  	// here. In log mode m_Data is the log copy, and the next recalc rebuilds it from m_Source.
  	getData().data[index] = value;
  }
  
  /**
   * Définit la valeur pour une position en Y
   */
  public void setY(double value, int index)
  {
  	getData().data[index] = value;
  }

  
  /**
   * Retourne le point d'index donné
   */
  public VPoint getPoint(int index)
  {
  	// Point index i reads slots 2i and 2i+1. With 6 values there are 3 points, so index 3 throws.
  	if (index > getData().length / 2 - 1)
  		throw new NullPointerException("Plot2D : Index trop grand dans la méthode getPoint");
  	return new VPoint(getData().data[index*2], getData().data[index*2+1]);
  }
  
  /**
   * Nombre de points de la courbe
   */
  public int getPointCount()
  {
  	return getData().length / 2;
  }
  
  public final double minFirstValid(double v1,double v2)
  {
  	double result = v1;
  	
  	// v2 == v2 is false only for NaN. A non-finite v2 leaves v1 as the result and sets the plot's
  	// non-finite flag. v1 itself is not checked.
  	if ( v2 == v2             &&  
  			 v2 != Double.POSITIVE_INFINITY && 
  			 v2 != Double.NEGATIVE_INFINITY )
  	{
  	  result = v1 < v2 ? v1 : v2;
  	}
  	else
  	{
  		m_HasNotFiniteNumber = true;
  	}
  	return result;
  }
  
  public final double maxFirstValid(double v1,double v2)
  {
  	double result = v1;
  	
  	if ( v2 == v2             && 
  			 v2 != Double.POSITIVE_INFINITY && 
  			 v2 != Double.NEGATIVE_INFINITY )
  	{
  	  result = v1 > v2 ? v1 : v2;
  	}
  	else
  	{
  		m_HasNotFiniteNumber = true;
  	}
  	return result;
  }
  
  /**
   * Retourne la premiere valeur en X qui est valide
   */
  public double getFirstValidX()
  {
  	double result = 0;
  	boolean nok = true;
  	// Walks only the X slots (even indices). Each non-finite value skipped sets the flag. If no X
  	// is finite the result is 0.
  	for(int i=0;nok && i<m_Data.length;i+=2)
  	{
  		if (MathTools.isFinite(m_Data.data[i]))
  		{
  			nok = false;
  			result = m_Data.data[i];
  		}
  		else
  		{
  			m_HasNotFiniteNumber = true;
  		}
  	}
  	return result;
  }
  
  /**
   * Retourne la premiere valeur en Y qui est valide
   */
  public double getFirstValidY()
  {
  	double result = 0;
  	boolean nok = true;
  	for(int i=1;nok && i<m_Data.length;i+=2)
  	{
  		if (MathTools.isFinite(m_Data.data[i]))
  		{
  			nok = false;
  			result = m_Data.data[i];
  		}
  		else
  		{
  			m_HasNotFiniteNumber = true;
  		}
  	}
  	return result;
  }
  

  /**
	 * Définit les valeurs extremales
	 */
	private void defineExtremalValues(int startIndex) 
	{
	  int size = m_Data.length;
	  
	  // An empty buffer leaves the previous bounds untouched.
	  if ( size > 0 )
	  {
  		// The cached array is filled in place, so an array returned earlier by getExtremalValues
  		// sees the new bounds.
  		m_Extremums = getPlotExtremums(startIndex,m_Extremums);
	  }
	}
	
	/**
	 * Retourne les valeurs extremales
	 */
	public double[] getPlotExtremums()
	{
		return getPlotExtremums(0);
	}
	
	public double[] getPlotExtremums(int startIndex)
	{
		double[] oldExtremums = null;
		// With null a fresh zeroed array is used, so these public overloads never modify the
		// cached bounds.
		return getPlotExtremums(startIndex,oldExtremums);
	}
	

	/**
	 * Recherche les valeurs extremales
	 * 
	 * @param startIndex : index de départ
	 * @param oldExtremums : anciennes valeurs extremales ou null
	 * @return un tableau contenant les valeurs extremales du plot : [MinX, MaxX, MinY, MaxY]
	 */
	private double[] getPlotExtremums(int startIndex, double[] oldExtremums) 
	{
		double[] result = oldExtremums;
	
		if ( result == null )
		{
			result = new double[4];
		}

		int i    = startIndex; 
		int size = m_Data.length;
		int step = getDataDimension();

		// Start 0 means a full rescan: the bounds and the non-finite flag are reset. Any other
		// start extends the bounds it was given and keeps the flag.
		if ( i == 0 )
		{
		  result[3] = 0;
		  result[2] = 0;
		  result[0] = 0;
		  result[1] = 0;
		  
		  m_HasNotFiniteNumber = false;
		}

		if ( size > 0 )
		{
		  if ( i == 0 )
		  {
		  	// Seeding with the first finite X and Y keeps a leading NaN or infinity from becoming
		  	// a bound. Scanning can then start at the second point.
		  	double fVX = getFirstValidX();
		  	double fVY = getFirstValidY();
		  	
		  	result[0] = fVX;
		  	result[1] = fVX;
		  	result[2] = fVY;
		  	result[3] = fVY;
		  	
		  	i = 2;
		  }

		  double v1,v2;
		  // Each step reads slots i and i+1, so startIndex must be an X slot (even) and the buffer
		  // must hold whole pairs.
		  for (; i< size; i+=step)
			{
			  v1 = result[0];
				v2 = m_Data.data[i];

				// Eliminer d'office les +/- infini le NaN : x == x
				if ( v2 == v2  &&
						 v2 != Double.POSITIVE_INFINITY &&
						 v2 != Double.NEGATIVE_INFINITY )
				{
			    result[0] = v1 < v2 ? v1 : v2;
				}
				else
				{
					m_HasNotFiniteNumber = true;
				}
			  v1 = result[1];
				if ( v2 == v2  &&
						 v2 != Double.POSITIVE_INFINITY &&
						 v2 != Double.NEGATIVE_INFINITY )
				{
			    result[1] = v1 > v2 ? v1 : v2;
				}
				else
				{
					m_HasNotFiniteNumber = true;
				}

				v1 = result[2];
				v2 = m_Data.data[i+1];

				// Eliminer d'office les +/- infini le NaN
				if ( v2 == v2 &&
						 v2 != Double.POSITIVE_INFINITY &&
						 v2 != Double.NEGATIVE_INFINITY )
				{
			    result[2] = v1 < v2 ? v1 : v2;
				}
				else
				{
					m_HasNotFiniteNumber = true;
				}

			  v1 = result[3];
				if ( v2 == v2  &&
						 v2 != Double.POSITIVE_INFINITY &&
						 v2 != Double.NEGATIVE_INFINITY )
				{
			    result[3] = v1 > v2 ? v1 : v2;
				}
				else
				{
					m_HasNotFiniteNumber = true;
				}
			}
		}
		return result;
	}
	
	public void append(Plot2D other)
	{
		// The old length is taken before appending, so only the new points extend the bounds. With
		// 4 points (8 values) plus 2 more, the scan covers slots 8 to 11.
		int i = getSource().length;
		m_Source.append(other.getSource());
		setData(m_Source, i);
	}
	
	// Interface LogMode
	
	  /**
	   * Définition de la valeur logX
	   *  > 0 : la puissance
	   * <= 0 : XNormal
	   */
	  public void setLogX(double coef)
	  {
	  	m_LogXCoef = coef;
	  }

	  /**
	   * Définition de la valeur logY
	   *  > 0 : la puissance
	   * <= 0 : YNormal
	   */
	  public void setLogY(double coef)
	  {
	  	m_LogYCoef = coef;
	  }
	  
	
	  /**
	   * Définition de la valeur logX
	   *  true  : alors 10^x
	   *  false : XNormal
	   */
	  public void setLogX(boolean isLog)
	  {
	  	if (isLog)
	  	{
	  		m_LogXCoef = 1.0;
	  	}
	  	else
	  	{
	  		m_LogXCoef = -1.0;
	  	}
	  }

	  /**
	   * Définition de la valeur logY
	   *  true  : alors 10^y
	   *  false : YNormal
	   */
	  public void setLogY(boolean isLog)
	  {
	  	if (isLog)
	  	{
	  		m_LogYCoef = 1.0;
	  	}
	  	else
	  	{
	  		m_LogYCoef = -1.0;
	  	}
	  }
	  
	  /**
	   * Définition de la valeur logX
	   * retourne isLogX
	   */
	  public boolean isLogX()
	  {
	  	// A coefficient above 0 means log. Zero or negative means linear, and the boolean setters
	  	// use 1 and -1. None of the setters recompute; recalc must follow.
	  	return m_LogXCoef > 0;
	  }

	  /**
	   * Définition de la valeur logY
	   * retourne isLogY
	   */
	  public boolean isLogY()
	  {
	  	return m_LogYCoef > 0;
	  }
	  
	  /**
	   * Recalcul les données (car changement de setX ou setY ou setLogX ou setLogY)
	   */
	  public void recalc()
	  {
			recalc(0);
		}
	  
	  /**
	   * Recalcul les données (car changement de setX ou setY ou setLogX ou setLogY)
	   */
	  public void recalc(int startIndex)
	  {
	  	int i;
	  	int size;
	  	double logX;
	  	double logY;

	  	if ( !isLogX() && !isLogY() )
	  	{
	  		// With no log axis m_Data is the same buffer as m_Source, so setX and setY write
	  		// straight into the source.
	  		m_Data = m_Source;
	  		defineExtremalValues(startIndex);
	  	}
	  	else
	  	{
	  		if ( m_LogData == null )
	  		{
	  			// Allocated lazily, at the source length.
	  			m_LogData = new DoubleBuffer(m_Source.length);
	  		}
	  		
	  		m_Data = m_LogData;
	  		size = m_Data.length;
	  		logX = m_LogXCoef;
	  		logY = m_LogYCoef;
	  		
	  		// The whole log buffer is always rebuilt from slot 0. startIndex only limits the
	  		// bounds scan.
	  		for (i=0; i<size;i+=2)
	  		{
	  			if ( logX > 0 )
	  			{
	  				m_Data.data[i] = MathTools.log10(m_Source.data[i], logX);
	  			}
	  			else
	  			{
	  				m_Data.data[i] = m_Source.data[i];
	  			}
	  			if ( logY > 0 )
	  			{
	  				m_Data.data[i+1] = MathTools.log10(m_Source.data[i+1], logY);
	  			}
	  			else
	  			{
	  				m_Data.data[i+1] = m_Source.data[i+1];
	  			}
	  		}

	  		defineExtremalValues(startIndex);
	  	}
	  }
	  
	  public DoubleBuffer getSource()
	  {
	  	return m_Source;
	  }
	  
// ATTRIBUTS --------------------------------------------------------------
		private double[] m_Extremums = {0d,0d,0d,0d};
		private boolean m_HasNotFiniteNumber = false;
    private DoubleBuffer m_Data = null;
  private int m_Dimension = 2;
  
  /**
   * Both coefficients start at -1, so a new plot is linear on both axes.
   */
  double m_LogXCoef = -1;
  double m_LogYCoef = -1;
  private DoubleBuffer m_Source = new DoubleBuffer();
  private DoubleBuffer m_LogData = null;
}
