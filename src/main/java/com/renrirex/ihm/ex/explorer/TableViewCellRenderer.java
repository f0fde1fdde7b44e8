/*
 * Draws icon cells of a table from an Icon, or from a JLabel's icon and text. It relies on the
 * default renderer for selection colours, font and border.
 */
package com.renrirex.ihm.ex.explorer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer des cellules icone (Icon, ImageIcon ou JLabel) de la vue table.
 */
public class TableViewCellRenderer extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    // Passing null instead of the value makes the superclass set empty text, so an Icon shows
    // alone and a value of any other type shows as an empty cell.
    super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
    // The one renderer is reused, so the icon of the previous cell must be cleared.
    setIcon(null);
    if (value instanceof Icon)
      setIcon((Icon) value);
    else if (value instanceof JLabel) {
      // A JLabel is shown through its icon and text only; its own colours and font are not used.
      setIcon(((JLabel) value).getIcon());
      setText(((JLabel) value).getText());
    }
    return this;
  }
}
