/*
 * Lays out a link as straight segments joining its control points in order, by copying their
 * coordinates into a flat array handed to the lines.
 */
package com.renrirex.gui.graphic.diagram.elements.links;

import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.elements.Lines2D;

import org.apache.log4j.Logger;

public class DirectLinkLayout implements LinkLayout {

  private static final Logger s_Logger = Logger.getLogger(DirectLinkLayout.class);

  @Override
  public void doLayout(Link link, Lines2D lines) {

    if (s_Logger.isDebugEnabled()) {
      s_Logger.debug("doLayout");
    }

    int nControlPoint = link.getControlPointsCount();

    // X goes at each even index and y just after it: (1,2) then (5,6) give [1, 2, 5, 6].
    double[] points = new double[nControlPoint * 2];

    for (int i = 0; i < nControlPoint; i++) {
      ControlPoint cp = link.getControlPoint(i);
      points[i * 2] = cp.getX();
      points[i * 2 + 1] = cp.getY();
    }

    lines.setPoints(points);

  }

}
