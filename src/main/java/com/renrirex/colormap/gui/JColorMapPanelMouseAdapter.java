/*
 * Forwards each mouse click on the panel to JColorMapPanel.onClicked, which acts only on double
 * clicks.
 */
package com.renrirex.colormap.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JColorMapPanelMouseAdapter extends MouseAdapter {
  JColorMapPanel adaptee;

  JColorMapPanelMouseAdapter(JColorMapPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.onClicked(e);
  }
}
