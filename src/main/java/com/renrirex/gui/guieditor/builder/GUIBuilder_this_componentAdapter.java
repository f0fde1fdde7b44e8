/*
 * Forwards the frame's resize events to GUIBuilder.this_componentResized, so the builder can keep
 * its editor panel matching the frame's size.
 */
package com.renrirex.gui.guieditor.builder;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class GUIBuilder_this_componentAdapter
    extends ComponentAdapter {
  GUIBuilder adaptee;

  GUIBuilder_this_componentAdapter(GUIBuilder adaptee) {
    this.adaptee = adaptee;
  }

  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
