package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.guieditor.components.event.GUIEditorController;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Une classe de base pour la machine d'état.
 */
public class GUIEditorState implements MouseListener, MouseMotionListener
{
   /**
    * Constructor
    * @param ctrl le controlleur de la machine d'état.
    */
   public GUIEditorState(GUIEditorController ctrl)
   {
      // Base state: every handler does nothing, and subclasses override only what they need.
      setController(ctrl);
   }

   /**
    * @return le controlleur associé à la machine d'état.
    */
   public GUIEditorController getController()
   {
      return m_Controller;
   }

   /**
    * Fixe le controlleur de la machine d'état.
    */
   public void setController(GUIEditorController controller)
   {
      m_Controller = controller;
   }

   /**
    * Affiche l'état de la machine d'état.
    */
   public void paint(Graphics g)
   {
   }

   /**
    * Redessine l'éditeur.
    */
   public void invalidate()
   {
      // Repaints the whole editor.
      getController().getEditor().repaint();
   }

   /**
    * Re-initialise l'état.
    */
   public void restart()
   {
   }

   /**
    * Démarre la gestion de la machine d'état.
    */
   public void onStart()
   {
      // The current state must be pushed before this one replaces it. Otherwise onOK and onCancel
      // would pop back to the wrong state.
      getController().pushState();
      getController().setState(this);
   }

   /**
    * Valide l'état en cours et revient à l'état précédent.
    */
   public void onOK()
   {
      // onOK and onCancel both return to the previous state. Subclasses differ in what they do
      // before calling them.
      getController().popState();
   }

   /**
    * Annule l'état en cours et revient à l'état précédent.
    */
   public void onCancel()
   {
      getController().popState();
   }

   /**
    * Ouvre l'outil de déclenchement d'une action dans l'éditeur.
    * @param e La souris.
    */
   public void contextMenu(MouseEvent e)
   {
      // The menu opens at the event's coordinates.
      getController().getEditor().getActionListener().showMenu(e.getX(), e.getY());
   }

   public void mouseClicked(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
   }

   public void mouseReleased(MouseEvent e)
   {
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mouseDragged(MouseEvent e)
   {
   }

   public void mouseMoved(MouseEvent e)
   {
   }

   /**
    * Met à jour le curseur de l'éditeur de GUI.
    */
   public void updateCursor(MouseEvent e)
   {
   }

   /**
    * @param e l'event souris.
    * @param flags un boutton de souris.
    * @return true si le boutton est détecté.
    */
   public static boolean Check(MouseEvent e, int flags)
   {
      // Uses the old-style modifier masks such as BUTTON1_MASK. Returns true when any bit of flags
      // is set.
      return ((e.getModifiers() & flags) != 0);
   }

   /**
    * @param srcFlags tous les boutons historiques de la souris
    * @param flags le boutton à tester...
    * @return true si le boutton de la souris est maintenu
    */
   public static boolean Check(int srcFlags, int flags)
   {
      // The same test applied to saved modifiers, such as those kept from an earlier press.
      return (srcFlags & flags) != 0;
   }

   /**
    * @param p le point à aligner sur la grille
    * @return le point aligné.
    */
   public Point align(Point p)
   {
      return getController().align(p);
   }

   //le controlleur de la machine d'état.
   private GUIEditorController m_Controller = null;
}
