package com.renrirex.gui.graphic.diagram.elements;

import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.elements.links.LinkLayout;
import com.renrirex.gui.graphic.elements.Element2D;

import java.awt.geom.Rectangle2D;

/**
 * A diagram link drawn through an ordered list of control points.
 */
public interface Link extends Element2D {

  /**
   * Ajoute un {@link ControlPoint} à la liaison
   * @param x
   * @param y
   * @return le {@link ControlPoint} ajouté
   */
  ControlPoint addControlPoint(double x, double y);

  /**
   * @param i
   * @return le point de contrôle à l'index spécifié
   */
  ControlPoint getControlPoint(int i);

  /**
   * @return une collection des points de contrôle de la liaison (pour appliquer un for each)
   */
  Iterable<ControlPoint> getControlPoints();

  /**
   * @return le nombre de points de contrôle
   */
  int getControlPointsCount();

  /**
   * Returns a control point lying inside the zone, or null when no point lies in it.
   */
  ControlPoint getCtrlPoint(Rectangle2D.Double zone);

  /**
   * @return le diagramme associé à ce lien
   */
  Diagram getDiagram();

  /**
   * @return le layout associé à cette liaison
   */
  LinkLayout getLinkLayout();

  /**
   * Associe le diagramme à ce lien (pour pouvoir récupérer les element2D)
   * @param d
   */
  void setDiagram(Diagram d);

  /**
   * Définit le layout utilisé pour représenter la liaison entre ses points de contrôle
   * <br>Le layout peut être ; Direct, rectilinéaire
   * @param linkLayout
   */
  void setLinkLayout(LinkLayout linkLayout);

}
