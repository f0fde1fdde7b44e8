/*
 * Draws a color cell as an opaque label whose background is the cell's color converted to an AWT
 * color. The label text is a right-aligned "...". One instance is reused for every cell, and each
 * call restyles it and returns it.
 */
package com.renrirex.ivl.ihm.dialogs.renderer;

import com.renrirex.graphic.core.style.Color;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class LegendColorRenderer extends JLabel implements TableCellRenderer {

  public LegendColorRenderer() {
    super();
    setText("...");
    setHorizontalAlignment(RIGHT);
    setOpaque(true);
  }

  public Component getTableCellRendererComponent(final JTable table,
                                                 final Object value,
                                                 final boolean isSelected,
                                                 final boolean hasFocus,
                                                 final int row,
                                                 final int column) {
    // The cell value must be the graphic library's Color. The matte border is 2 pixels above and
    // below and 5 pixels at the sides. It uses the table background, or the selection background
    // when selected, so selection shows as a frame and the swatch keeps its color.
    setBackground(((Color)value).convertToJava());
    Border border =
      BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
    if (isSelected)
      border =  BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
    setBorder(border);
    
    return this;
  }

}
