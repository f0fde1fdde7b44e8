/*
 * Lays out a link as a rectilinear path, adding corner points between consecutive control points
 * so each step runs along one axis and then the other, alternating from step to step. The
 * orientations at both ends come from the element each end point is connected to, or could connect
 * to through the diagram. They depend on the edge of that element's bounds nearest the point and
 * on the side where the other end lies.
 */
package com.renrirex.gui.graphic.diagram.elements.links;

import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Lines2D;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

public class RectLinkLayout implements LinkLayout {

  public enum Position {TOP, BOTTOM, LEFT, RIGHT};

  /**
   * HORIZONTAL puts the corner at (x1,y2) and VERTICAL at (x2,y1): from (0,0) to (10,5) the
   * corners are (0,5) and (10,0).
   */
  public enum Orientation {

    HORIZONTAL {
      @Override
      void eval(double x1, double y1, double x2, double y2, Point2D.Double p) {
        p.x = x1;
        p.y = y2;
      }

      @Override
      double getMiddleX(double x1, double x2) {
        return (x2 - x1) / 2 + x1;
      }

      @Override
      Orientation next() {
        return VERTICAL;
      }

    },

    VERTICAL {
      @Override
      void eval(double x1, double y1, double x2, double y2, Point2D.Double p) {
        p.x = x2;
        p.y = y1;
      }

      @Override
      double getMiddleY(double y1, double y2) {
        return (y2 - y1) / 2 + y1;
      }

      @Override
      Orientation next() {
        return HORIZONTAL;
      }

    };

    abstract void eval(double x1, double y1, double x2, double y2, Point2D.Double p);

    double getMiddleX(double x1, double x2) {
      return x2;
    }

    double getMiddleY(double y1, double y2) {
      return y2;
    }

    abstract Orientation next();

  }

  private static final Logger s_Logger = Logger.getLogger(RectLinkLayout.class);

  @Override
  public void doLayout(Link link, Lines2D lines) {

    // Cleared first so stale points are dropped; with fewer than two control points the lines stay
    // empty.
    lines.clear();

    int n = link.getControlPointsCount();

    if (n > 1) {

      ControlPoint cp1 = link.getControlPoint(0);

      // The start orientation looks from the first point to the last, defaulting to HORIZONTAL;
      // the end orientation looks back and defaults to the opposite of the start.
      Orientation o = getOrientation(link.getControlPoint(0), link.getControlPoint(link.getControlPointsCount() - 1), Orientation.HORIZONTAL);
      Orientation of = getOrientation(link.getControlPoint(link.getControlPointsCount() - 1), link.getControlPoint(0), o.next());

      Point2D.Double p = new Point2D.Double();

      lines.add(cp1.getX(), cp1.getY());

      if (s_Logger.isDebugEnabled()) {
        s_Logger.debug("o1=" + o + ", o2=" + of);
      }

      for (int i = 1; i < n; i++) {

        // Flipped before each step, so the first step uses the opposite of the computed start
        // orientation and the steps alternate after that.
        o = o.next();

        ControlPoint cp2 = link.getControlPoint(i);

        if (i == n - 1) {
          addLastPoints(cp1, cp2, o, of, p, lines);
        } else {
          addPoints(cp1, cp2, o, p, lines);
        }

        cp1 = cp2;

      }

    }

  }

  /**
   * If the alternation already matches the end orientation, one corner is enough; otherwise the
   * path passes through a midpoint first. For example, (0,0) to (10,8) under HORIZONTAL yields
   * (0,4), (10,4), (10,8), and under VERTICAL yields (5,0), (5,8), (10,8).
   */
  private void addLastPoints(ControlPoint cp1, ControlPoint cp2, Orientation o, Orientation of, Point2D.Double p, Lines2D lines) {

    if (of == o) {
      addPoints(cp1, cp2, o, p, lines);
    } else {
      Orientation no = o.next();
      addPoints(cp1.getX(), cp1.getY(), no.getMiddleX(cp1.getX(), cp2.getX()), no.getMiddleY(cp1.getY(), cp2.getY()), o, p, lines);
      lines.add(cp2.getX(), cp2.getY());
    }

  }

  private void addPoints(ControlPoint cp1, ControlPoint cp2, Orientation o, Point2D.Double p, Lines2D lines) {
    addPoints(cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY(), o, p, lines);
  }

  private void addPoints(double x1, double y1, double x2, double y2, Orientation o, Point2D.Double p, Lines2D lines) {

    o.eval(x1, y1, x2, y2, p);
    lines.add(p);
    lines.add(x2, y2);

  }

  /**
   * Retourne l'orientation des liaisons horizontales et verticales
   * @param cp1
   * @param cp2
   * @param def : l'orientation par défaut si impossible de calculer à partir du premier point
   * @return
   */
  private Orientation getOrientation(ControlPoint cp1, ControlPoint cp2, Orientation def) {

    Orientation result = def;

    // recherche l'élément
    Element2D element = null;

    if (cp1.isConnected()) {

      // recherche du connecteur auquel est connecté le point de contrôle
      Connector c = cp1.getBoundedConnector();

      if (c != null) {
        element = c.getElement2D();
      }

    } else {
      // recherche du connecteur disponible
      Link link = (Link) cp1.getElement2D();

      Diagram diagram = link.getDiagram();

      if (diagram != null) {

        ConnectionOperation co = diagram.getAvailableConnectionOperation(cp1);

        if (co != null) {
          element = co.getElement2D();
        }

      } else {
        s_Logger.error("le diagramme d'une liaison ne doit jamais être nul");
      }

    }

    // si on a trouvé un élément et qu'il ne s'agit pas d'une ligne
    if (element != null && !(element instanceof Link)) {

      // calcul de l'orientation de la liaison à partir des limites de l'élément
      Rectangle2D.Double bounds = element.getBoundsRef();

      // Top is measured to the edge at y + height and bottom to the edge at y.
      double top = (bounds.y + bounds.height) - cp1.getY();
      double bottom = cp1.getY() - bounds.y;
      double left = cp1.getX() - bounds.x;
      double right = (bounds.x + bounds.width) - cp1.getX();

      // le bord le plus proche
      double[] mins = new double[] {top, bottom, left, right};

      int min = 0;

      // Strict comparison keeps the earlier index on ties, and the index maps to Position through
      // its declaration order, which must match the array order.
      for (int i = 1; i < mins.length; i++) {
        if (mins[i] < mins[min]) {
          min = i;
        }
      }

      Position p = Position.values()[min];

      // E.g. bounds (0,0,100,50) and a point at (100,20) give top 30, bottom 20, left 100, right
      // 0, so RIGHT; the result is HORIZONTAL if the other end has a greater x, else VERTICAL.
      if (p == Position.TOP) {
        if (cp2.getY() - cp1.getY() > 0) {
          result = Orientation.VERTICAL;
        } else {
          result = Orientation.HORIZONTAL;
        }
      } else if (p == Position.BOTTOM) {
        if (cp2.getY() - cp1.getY() > 0) {
          result = Orientation.HORIZONTAL;
        } else {
          result = Orientation.VERTICAL;
        }
      } else if (p == Position.LEFT) {
        if (cp2.getX() - cp1.getX() > 0) {
          result = Orientation.VERTICAL;
        } else {
          result = Orientation.HORIZONTAL;
        }
      } else if (p == Position.RIGHT) {
        if (cp2.getX() - cp1.getX() > 0) {
          result = Orientation.HORIZONTAL;
        } else {
          result = Orientation.VERTICAL;
        }
      }

    }

    return result;
  }

}
