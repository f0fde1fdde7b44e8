/*
 * Shows, as centered text, the colormap value of the indexed cell under the mouse. The motion
 * adapter is registered on this panel and is also returned for use on other panels. onMouseMoved
 * finds the child under the pointer in the event's source panel and, for an IndexedPanel, stores
 * the value at its index and repaints.
 */
package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;
import com.renrirex.util.Formatter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

public class JColorMapState extends JPanel {

  public JColorMapState() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public MouseMotionAdapter getMouseMotionAdapter() {
    return m_MouseMotionAdapter;
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
	Graphics2D g2d = (Graphics2D)g;
	FontMetrics fm = g2d.getFontMetrics();
    String value = "";
	// buf stays null until the first hit, so an empty string is drawn until then.
	if (buf != null) {
      if (m_Formatter != null) {
        value = m_Formatter.format(buf[0]).toString();
      } else {
        value = Double.toString(buf[0]);
      }
	}
    // For example, on a panel 100 wide a 40-pixel string starts at x 30, and the baseline sits one
    // font height down.
    g.drawString(value, getWidth() / 2 - (int)fm.getStringBounds(value,
      g2d).getWidth() / 2, g2d.getFontMetrics().getHeight());
  }

  public void setFormatter(Formatter formatter) {
    m_Formatter = formatter;
  }

  public void onLocaleChanged() {
    repaint();
  }

  private void jbInit() throws Exception {
    m_MouseMotionAdapter = new JColorMapStateMouseMotionAdapter(this);
    addMouseMotionListener(m_MouseMotionAdapter);
  }

  void onMouseMoved(MouseEvent e) {
	// The event source must be a JPanel, since it is cast directly.
	final JPanel p = (JPanel)e.getSource();
    final Component c = p.getComponentAt(e.getPoint());
    if (c != null && c instanceof IndexedPanel) {
      final IndexedPanel ip = (IndexedPanel)c;
      final ColorMap cm = ip.getColorMap();
      if (buf == null) {
        buf = new double[2];
      }
      buf[0] = cm.getValue(ip.getIndex());
  	  repaint();
    }
  }
  double[] buf = null;

  Formatter m_Formatter;
  JColorMapStateMouseMotionAdapter m_MouseMotionAdapter;
}
