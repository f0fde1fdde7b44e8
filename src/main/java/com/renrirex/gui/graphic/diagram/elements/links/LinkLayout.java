package com.renrirex.gui.graphic.diagram.elements.links;

import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.elements.Lines2D;

/**
 * Implementations replace the points of lines using the control points of link; both may be the
 * same object.
 */
public interface LinkLayout {

  /**
   * Calcule les points de la liaison
   * @param link
   * @param lines
   */
  void doLayout(Link link, Lines2D lines);

}
