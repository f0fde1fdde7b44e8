/*
 * Forwards both mouse moves and drags to JColorMapState.onMouseMoved, so the shown value follows
 * the pointer even while a button is held.
 */
package com.renrirex.colormap.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class JColorMapStateMouseMotionAdapter extends MouseMotionAdapter {
  JColorMapState adaptee;

  JColorMapStateMouseMotionAdapter(JColorMapState adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.onMouseMoved(e);
  }

  public void mouseMoved(MouseEvent e) {
    adaptee.onMouseMoved(e);
  }
}
