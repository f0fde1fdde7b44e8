package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * interface de base d'un objet géométrique
 * Ajout de fonction de placement par alignement
 * Ajout du dessin
 */
public interface IObject extends IIJLObject
{
  /**
   * Lets callers check for a style before calling getStyle.
   */
  boolean hasStyle();

  void setStyle(Style pStyle);

  Style getStyle();

  /**
   * translation de l'objet
   * @param delta
   */
  void translate(VPoint delta);

  /**
   * translation de l'objet
   * @param deltaX
   * @param deltaY
   */
  void translate(double deltaX, double deltaY);

  /**
   * rotation de l'objet
   * @param angle, angle en radians
   * @param center, centre de rotation
   */
  void rotate(Angle angle,VPoint center);

  /**
   * positionne l'objet
   * @param pPoint, position
   */
  void moveTo(VPoint pPoint);

  /**
   * Place l'objet par rapport à un autre objet
   * selon un alignement
   * @param source, objet à prendre comme reference
   * @param align , alignement
   * @param decay, distance en % ou en Pts-Typo
   */
  void alignOn(IObject source,TAlign align, double decay);

  /**
   * positionne la boite englobante sur le haut d'un autre objet
   * @param source
   * @param decay
   */
  void moveOnTop(AObject source, double decay);

  /**
   * au dessus
   * @param source
   * @param decay
   */
  void moveAbove(AObject source, double decay);

  /**
   * sur le bas d'un autre
   * @param source
   * @param decay
   */
  void moveOnBottom(AObject source, double decay);

  /**
   * dessous l'autre
   * @param source
   * @param decay
   */
  void moveBelow(AObject source, double decay);

  /**
   * recentre
   * @param source
   */
  void vCenterWith(AObject source);

  /**
   * recentre
   * @param source
   */
  void vCenterWith(IBound source);

  /**
   * a gauche
   * @param source
   * @param decay
   */
  void moveOnLeft(AObject source, double decay);

  /**
   * a cote
   * @param source
   * @param decay
   */
  void moveLeftAside(AObject source, double decay);

  /**
   * a droite
   * @param source
   * @param decay
   */
  void moveOnRight(AObject source, double decay);

  /**
   * cote cote
   * @param source
   * @param decay
   */
  void moveRightAside(AObject source, double decay);

  /**
   * recentre
   * @param source
   */
  void hCenterWith(AObject source);

  /**
   * recentre
   * @param source
   */
  void hCenterWith(IBound source);

  /**
   * me fournit la position d'une bound par rapport une autre
   * par example a cote , sur le haut........
   * @param source
   * @return position
   */
  Pair getAlignementFrom(AObject source);

  /**
   * distance en % ou en PT
   * @param source
   * @return distance
   */
  double getAboveDistance(AObject source);

  /**
   * Same units as getAboveDistance, a distance in % or in points from source, for the other three
   * sides.
   */
  double getBelowDistance(AObject source);

  double getRightDistance(AObject source);

  double getLeftDistance(AObject source);

  /**
   *
   * @param source
   * @return position
   */
  boolean isBelow(AObject source);

  /**
   *
   * @param source
   * @return position
   */
  boolean isAbove(AObject source);

  /**
   *
   * @param source
   * @return position
   */
  boolean isRightAside(AObject source);

  /**
   * Left-side counterpart of isRightAside, testing this object's position against source.
   */
  boolean isLeftAside(AObject source);

  VPoint gravityCenter();

  /**
   * Returns an IBound, the type that intersect and overlap(IBound) accept.
   */
  IBound clippingArea();

  /**
   * height and width match the IBound methods of the same names.
   */
  double height();

  double width();

  /**
   * permet de savoir si le point est situe dedans
   * peut intégrer une tolérance selon le zoom
   * @param point
   * @return position
   */
  boolean in(VPoint point);

  /**
   * permet de savoir si un objet intersect l'autre
   * @param source
   * @return
   */
  boolean intersect(IBound source);

  /**
   * permet de savoir si tout l'objet est dedans
   * @param source
   * @return
   */
  boolean overlap(AObject source);

  /**
   * permet de savoir si tout l'objet est dedans
   * @param bound_obj
   * @return
   */
  boolean overlap(IBound bound_obj);

  /**
   * tracé de l'objet si il est boundinbox sur le device
   * @param deviceGraphic
   */
  void _DrawWithStyle(GraphicDevice deviceGraphic);

  /**
   * draw takes the device directly, while _DrawWithStyle is documented as drawing only when the
   * bounding box is on the device.
   */
  void draw(GraphicDevice gd);

  /**
   * Two separate copy factories; the interface fixes only that each returns a new IObject.
   */
  IObject makeSameObject();

  IObject makeDeepSameObject();
}
