package com.renrirex.gui.guieditor.components.event;

import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.builder.ComponentDef;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.event.grid.BasicGrid;
import com.renrirex.gui.guieditor.components.event.grid.IGrid;
import com.renrirex.gui.guieditor.components.event.state.GUIEditorDefaultState;
import com.renrirex.gui.guieditor.components.event.state.GUIEditorState;
import com.renrirex.gui.guieditor.components.event.state.InsertComponentState;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Gère les actions de la souris et les transmet à l'état en cours.
 */
public class GUIEditorController implements MouseListener, MouseMotionListener
{
   /**
    * Constructor
    * @param editor l'éditeur
    */
   public GUIEditorController(JGUIEditorPanel editor)
   {
      // Mouse events go to the current state. States started later are stacked, so finishing one
      // returns to the previous one.
      setEditor(editor);
   }

   /**
    * Fixe l'éditeur.
    */
   public void setEditor(JGUIEditorPanel editor)
   {
      m_Editor = editor;
   }

   /**
    * @return l'éditeur
    */
   public JGUIEditorPanel getEditor()
   {
      return m_Editor;
   }

   /**
    * @return la grille
    */
   public IGrid getGrid()
   {
      return m_Grid;
   }

   /**
    * Fixe la grille de l'éditeur de gui
    */
   public void setGrid(IGrid grid)
   {
      m_Grid = grid;
   }

   /**
    * @return true si la grille est fixée.
    */
   public boolean hasGrid()
   {
      return m_Grid != null;
   }

   /**
    * Supprime la grille.
    */
   public void removeGrid()
   {
      m_Grid = null;
   }

   /**
    * Fixe un nouvel état dans la machine d'état.
    */
   public void setState(GUIEditorState state)
   {
      // The state is restarted each time it becomes current, including when it is popped back, so
      // it never resumes with stale fields. The state must not be null.
      m_State = state;
      m_State.restart();
   }

   /**
    * Sauvegarde l'état en cours.
    */
   public void pushState()
   {
      // Nothing is saved while no state is current, as on the very first start.
      if( getState() != null )
      {
         m_States.append(getState());
      }
   }

   /**
    * Restaure le dernier état sauvegardé.
    */
   public void popState()
   {
      int count = m_States.getCount();
      if( count > 0 )
      {
         // Last in, first out: the top state becomes current and is then removed from the stack.
         // An empty stack leaves the current state unchanged.
         GUIEditorState state = (GUIEditorState) m_States.getItem(count - 1);
         setState(state);
         m_States.remove(count - 1);
      }
   }

   /**
    * Crée et démarre l'état par défaut.
    */
   public void create()
   {
      // Must be called before any mouse event or paint, since those use the current state without
      // a null check.
      m_DefaultState = makeDefaultState();
      m_DefaultState.onStart();
   }

   /**
    * Peint l'état en cours de la machine d'état.
    */
   public void paint(Graphics g)
   {
      getState().paint(g);
   }

   /**
    * Inverser la grille.
    */
   public void switchGrid()
   {
      if( hasGrid() )
      {
         removeGrid();
      }
      else
      {
         // The default grid snaps to 5-pixel steps.
         setGrid(new BasicGrid());
      }
   }

   /**
    * @param name le nom du composant à insérer.
    */
   public void insertComponent(String name)
   {
      // Only one stacked state is popped before the insertion state is started on top.
      if( getState() != m_DefaultState )
      {
         popState();
      }
      ComponentDef def = getEditor().getComponentsBuilder().getDef(name);
      InsertComponentState state = new InsertComponentState(this, def);
      state.onStart();
   }

   /**
    * Aligne un point sur la grille de l'éditeur.
    * @param p le point à aligner.
    * @return le point sur la grille.
    */
   public Point align(Point p)
   {
      // Without a grid the same point is returned, not a copy.
      Point result = p;
      if( hasGrid() )
      {
         result = getGrid().align(p);
      }
      return result;
   }

   public void mouseClicked(MouseEvent e)
   {
      getState().mouseClicked(e);
   }

   public void mousePressed(MouseEvent e)
   {
      getState().mousePressed(e);
   }

   public void mouseReleased(MouseEvent e)
   {
      // A right-button release opens the context menu before the state handles the release itself.
      if( GUIEditorState.Check(e, InputEvent.BUTTON3_MASK) )
      {
         getState().contextMenu(e);
      }
      getState().mouseReleased(e);
      getState().updateCursor(e);
      getEditor().requestFocus();
   }

   public void mouseEntered(MouseEvent e)
   {
      getState().mouseEntered(e);
   }

   public void mouseExited(MouseEvent e)
   {
      getState().mouseExited(e);
   }

   public void mouseDragged(MouseEvent e)
   {
      getState().mouseDragged(e);
   }

   public void mouseMoved(MouseEvent e)
   {
      getState().mouseMoved(e);
      getState().updateCursor(e);
   }

   /**
    * @return l'état en cours.
    */
   protected GUIEditorState getState()
   {
      return m_State;
   }

   /**
    * @return l'état Idle
    */
   protected GUIEditorState makeDefaultState()
   {
      return new GUIEditorDefaultState(this);
   }

   private IGrid m_Grid = null;
   //l'éditeur utilisant le controlleur
   private JGUIEditorPanel m_Editor = null;
   //l'état courant de la machine d'état.
   private GUIEditorState m_State = null;
   //une pile de la machine d'état.
   private Array m_States = new Array();
   //l'état par défaut...
   private GUIEditorState m_DefaultState = null;
}
