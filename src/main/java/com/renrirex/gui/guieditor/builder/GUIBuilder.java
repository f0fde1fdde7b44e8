/*
 * Runs a Swing frame that hosts a GUI editor panel with no layout manager, plus a separate
 * properties frame whose panel supplies the editor's settings. Every constructor first runs
 * jbInit, which builds the editor around a default panel. The class-name constructor then creates
 * a component by reflection, swaps it into the editor, and opens an object viewer that listens to
 * the editor's model. The setBounds overrides and the resize adapter keep the editor panel the
 * same size as the frame.
 */
package com.renrirex.gui.guieditor.builder;

import com.renrirex.gui.core.GUISwingUtilities;
import com.renrirex.gui.core.components.panel.JDefaultPanel;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.viewer.JObjectViewer;
import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * GUI builder from GUI editor
 */
public class GUIBuilder
    extends JFrame {

  JGUIEditorPanel m_GUIEditor = new JGUIEditorPanel();
  GUIEditorProperties m_Properties = new GUIEditorProperties();

  public GUIBuilder() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public GUIBuilder(String cName) {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    Component cmp = null;

    try {
      /*
           Créer les objets passés en argument
       */
      Object object = null;

      // Any reflection failure is only printed and leaves object null, so the check below turns it
      // into a RuntimeException.
      try {
        Class classDefinition = Class.forName(cName);

        object = classDefinition.newInstance();
      }
      catch (InstantiationException e) {
        System.out.println(e);
      }
      catch (IllegalAccessException e) {
        System.out.println(e);
      }
      catch (ClassNotFoundException e) {
        System.out.println(e);
      }

      if (object == null) {
        throw new RuntimeException("L'objet \"" + cName + "\" ne peut être créé");
      }

      if (!(object instanceof Component)) {
        throw new RuntimeException("\"" + cName + "\" n'est pas un composant JAVA");
      }

      cmp = (Component) object;
    }
    catch (Exception ex) {
      // Both creation errors end here as an error dialog, and cmp stays null, so the editor keeps
      // the default panel set in jbInit.
      SwingUtilitiesEx.showError(this, ex.getMessage());
    }
    //remplacer le composant de l'éditeur par celui qui est lu
    if (cmp != null) {
      this.getGUIEditor().setComponent(cmp);
    }
    //Viewer
    JObjectViewer viewer = new JObjectViewer();

    // The viewer is opened even when creation failed; it shows the editor's properties, and its
    // table is registered as a listener of the editor's model.
    viewer.getObjectViewerPanel().setProperties(getGUIEditor().getProperties());
    getGUIEditor().getModel().addListener(viewer.getObjectViewerPanel().getTable());
    viewer.setVisible(true);
  }

  public GUIBuilder(Component cmp) {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.getGUIEditor().setComponent(cmp);
  }

  public static void main(String[] args) {
    GUIBuilder guiBuilder = null;

    // args[0] is taken as a fully qualified component class name with an accessible no-argument
    // constructor, such as javax.swing.JButton; without arguments the editor starts on a default
    // panel.
    if (args.length > 0) {
      guiBuilder = new GUIBuilder(args[0]);
    }
    else {
      guiBuilder = new GUIBuilder();
    }
    guiBuilder.setExitOnClose(true);
    guiBuilder.setVisible(true);
    guiBuilder.getProperties().setVisible(true);
  }

  /**
   * true ends the application when this frame closes; false only hides it.
   */
  public void setExitOnClose(boolean exitOnClose) {
    if (exitOnClose) {
      this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    else {
      this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    }
  }

  /**
   * Runs at the start of every constructor; the editor receives the panel held by m_Properties and
   * starts on a default panel.
   */
  private void jbInit() throws Exception {
    GUISwingUtilities.loadIcons();
    this.setTitle("Construction d'IHM");
    this.addComponentListener(new GUIBuilder_this_componentAdapter(this));
    // With a null layout the editor is placed and sized only by explicit calls, which is why this
    // class resizes it on every bounds change.
    this.getContentPane().setLayout(null);
    this.getContentPane().add(m_GUIEditor, null);
    this.pack();
    m_GUIEditor.create();
    m_GUIEditor.setEditorProperties(this.m_Properties.getProperties());
    m_GUIEditor.setComponent(new JDefaultPanel());
    this.setSize(400, 640);
    m_GUIEditor.setSize(400, 640);

    //aligne la fenêtre par rapport à l'écran
    SwingUtilitiesEx.alignWindow(this, 0.3333333333333333, 0.25);
    SwingUtilitiesEx.alignWindow(
        m_Properties,
        0.9,
        0.125);
  }

  /**
   * The null check covers calls made before the field initializer has run; the editor takes the
   * frame's full outer size, for example 400 by 640 after jbInit.
   */
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    if (this.getGUIEditor() != null) {
      this.getGUIEditor().setSize(width, height);
    }
  }

  public void setBounds(Rectangle r) {
    super.setBounds(r);
    if (this.getGUIEditor() != null) {
      this.getGUIEditor().setSize(r.getSize());
    }
  }

  public void setSize(Dimension d) {
    super.setSize(d);
  }

  public void setSize(int width, int height) {
    super.setSize(width, height);
  }

  /**
   * Called by GUIBuilder_this_componentAdapter on each resize; e.getComponent() is this frame, so
   * the editor matches the frame's new size, including resizes the user makes by dragging.
   */
  void this_componentResized(ComponentEvent e) {
    if (this.getGUIEditor() != null) {
      this.getGUIEditor().setSize(e.getComponent().getSize());
    }
  }

  public JGUIEditorPanel getGUIEditor() {
    return m_GUIEditor;
  }

  public GUIEditorProperties getProperties() {
    return m_Properties;
  }

  public void setProperties(GUIEditorProperties properties) {
    m_Properties = properties;
  }

  public boolean hasProperties() {
    return m_Properties != null;
  }

}
