package com.renrirex.gui.guieditor.components.event.grid;

import java.awt.Point;

/**
 * Gère un grille de position.
 */
public class BasicGrid implements IGrid
{
   /**
    * Constructor
    */
   public BasicGrid()
   {
      // A 5x5 grid.
      m_XOffset = 5;
      m_YOffset = 5;
   }

   /**
    * Constructor
    * @param xOffset le déplacement horizontal.
    * @param yOffset le déplacement vertical.
    */
   public BasicGrid(int xOffset, int yOffset)
   {
      m_XOffset = xOffset;
      m_YOffset = yOffset;
   }

   /**
    * @return le déplacement horizontal.
    */
   public int getXOffset()
   {
      return m_XOffset;
   }

   /**
    * Fixe le déplacement horizontal.
    */
   public void setXOffset(int xOffset)
   {
      m_XOffset = xOffset;
   }

   /**
    * @return le déplacement vertical.
    */
   public int getYOffset()
   {
      return m_YOffset;
   }

   /**
    * Fixe le déplacement vertical.
    */
   public void setYOffset(int yOffset)
   {
      m_YOffset = yOffset;
   }

   /**
    * Aligne un point de l'éditeur sur un point de la grille.
    * @param p le point à ajuster.
    * @return le point aligné sur la grille.
    */
   public Point align(Point p)
   {
      // A copy, so the caller's point is left unchanged.
      Point result = new Point(p);

      int xOffset = getXOffset();
      int yOffset = getYOffset();
      int v = 0;

      // A zero step leaves that coordinate as it is and avoids a division by zero.
      if( xOffset != 0 )
      {
         // The cast truncates toward zero. With a step of 5, x=23 gives 20 and x=-7 gives -5.
         v = (int) (p.getX() / xOffset);
         result.x = v * xOffset;
      }

      if( yOffset != 0 )
      {
         v = (int) (p.getY() / yOffset);
         result.y = v * yOffset;
      }

      return result;
   }

   private int m_XOffset = 0;
   private int m_YOffset = 0;
}
