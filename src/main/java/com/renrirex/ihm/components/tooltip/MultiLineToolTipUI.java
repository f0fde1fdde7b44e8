/*
 * Paints a tool tip's text split at each newline and sizes the tip to the widest line; painting
 * and sizing both go through getLines, so they see the same lines.
 */
package com.renrirex.ihm.components.tooltip;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Tooltip UI that draws the tip text one line per '\n'.
 */
public class MultiLineToolTipUI extends BasicToolTipUI {

  public void paint(Graphics g, JComponent c) {
    FontMetrics fm = c.getFontMetrics(c.getFont());
    g.setColor(c.getForeground());
    String[] lines = getLines(c);
    for (int i = 0; i < lines.length; i++)
      g.drawString(lines[i], 3, 2 + fm.getAscent() + i * fm.getHeight());
  }

  public Dimension getPreferredSize(JComponent c) {
    FontMetrics fm = c.getFontMetrics(c.getFont());
    String[] lines = getLines(c);
    int w = 0;
    for (int i = 0; i < lines.length; i++)
      w = Math.max(w, fm.stringWidth(lines[i]));
    // Adds 6 and 4 pixels of margin; two lines of height 15 give a height of 34, and null text
    // gives 6 by 4.
    return new Dimension(w + 6, lines.length * fm.getHeight() + 4);
  }

  private String[] getLines(JComponent c) {
    String text = ((JToolTip) c).getTipText();
    // The component must be a JToolTip; split drops trailing empty lines, so "a\n" gives one line.
    return (text == null) ? new String[0] : text.split("\n");
  }
}
