/*
 * Shows each IPlot in a list by its name with a dimension prefix. The background is cyan when the
 * row is selected and white otherwise, and the same renderer instance is returned for every row.
 */
package com.renrirex.ivl.ihm.dialogs.renderer;

import com.renrirex.ivl.core.graphic.plot.IPlot;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ListCurveRenderer extends DefaultListCellRenderer {

  public ListCurveRenderer() {
    super();
  }

  public Component getListCellRendererComponent(final JList list,
                                                final Object value,
                                                final int index,
                                                final boolean isSelected,
                                                final boolean cellHasFocus) {
    IPlot plot = (IPlot)value;
    String name = plot.getName();
    // Only s_PLOT_2D gets "2D - ", and every other type value is labelled "3D - ". A plot named
    // "Temp" of type s_PLOT_2D shows as "2D - Temp".
    if (plot.getType() == IPlot.s_PLOT_2D)
      name = "2D - " + name;
    else
      name = "3D - " + name;
    setText(name);
    if (isSelected)
      setBackground(Color.cyan);
    else
      setBackground(Color.white);
    return this;
  }
}
