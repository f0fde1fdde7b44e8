/*
 * Shows IPlot names in a list but keeps visible only plots whose type equals the requested type,
 * which defaults to s_PLOT_2D. Rows of other types are still rendered, but at zero size. Selected
 * rows are cyan and the rest white.
 */
package com.renrirex.ivl.ihm.dialogs.renderer;

import com.renrirex.ivl.core.graphic.plot.IPlot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ListTypedCurveRenderer extends DefaultListCellRenderer {

  public ListTypedCurveRenderer(int type) {
    super();
    setRequestType(type);
  }

  public Component getListCellRendererComponent(final JList list,
                                                final Object value,
                                                final int index,
                                                final boolean isSelected,
                                                final boolean cellHasFocus) {
    IPlot plot = (IPlot)value;
    String name = plot.getName();
    // A plot of another type gets a zero-height row, so it is not shown.
    setPreferredSize(plot.getType() != getRequestType() ? new Dimension(0, 0) : null);
    
    setText(name);
    if (isSelected)
      setBackground(Color.cyan);
    else
      setBackground(Color.white);
    return this;
  }

  /**
   * Changes take effect the next time the list repaints its cells.
   */
  public void setRequestType(int type) { m_Type = type;}
  public int getRequestType() { return m_Type;}

  private int m_Type = IPlot.s_PLOT_2D;

}
