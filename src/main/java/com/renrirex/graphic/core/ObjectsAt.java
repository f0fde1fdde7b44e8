package com.renrirex.graphic.core;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Filter;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.mvc.view.Page;

import java.io.Serializable;

public class ObjectsAt extends Filter implements Serializable
{

  /** constante de Tolerance de selection des objets */
  public static final int s_TOLERANCE = 7;

  /**
   * A single shared instance: every getTolerancePoint() call resets it to 7,7 and returns it, so
   * callers must not keep or change it.
   */
  private static final VPoint s_TOLERANCE_POINT = new VPoint();

  public static VPoint getTolerancePoint()
  {
    s_TOLERANCE_POINT.setX(s_TOLERANCE);
    s_TOLERANCE_POINT.setY(s_TOLERANCE);
    return s_TOLERANCE_POINT;
  }

  public static VPoint getTolerancePoint(GraphicDevice graphic)
  {
    // The 7-unit tolerance is converted to scene units through the device.
    return graphic.convertSizeToScene(getTolerancePoint());
  }

  public static double getTolerance(GraphicDevice graphic)
  {
    // Only the X part is used as the tolerance.
    return getTolerancePoint(graphic).getX();
  }

  public static VPoint getTolerancePoint(Page view)
  {
    return getTolerancePoint(view.getGraphicDevice());
  }

  public static double getTolerance(Page view)
  {
    return getTolerancePoint(view.getGraphicDevice()).getX();
  }

  //-------------------------------------------------------------------------

  /**
   * Construction
   * @param pSrc, le conteneur de Geometry
   * @param clicPoint VPoint
   */
  public ObjectsAt(IIterator pSrc, VPoint clicPoint)
  {
    // A zero-size rectangle makes predicat fall back to testing the click point itself.
    VPoint pointStyle = new VPoint(0.0,0.0);

    m_ClicPoint = clicPoint;
    m_ToleranceRect.set(new VPoint(0,0),pointStyle);
    // The rectangle is sized before moveTo, so the move places the finished rectangle at the click
    // point.
    m_ToleranceRect.moveTo(m_ClicPoint);
    setSource(pSrc);
  }

  /**
   * Construction
   * @param pSrc, le conteneur de Geometry
   * @param clicPoint VPoint
   * @param tolerance, taille de la zone de tolerance
   */
  public ObjectsAt(IIterator pSrc, VPoint clicPoint, VPoint tolerance)
  {
    m_ClicPoint = clicPoint;
    m_ToleranceRect.set(new VPoint(0,0),tolerance);
    m_ToleranceRect.moveTo(m_ClicPoint);
    setSource(pSrc);
  }

  /**
   * predicat
   * @param obj, l'objet graphique AObject
   */
  protected boolean predicat(Object obj)
  {
    boolean returnValue = false;

    // Every item of the source must be an AObject, or the cast throws ClassCastException.
    AObject Elem = (AObject)obj;
    // A width of zero or less uses the exact point test instead of the tolerance rectangle.
    if(m_ToleranceRect.width()>0)
      returnValue = Elem.intersect(m_ToleranceRect);
    else
      returnValue = Elem.in(m_ClicPoint);

    return returnValue;
  }

  /**
   * doAction
   * @param obj, l'objet Graphique AObject
   */
  protected void doAction(Object obj)
  {
  }

  protected VPoint m_ClicPoint = new VPoint();
  protected IBound m_ToleranceRect = new RectangleDroit();
}
