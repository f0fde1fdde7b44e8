package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.core.builder.ComponentDef;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
 * Insertion d'un composant dans l'éditeur de GUI.
 */
public class InsertComponentState extends ConstructRectState
{
   /**
    * Constructor
    * @param ctrl le controlleur de la machuine d'état.
    * @param def la définition du composant à insérer.
    */
   public InsertComponentState(GUIEditorController ctrl, ComponentDef def)
   {
      // Alignment is on, so both corners snap to the grid whenever one is set.
      super(ctrl);
      m_Def = def;
      setAlign(true);
   }

   /**
    * @return la définition de composant.
    */
   public ComponentDef getDef()
   {
      return m_Def;
   }

   /**
    * Fixe la définition que va utiliser le controlleur pour
    * indiquer le composant à insérer.
    * @param def définition du composant à insérer.
    */
   public void setDef(ComponentDef def)
   {
      m_Def = def;
   }

   /**
    * @return true si la définition de composant est définie.
    */
   public boolean hasDef()
   {
      return m_Def != null;
   }

   /**
    * Supprime la définition du composant.
    */
   public void removeDef()
   {
      m_Def = null;
   }

   /**
    * Dans ce cas, il faut construire et insérer les composants de définitions.
    * Le composant est initialisé avec le rectangle obtenu par l'utilisateur sur la grille
    * de placement.
    */
   public void onOK()
   {
      // The components are built from the drawn rectangle before super.onOK pops this state. The
      // rectangle is cleared only after onOK returns. A click without a drag gives a zero-size
      // rectangle.
      Component[] cmps = getDef().makeComponent(getRect());
      getController().getEditor().insertComponents(cmps);
      super.onOK();
   }

   /**
    * Ajuste le pointeur à celui d'un pointeur de dessin.
    */
   public void updateCursor(MouseEvent e)
   {
      // Keeps the crosshair while this state is current, checking it on every mouse move and
      // release.
      Cursor crosshair = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
      JGUIEditorPanel editor = getController().getEditor();
      if( editor.getCursor() != crosshair )
      {
         editor.setCursor(crosshair);
      }
      super.updateCursor(e);
   }

   /**
    * Vide la sélection avant de commencer l'insertion.
    */
   public void mousePressed(MouseEvent e)
   {
      // The selection is cleared for any button, although only a left press starts the rectangle.
      getController().getEditor().getSelection().clearSelection();
      super.mousePressed(e);
   }

   ComponentDef m_Def = null;
}
