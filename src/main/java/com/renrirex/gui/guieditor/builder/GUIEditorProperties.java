/*
 * Shows a JGUIEditorPropertiesPanel alone in its own 400 by 500 frame; GUIBuilder hands that panel
 * to its editor and positions this frame on the screen.
 */
package com.renrirex.gui.guieditor.builder;

import com.renrirex.gui.guieditor.components.JGUIEditorPropertiesPanel;

import javax.swing.JFrame;

/**
 * Properties for Editor
 */
public class GUIEditorProperties
    extends JFrame {

  /**
   * cosntructor
   */
  public GUIEditorProperties() {
    try {
      // Setup failures are only printed, so construction still completes.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public JGUIEditorPropertiesPanel getProperties() {
    return m_GUIEditorProperties;
  }

  protected void setProperties(JGUIEditorPropertiesPanel gUIEditorProperties) {
    m_GUIEditorProperties = gUIEditorProperties;
  }

  protected boolean hasProperties() {
    return m_GUIEditorProperties != null;
  }

  /**
   * initialize UI
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // The field initializer at the end of the class runs before the constructor body, so the panel
    // already exists when it is added to the center.
    this.getContentPane().add(m_GUIEditorProperties, java.awt.BorderLayout.CENTER);
    this.setSize(400, 500);
  }

////fields
  ///// gui editor properties
  private JGUIEditorPropertiesPanel m_GUIEditorProperties =
      new JGUIEditorPropertiesPanel();

}
