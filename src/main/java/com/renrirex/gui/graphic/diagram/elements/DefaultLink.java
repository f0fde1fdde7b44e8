/*
 * Represents a diagram link as a polyline whose points are recomputed from an ordered list of
 * control points by a replaceable LinkLayout, which is a DirectLinkLayout until another is set.
 * Each control point made here re-runs the layout when it is invalidated, and setLinkLayout
 * re-runs it at once. The layout reads the points through the Link methods and writes its result
 * back into this same object as its Lines2D.
 */
package com.renrirex.gui.graphic.diagram.elements;

import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.connector.DefaultControlPoint;
import com.renrirex.gui.graphic.diagram.elements.links.DirectLinkLayout;
import com.renrirex.gui.graphic.diagram.elements.links.LinkLayout;
import com.renrirex.gui.graphic.elements.PolyLines2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DefaultLink extends PolyLines2D implements Link {

  private static final Logger s_Logger = Logger.getLogger(DefaultLink.class);

  public DefaultLink() {
  }

  public DefaultLink(Diagram diagram) {
    this.m_Diagram = diagram;
  }

  @Override
  public ControlPoint addControlPoint(double x, double y) {

    if (s_Logger.isDebugEnabled()) {
      s_Logger.debug("nouveau point de contrôle [" + x + ", " + y + "]");
    }

    // Overriding invalidate ties any change of this point to a full relayout of the link.
    ControlPoint result = new DefaultControlPoint(this) {
      @Override
      public void invalidate() {
        doLayout();
      }
    };

    // The point joins the list before set is called, so a relayout triggered while placing it
    // already includes it.
    m_ControlPoints.add(result);
    result.set(x, y);

    return result;

  }

  @Override
  public ControlPoint getControlPoint(int i) {

    return m_ControlPoints.get(i);

  }

  @Override
  public Iterable<ControlPoint> getControlPoints() {

    return m_ControlPoints;

  }

  @Override
  public int getControlPointsCount() {

    return m_ControlPoints.size();

  }

  /**
   * Scans in list order and returns the first control point lying in the zone, or null when none
   * does or the list is empty.
   */
  @Override
  public ControlPoint getCtrlPoint(Rectangle2D.Double zone) {

    ControlPoint result = null;

    for (ControlPoint cp : m_ControlPoints) {
      if (Bounds.hit(zone, cp.getX(), cp.getY())) {
        result = cp;
        break;
      }
    }

    return result;

  }

  @Override
  public Diagram getDiagram() {
    return m_Diagram;
  }

  @Override
  public LinkLayout getLinkLayout() {
    return m_LinkLayout;
  }

  @Override
  public void render(Renderer renderer) {

    super.render(renderer);

  }

  @Override
  public void setDiagram(Diagram d) {
    this.m_Diagram = d;
  }

  @Override
  public void setLinkLayout(LinkLayout linkLayout) {
    m_LinkLayout = linkLayout;
    doLayout();
  }

  private void doLayout() {
    getLinkLayout().doLayout(this, this);
  }

  ArrayList<ControlPoint> m_ControlPoints = new ArrayList<ControlPoint>();

  private Diagram m_Diagram;

  private LinkLayout m_LinkLayout = new DirectLinkLayout();

}
