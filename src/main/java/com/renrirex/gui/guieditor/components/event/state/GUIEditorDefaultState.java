package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.core.GUIConstants;
import com.renrirex.gui.core.builder.ComponentDef;
import com.renrirex.gui.core.components.editor.IComponentEditor;
import com.renrirex.gui.core.components.editor.IEditableComponent;
import com.renrirex.gui.core.components.editor.IEditor;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;
import com.renrirex.gui.guieditor.components.selection.ComponentSelection;
import com.renrirex.gui.guieditor.components.selection.SelectedComponent;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Etat par défaut de controlleur de l'éditeur.
 */
public class GUIEditorDefaultState extends GUIEditorState implements GUIConstants, IEditor
{
   /**
    * Constructor
    * @param ctrl le controlleur de la machine d'état.
    */
   public GUIEditorDefaultState(GUIEditorController ctrl)
   {
      // Idle state of the editor. A press decides which state to push: resizing on a selection
      // handle, rectangle selection on an empty area, or moving once a targeted component is
      // dragged. A double click starts in-place editing.
      super(ctrl);
   }

   public void restart()
   {
      // With the target cleared, a later drag starts no move until a new press targets a
      // component.
      m_TargetedComponent = null;
      m_TargetedFlags = 0;
      m_X = 0;
      m_Y = 0;
   }

   /**
    * Détermine le mode d'interractions suivant
    * le clic de la souris.
    */
   public void mousePressed(MouseEvent e)
   {
      // Any in-place edition is committed before the press is handled.
      endEdition();
      int x = e.getX();
      int y = e.getY();
      JGUIEditorPanel editor = getController().getEditor();
      ComponentSelection selection = editor.getSelection();
      Component frame = editor.getModel().getComponent();
      SelectedComponent sCmp = null;
      if( Check(e, InputEvent.BUTTON1_MASK) )
      {
         sCmp = selection.findSelectedComponent(x, y);
         if( sCmp != null )
         {
            // Handle index, or -1 outside the handles. Matching the cursors below: 0 NW, 1 N, 2
            // NE, 3 E, 4 SE, 5 S, 6 SW, 7 W.
            int idx = sCmp.findTick(x, y);
            if( (idx != -1) && (sCmp.getComponent() != frame) )
            {
               ResizeSelectionState state = new ResizeSelectionState(getController(), sCmp, idx);
               // The new state is pushed, then given the same press so that it starts from this
               // point.
               state.onStart();
               state.mousePressed(e);
            }
            else if( (sCmp.getComponent() == frame) && ((idx == 4) || (idx == 5) || (idx == 3)) )
            {
               // The frame resizes only from its E, SE and S handles, so its top-left corner stays
               // where it is.
               ResizeSelectionState state = new ResizeSelectionState(getController(), sCmp, idx);
               state.onStart();
               state.mousePressed(e);
            }
            else
            {
               // A press inside a selected component but not on a usable handle falls through to
               // the component lookup.
               sCmp = null;
            }
         }
         if( sCmp == null )
         {
            Component cmp = editor.getModel().findComponent(x, y);
            if( cmp != null )
            {
               m_TargetedComponent = cmp;
               m_TargetedFlags = e.getModifiers();
               m_X = x;
               m_Y = y;
               // With nothing selected, a component other than the frame is selected on the press,
               // unless Ctrl is held: then the release toggles it on, or a drag selects it.
               // The target fields are set again because trySelectTarget calls restart, which
               // clears them, and a following drag needs them to move the component.
               if(selection.hasSelectedItems() == false )
               {
                  if( (cmp != frame) && !Check(e.getModifiers(), InputEvent.CTRL_MASK) )
                  {
                     trySelectTarget();
                     m_TargetedComponent = cmp;
                     m_TargetedFlags = e.getModifiers();
                     m_X = x;
                     m_Y = y;
                  }
               }
            }
            else
            {
               // A press on no component starts a rectangle selection.
               RectSelectionState state = new RectSelectionState(getController());
               state.onStart();
               state.mousePressed(e);
            }
         }
      }
      else if( Check(e, InputEvent.BUTTON3_MASK) )
      {
         Component cmp = editor.getModel().findComponent(x, y);
         if( cmp != null )
         {
            m_TargetedComponent = cmp;
            m_TargetedFlags = e.getModifiers();
            m_X = x;
            m_Y = y;
            // A right click on an unselected component makes it the only selection, so the context
            // menu acts on it. A right click elsewhere clears the selection.
            if( selection.isSelected(cmp) == false )
            {
               selection.clearSelection();
               trySelectTarget();
            }
         }
         else
         {
            selection.clearSelection();
            invalidate();
         }
      }
   }

   public void mouseDragged(MouseEvent e)
   {
      // Si la cible est la feuille, on passe à la sélection
      // par balayage...
      if( m_TargetedComponent == getController().getEditor().getModel().getComponent() )
      {
         // Cleared so that the move branch below is skipped.
         m_TargetedComponent = null;
         RectSelectionState state = new RectSelectionState(getController());
         state.onStart();
         // Démarre immédiatement la sélection par balayage
         state.mousePressed(e);
      }
      if( m_TargetedComponent != null )
      {
         int flags = m_TargetedFlags;
         int x = m_X;
         int y = m_Y;
         // Dragging an unselected component selects it before the move.
         if( getController().getEditor().getSelection().isSelected(m_TargetedComponent) == false )
         {
            trySelectTarget();
         }
         MoveSelectionState state = new MoveSelectionState(getController());
         state.onStart();
         // The move state gets a press rebuilt at the original press point with the original
         // modifiers. The move is then measured from where the mouse went down, not from the first
         // drag position.
         state.mousePressed(new MouseEvent((Component) e.getSource(),
                                          e.getID(), e.getWhen(),
                                          flags, x, y,
                                          e.getClickCount(),
                                          e.isPopupTrigger()));
      }
   }

   /**
    * Démarre la sélection.
    */
   public void mouseReleased(MouseEvent e)
   {
      if( Check(e, InputEvent.BUTTON1_MASK) )
      {
         // Without Ctrl the selection becomes just the target. With Ctrl the target is toggled.
         trySelectTarget();
      }
      // Runs after the selection handling, at the release point.
      if( e.getClickCount() == 2 )
      {
         startEdition(e.getX(), e.getY());
      }
   }

   /**
    * Détermine quel curseur l'éditeur doit afficher.
    */
   public void updateCursor(MouseEvent e)
   {
      int x = e.getX();
      int y = e.getY();
      JGUIEditorPanel editor = getController().getEditor();
      ComponentSelection selection = editor.getSelection();
      Component frame = editor.getModel().getComponent();
      SelectedComponent sCmp = selection.findSelectedComponent(x, y);
      if( sCmp != null )
      {
         int idx = sCmp.findTick(x, y);
         if( idx != -1 )
         {
            switch(idx)
            {
               case 0:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
                  break;
               case 1:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
                  break;
               case 2:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
                  break;
               case 3:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
                  break;
               case 4:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
                  break;
               case 5:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
                  break;
               case 6:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
                  break;
               case 7:
                  editor.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                  break;
            }
         }
         else
         {
            // Over the body of a selected frame the cursor is left as it is.
            if( sCmp.getComponent() != frame )
            {
               editor.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            }
         }
      }
      else
      {
         Cursor defCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
         // Predefined cursors are shared instances, so comparing references is enough to skip a
         // redundant setCursor.
         if( editor.getCursor() != defCursor )
         {
            editor.setCursor(defCursor);
         }
      }
   }

   /**
    * Tente de sélectionner le composant cible.
    */
   protected void trySelectTarget()
   {
      Component frame = getController().getEditor().getModel().getComponent();
      // With Ctrl only the frame is dropped from the selection; otherwise the selection is
      // emptied. The frame is then toggled only when nothing else remains selected, so this method
      // never leaves the frame selected together with other components.
      if( m_TargetedComponent != null )
      {
         // Gestion de la sélection du composant "cible".
         ComponentSelection selection = getController().getEditor().getSelection();
         // Sans la touche Ctrl, la sélection en cours est vidée...
         if( Check(m_TargetedFlags, InputEvent.CTRL_MASK) )
         {
            // On enlève juste le frame...
            selection.removeSelection(frame);
         }
         else
         {
            selection.clearSelection();
         }
         // Si après suppression de la sélection, il n'y a plus de composants sélectionnées...
         // On sélectionne la cible si celle-ci ne correspond pas au composant frame...
         if( (selection.getCount() == 0) || (m_TargetedComponent != frame) )
         {
            // On alterne uniquement sur le composant cilblé...
            if( selection.isSelected(m_TargetedComponent) )
            {
               selection.removeSelection(m_TargetedComponent);
            }
            else
            {
               selection.addSelection(m_TargetedComponent);
            }
            // Clears the target so that a later drag or release does not act on it again.
            restart();
            invalidate();
         }
      }
   }

   /**
    * Détermine si un composant est capable d'éditer le contenu de propriétés suivant les coordonnées
    * fournies. Si c'est le cas un composant d'édition est retourné et la machine d'état passe
    * en mode d'édition.
    * @param x le coordonnée horizontale du clic cours.
    * @param y le coordonnée verticale du clic cours.
    */
   public void startEdition(int x, int y)
   {
      // Editing starts only for an IEditableComponent that returns an editor for this point;
      // otherwise nothing changes.
      Component cmp = getController().getEditor().getModel().findComponent(x, y);
      if( cmp instanceof IEditableComponent )
      {
         IEditableComponent ec = (IEditableComponent) cmp;
         IComponentEditor editor = ec.getEditor(this, x, y);
         if( editor != null )
         {
            setEditableComponent(ec);
            setComponentEditor(editor);
            getComponentEditor().startEdition(this, getController().getEditor());
            System.out.println("Démarrage de l'edition");
         }
      }
   }

   /**
    * Désactive le composant d'édition en cours.
    */
   public void endEdition()
   {
      if( hasComponentEditor() )
      {
         // The editor ends first, then the component applies the result through the edit manager.
         // Both references are cleared afterwards, so a second call does nothing.
         getComponentEditor().endEdition(getController().getEditor());
         getEditableComponent().endEdition(getController().getEditor().getExecuteEditManager(), getComponentEditor());
         removeComponentEditor();
         removeEditableComponent();
         System.out.println("Fin de l'edition");
      }
   }

   /**
    * Annule le composant d'édition en cours.
    */
   public void cancelEdition()
   {
      if( hasComponentEditor() )
      {
         // Cancelling passes no edit manager to the component.
         getComponentEditor().cancelEdition(getController().getEditor());
         getEditableComponent().cancelEdition(getComponentEditor());
         removeComponentEditor();
         removeEditableComponent();
      }
   }

   /**
    * @return le composant d'édition.
    */
   public IComponentEditor getComponentEditor()
   {
      return m_ComponentEditor;
   }

   /**
    * Fixe le composant d'édition à utiliser.
    * @param editor l'éditeur de propriétés en cours.
    */
   public void setComponentEditor(IComponentEditor editor)
   {
      m_ComponentEditor = editor;
   }

   /**
    * @return true si un composant est en cours d'édition.
    */
   public boolean hasComponentEditor()
   {
      return m_ComponentEditor != null;
   }

   /**
    * Supprime l'éditeur de propriétés en cours.
    */
   public void removeComponentEditor()
   {
      m_ComponentEditor = null;
   }

   /**
    * @return le composant à éditer.
    */
   public IEditableComponent getEditableComponent()
   {
      return m_EditableComponent;
   }

   /**
    * Fixe le composant à éditer
    * @param component le composant à éditer.
    */
   public void setEditableComponent(IEditableComponent component)
   {
      m_EditableComponent = component;
   }

   /**
    * @return true si un composant spécifique est défini pour gérer le contenu de l'éditeur de propriétés.
    */
   public boolean hasEditableComponent()
   {
      return m_EditableComponent != null;
   }

   /**
    * Supprime le composant en cours d'édition.
    */
   public void removeEditableComponent()
   {
      m_EditableComponent = null;
   }

   /**
    * @return la fenêtre parent de la feuille d'éditions.
    */
   public Window getEditingWindow()
   {
      return ComponentDef.getWindow(getController().getEditor());
   }

   //le composant cible de l'outil de déplacement.
   private Component m_TargetedComponent = null;
   //les flags de l'interface...
   private int m_TargetedFlags = 0;
   //la coordonnée horizontale du premier clic...
   private int m_X = 0;
   //la coordonnée verticale du premier clic
   private int m_Y = 0;
   //le composant en cours d'édition.
   private IEditableComponent m_EditableComponent = null;
   //l'éditeur de propriétés de composant en cours.
   private IComponentEditor m_ComponentEditor = null;
}
