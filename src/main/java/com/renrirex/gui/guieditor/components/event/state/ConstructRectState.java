package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.guieditor.components.event.GUIEditorController;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Outil générique de gestion d'un rectangle
 */
public class ConstructRectState extends GUIEditorState
{
   /**
    * Constructor
    * @param ctrl le controlleur de la machine d'état.
    */
   public ConstructRectState(GUIEditorController ctrl)
   {
      // Base for tools that draw a rectangle with the left button: the press fixes the origin,
      // dragging resizes, and the release calls onOK.
      super(ctrl);
   }

   public void paint(Graphics g)
   {
      if( hasRect() )
      {
         Rectangle rect = getRect();
         int x = (int) rect.getX();
         int y = (int) rect.getY();
         int w = (int) rect.getWidth();
         int h = (int) rect.getHeight();
         g.drawRect(x, y, w, h);
      }
   }
   
   /**
    * Re-initialise la sélection de la zone rectangle.
    */
   public void mousePressed(MouseEvent e)
   {
      // Only the left button starts a rectangle. Other buttons leave any current rectangle
      // untouched.
      if( Check(e, InputEvent.BUTTON1_MASK) )
      {
         Point p = new Point(e.getX(), e.getY());
         if( isAlign() )
         {
            p = align(p);
         }
         // Starts empty at the origin, which is aligned when alignment is on.
         setRect(new Rectangle(p.x, p.y, 0, 0));
         setOrigin(p);
         invalidate();
      }
   }
   
   /**
    * Déclenche l'outil.
    */
   public void mouseReleased(MouseEvent e)
   {
      // Any button release triggers this while a rectangle exists. onOK runs before removeRect so
      // that subclasses can still read the rectangle.
      if( hasRect() )
      {
         onOK();
         removeRect();
         invalidate();
      }
   }
   
   /**
    * Re-dimentionne la sélection de la zone rectangle.
    */
   public void mouseDragged(MouseEvent e)
   {
      if( hasRect() )
      {
         Point p = new Point(e.getX(), e.getY());
         if( isAlign() )
         {
            p = align(p);
         }
         int nx = p.x;
         int ny = p.y;
         Point origin = getOrigin();
         int ox = (int) origin.getX();
         int oy = (int) origin.getY();
         // Normalizes so that the corner is top-left and both sizes are non-negative. Origin
         // (50,40) dragged to (20,60) gives x=20, y=40, width 30, height 20.
         int offsetX = ox - nx;
         int offsetY = oy - ny;
         if( ox < nx )
         {
            offsetX = nx - ox;
            nx = ox;
         }
         if( oy < ny )
         {
            offsetY = ny - oy;
            ny = oy;
         }
         // Updates the existing rectangle in place rather than replacing it.
         getRect().setBounds(nx, ny, offsetX, offsetY);
         invalidate();
      }
   }

   /**
    * @return le rectangle de sélection.
    */
   public Rectangle getRect()
   {
      return m_Rect;
   }

   /**
    * Fixe le rectangle à utiliser.
    * @param rect le rectangle d'insertion.
    */
   public void setRect(Rectangle rect)
   {
      m_Rect = rect;
   }

   /**
    * @return true si le rectangle est défini.
    */
   public boolean hasRect()
   {
      return m_Rect != null;
   }

   /**
    * Supprime le rectangle.
    */
   public void removeRect()
   {
      // The origin is cleared along with the rectangle, since it only matters while a rectangle
      // exists.
      m_Rect = null;
      m_Origin = null;
   }

   /**
    * @return le point d'origine.
    */
   public Point getOrigin()
   {
      return m_Origin;
   }

   /**
    * Fixe le point d'origine de la zone.
    * @param origin le point d'origine pour l'outil.
    */
   public void setOrigin(Point origin)
   {
      m_Origin = origin;
   }

   /**
    * @return true si la zone doit être aligné sur la grille.
    */
   public boolean isAlign()
   {
      return m_Align;
   }

   /**
    * Fixe l'alignement des points sur la grille.
    */
   public void setAlign(boolean align)
   {
      m_Align = align;
   }

   //la zone de dessin
   private Rectangle m_Rect = null;
   //l'origine de la zone
   private Point m_Origin = null;
   //l'ajustement de la zone...
   private boolean m_Align = false;
}
