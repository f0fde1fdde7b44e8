package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;

public class BezierCurves extends Interpolation
{


  /**
   * Constructeur par défaut
   * 
   */
  public BezierCurves()
  {		
    // The default precision is 0.02.
    m_Precision = 0.02;
  }

  public BezierCurves(double precision)
  {
  	m_Precision = precision;
  }

  /**
   * The precision starts at the default 0.02 before copy() takes the rest from other.
   */
  public BezierCurves(BezierCurves other)
  {
  	// valeur par défaut
  	m_Precision = 0.02;
  	// et construction
  	copy(other);
  }

  /**
   * creation d'une courbe de méme type
   */
  public IObject makeSameObject()
  {
  	return new BezierCurves(this);
  }

	/**
	 * trace les segments de la courbe contenue dans l'itérateur
	 * 
	 * @param GraphicDevice : gestionnaire d'affichage
	 */
	protected void drawSegments(GraphicDevice gd)
	{
		// The device draws the whole curve in one call, not segment by segment.
		gd.drawBezier(this);
	}

	/** lecture de la précision */
	public double getPrecision()
	{
		return m_Precision;
	}

	/** écriture de la précision*/
	public void setPrecision(double precision)
	{
		m_Precision = precision;
	}

  private double m_Precision;
}
