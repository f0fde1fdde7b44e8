package com.renrirex.graphic.core;

/**
 * interface de base d'un objet géométrique
 * Ajout de fonction de placement par alignement
 * Ajout du dessin
 */
public interface IObjectEx extends IObject
{

  /**
   * Repeats the IObject declaration and adds coordinate forms of moveTo and the center.
   */
  void translate(double deltaX,double deltaY);

  void moveTo(double x,double y);

  double centerX();

  double centerY();
}
