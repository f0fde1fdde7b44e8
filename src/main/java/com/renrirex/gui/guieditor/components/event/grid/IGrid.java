package com.renrirex.gui.guieditor.components.event.grid;

import java.awt.Point;

/**
 * Une grille de positionnement.
 */
public interface IGrid
{
   /**
    * @param p le point à aligner sur la grille.
    * @return un point aligné.
    */
   public Point align(Point p);
}
