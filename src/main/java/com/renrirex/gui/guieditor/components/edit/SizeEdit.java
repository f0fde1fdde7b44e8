/*
 * Resizes each component after the first in an array to the first one's width, height or both,
 * chosen by an action string, keeping each component's position. Each resize runs as a
 * ResizeComponentEdit, and they are grouped into one CompoundEdit that is passed to the editor's
 * execute-edit manager; undo hands back to that manager.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.undo.CompoundEdit;

/**
 * Permet de redimensionner des composants selon un composant de référence.
 */
public class SizeEdit extends GUIEdit
{
   /**
    * Constructor
    * @param editor l'éditeur de la feuille.
    * @param action l'action à réaliser.
    * @param cmps les composants à réorganiser.
    */
   public SizeEdit(JGUIEditorPanel editor, String action, Component[] cmps)
   {
      super(editor);
      m_Action = action;
      m_Cmps = cmps;
   }

   /**
    * Exécute l'opération.
    */
   public void execute()
   {
      JGUIEditorPanel editor = getEditor();
      Component cmp = editor.getModel().getComponent();
      if( cmp instanceof Container )
      {
         int i = 0;
         int count = m_Cmps.length;
         // Index 0 is the reference and only indices 1 and up change, so with fewer than two
         // components nothing happens and no edit is recorded.
         if( count > 1 )
         {
            Rectangle refBounds = m_Cmps[0].getBounds();
            ResizeComponentEdit edit = null;
            CompoundEdit editGrp = new CompoundEdit();
            int w = (int) refBounds.getWidth();
            int h = (int) refBounds.getHeight();
            int nw = 0;
            int nh = 0;
            Rectangle cBounds = null;
            int cx = 0;
            int cy = 0;
            String action = m_Action;
            for(i = 1; i < count; i++)
            {
               cBounds = m_Cmps[i].getBounds();
               cx = (int) cBounds.getX();
               cy = (int) cBounds.getY();
               // Example: reference 100x20 and target 60x30 at (10,40) give 100x30 for
               // "gui_SizeH", 60x20 for "gui_SizeV" and 100x20 for "gui_SizeBoth", all still at
               // (10,40).
               if( action.equals("gui_SizeH") )
               {
                  nw = w; nh = (int) cBounds.getHeight();
               }
               else if( action.equals("gui_SizeV") )
               {
                  nw = (int) cBounds.getWidth(); nh = h;
               }
               else if( action.equals("gui_SizeBoth") )
               {
                  nw = w; nh = h;
               }
               edit = new ResizeComponentEdit(editor, m_Cmps[i], cx, cy, nw, nh);
               try
               {
                  edit.execute();
               }
               catch(Exception e)
               {
                  //Pas de reprise possible.
                  e.printStackTrace();
               }
               // The edit is added even if execute threw, so the group keeps one entry per target
               // component.
               editGrp.addEdit(edit);
            }
            // The group is closed before the manager receives it, so no later edit can join it.
            editGrp.end();
            editor.getExecuteEditManager().onDone(editGrp);
         }
      }
   }

   /**
    * Annule les actions.
    */
   public void undo()
   {
      if( (m_Cmps != null) && (m_Cmps.length != 0) )
      {
         getEditor().getExecuteEditManager().onUndo();
      }
   }

   Component m_Cmps[] = null;
   String m_Action = null;
}
