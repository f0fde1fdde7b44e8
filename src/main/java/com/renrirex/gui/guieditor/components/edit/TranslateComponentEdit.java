package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.undo.CannotUndoException;

/**
 * Translation d'un composant.
 */
public class TranslateComponentEdit extends ComponentEdit
{
   /**
    * Constructor
    * @param editor l'éditeur de la feuille.
    * @param component le composant à déplacer.
    * @param x le déplacement horizontal.
    * @param y le déplacement vertical.
    */
   public TranslateComponentEdit(JGUIEditorPanel editor, Component component, int x, int y)
   {
      super(editor, component);
      m_X = x;
      m_Y = y;
   }

   /**
    * Exécute l'opération.
    */
   public void execute() throws Exception
   {
      // getBounds returns a new rectangle, so translating it moves the component only once
      // setBounds is called.
      Rectangle bounds = getComponent().getBounds();
      bounds.translate(m_X, m_Y);
      getComponent().setBounds(bounds);
      super.execute();
   }

   /**
    * Annule les actions.
    */
   public void undo() throws CannotUndoException
   {
      // Applies the opposite offset to the current bounds. A move of (15,-5) from (10,10) to
      // (25,5) comes back to (10,10), provided nothing else moved the component in between.
      Rectangle bounds = getComponent().getBounds();
      bounds.translate(-m_X, -m_Y);
      getComponent().setBounds(bounds);
      super.undo();
   }

   private int m_X = 0;
   private int m_Y = 0;
}
