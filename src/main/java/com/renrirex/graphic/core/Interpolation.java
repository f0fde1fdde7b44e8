package com.renrirex.graphic.core;

import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * Objet series interpolees
 * Doit etre derive en subdivision
 *
 */
public abstract class Interpolation extends PolyPoints
{

  /**
   * Constructions
   */
  public Interpolation()
  {
    // The field initializer creates a Circle, yet the type is reset to USER, so that Circle is
    // kept and calibrateMarkers never sizes it.
    m_MarkerType  = USER;
    m_ShowMarkers = false;
  }

  /**
   * Constructions
   * Duplique l'objet Interpolation
   * @param source
   */
  public Interpolation(Interpolation source)
  {
    m_MarkerType  = USER;
    m_ShowMarkers = false;

    // copy runs after the defaults, so every field set above is overwritten by the source.
    copy(source);
  }

  /**
   * Affectation
   * Duplique l'objet Interpolation
   * @param source
   */
  public void copy(Interpolation source)
  {
    super.copy(source);

    // The marker is duplicated with makeSame, so the two objects never share a marker.
    if(source.getMarker() != null)
      m_pMarker = (AObject)source.getMarker().makeSame();
    else
      m_pMarker = null;

    m_MarkerType  = source.getMarkerType();
    m_ShowMarkers = source.m_ShowMarkers;
  }

  /**
   * Affecte le marqueur
   * @param newMarker
   */
  public void setMarker(AObject newMarker)
  {
    // The type is set first because USER keeps the current marker; setting it after would not
    // replace newMarker, and USER also stops calibrateMarkers from resizing it.
    setMarkerType(Interpolation.USER);

    m_pMarker = newMarker;
  }

  /**
   * retourne le marqueur
   */
  public AObject getMarker()
  {
    // Each call returns a new copy, so changes to it do not affect the drawn marker.
    if(m_pMarker == null)
      return null;
    return (AObject)m_pMarker.makeSame();
  }

  /**
   * Affecte le type de marqueur
   * @param markerType : type de marker
   */
  public void setMarkerType(int markerType)
  {
    m_MarkerType = markerType;

    // Only BOX and CIRCLE create a new marker; every other type keeps the current marker object.
    switch(m_MarkerType)
    {
    case BOX    :
      m_pMarker = new Rectangle();
      break;
    case CIRCLE :
      m_pMarker = new Circle();
      break;
    default :
      break;
    }
  }

  /**
   * retourne le type de marqueur
   */
  public int getMarkerType()
  {
    return m_MarkerType;
  }

  /**
   * Active l'affichage des marqueurs
   */
  public void showMarkers()
  {
    showMarkers(true);
  }

  public void showMarkers(boolean flag)
  {
    m_ShowMarkers = flag;
  }

  /**
   * retourne si le marqueur est trace
   */
  public boolean isMarkersDrawn()
  {
    return m_ShowMarkers;
  }

  //-------------------------------------------------------------------------
  // methodes sommets

  /**
   * Trace de l'objet
   * @param device : device
   */
  protected void _Draw(GraphicDevice device)
  {
    // Segments are drawn first so that the markers are painted over them.
    drawSegments(device);

    if(m_ShowMarkers)
      drawMarkers(device);
  }

  /**
   * Trace des sommets
   * @param device : device
   */
  protected void drawMarkers(GraphicDevice device)
  {
    if(m_pMarker != null)
    {
      double htmp = device.getHorizontalCoef();
      // Markers are drawn only while the horizontal coefficient is below 2; at 2 or above they are
      // skipped.
      if(htmp < 2d)
      {
        // Sizing runs before the loop so every point uses the size for this device.
        calibrateMarkers(device);
        for(int i=0 ; i<getCount() ; i++)
        {
          // One marker object is moved to each point in turn and is left at the last point.
          m_pMarker.moveTo(getPoint(i));
          m_pMarker._DrawWithStyle(device);
        }
      }
    }
  }

  /**
   * Calibre les taille des marqueurs en fonction de la taille des points
   * @param device
   */
  protected void calibrateMarkers(GraphicDevice device)
  {
    // A 4 by 4 size in device units is converted to scene units, so the marker's size on the
    // device stays the same.
    VPoint pointStyle = new VPoint(4,4);
    pointStyle = device.convertSizeToScene(pointStyle);

    Rectangle pRect  = null;
    Circle pCircle = null;

    if((m_MarkerType != Interpolation.USER) && (m_pMarker != null))
      switch(m_MarkerType)
      {
      case BOX :
        // These casts require the marker class to match the type; a type of BOX with a
        // non-Rectangle marker throws ClassCastException.
        pRect = (Rectangle)m_pMarker;
        pRect.set(new VPoint(0,0),pointStyle);
        break;
      case CIRCLE :
        pCircle = (Circle)m_pMarker;
        // Only the X part of the converted size is used as the radius.
        pCircle.setRadius(pointStyle.getX());
        break;
      }
  }

  /**
   * Trace des segments
   * @param device : device
   */
  protected abstract void drawSegments(GraphicDevice device);

  //-------------------------------------------------------------------------
  // Attributs

  protected AObject m_pMarker = new Circle();
  protected int   m_MarkerType = CIRCLE;
  protected boolean m_ShowMarkers;

  //-------------------------------------------------------------------------
  // constantes

  public static final int USER     = 0;
  public static final int BOX      = 1;
  public static final int CIRCLE   = 2;
  public static final int CROSS    = 3;
  public static final int PLUS     = 4;
  public static final int TRIANGLE = 5;

}
