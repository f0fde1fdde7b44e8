package com.renrirex.gui.guieditor.clipboard;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.properties.ComponentProperties;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.selection.SelectedComponent;

import java.awt.Component;

/**
 * Clipboard with copy and paste
 * Only one clipboard at moment
 */
public class GUIClipboard {

  /////methods
  public GUIClipboard() {
  }

  /**
   * The content becomes the saved properties of the selected components, detached from them. The
   * model's root component is not copied.
   */
  public void copy(IIterator iter, JGUIEditorPanel editor) {
    getContent().clear();
    for (iter.start(); !iter.exhausted(); iter.next()) {
      Component cmp = ((SelectedComponent) iter.getItem()).getComponent();
      if (cmp != editor.getModel().getComponent()) {
        ComponentProperties py = (ComponentProperties) editor.getComponentsBuilder().getSerializableProperties(editor.getModel(), cmp);
        py.removeComponent();
        getContent().append(py);
      }
    }
    fireClipboardChanged();
  }

  /**
   * Pasting clears the editor's current selection. The editor must be non-null. Each paste builds
   * new components from the content; they are inserted as one undoable edit and named anew.
   */
  public void paste(JGUIEditorPanel editor) {
    //clear selection
    editor.getSelection().clearSelection();
    Component[] cmps = new Component[getContent().getCount()];
    for (int i = 0; i < cmps.length; i++) {
      ComponentProperties py = (ComponentProperties) getContent().getItem(i);
      try {
        cmps[i] = editor.getComponentsBuilder().makeComponent(py);
        cmps[i].setName(null);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      py.removeComponent();
    }
    editor.insertComponents(cmps);
  }

   ////properties
   /////global clipboard
   public static GUIClipboard getGlobalClipboard() {
     // A global clipboard exists from class load, so this is non-null unless it is set to null.
     return s_GlobalClipboard;
   }

   public static void setGlobalClipboard(GUIClipboard globalClipboard) {
     s_GlobalClipboard = globalClipboard;
   }

   public static boolean hasGlobalClipboard() {
     return s_GlobalClipboard != null;
   }

   /////clipboard content
   public Array getContent() {
     return m_Content;
   }

   /////GUI
   public void addGUIClipboardListener(IGUIClipboardListener listener) {
    m_GUIClipboardListener.append(listener);
   }

   public void removeGUIClipboardListener(IGUIClipboardListener listener) {
    m_GUIClipboardListener.removeItem(listener);
   }

   /**
    * Listeners are called in registration order. The count is read once, so listeners added during
    * notification are skipped this time.
    */
   public void fireClipboardChanged() {
     //notify
     IGUIClipboardListener listener = null;
     int i = 0;
     int count = m_GUIClipboardListener.getCount();

     for (; i < count; i ++) {
       // Only addGUIClipboardListener appends here, so every item casts to IGUIClipboardListener.
       listener = (IGUIClipboardListener) m_GUIClipboardListener.getItem(i);
       listener.onClipboardContentChanged();
     }
   }

   ////// fields
   /////global clipboard
   private static GUIClipboard s_GlobalClipboard = new GUIClipboard();

   /////array
   private Array m_Content = new Array();

   ////// gui
   private Array m_GUIClipboardListener = new Array();
}
