/*
 * Draws a table cell as a text area, so text containing '\n' appears on several lines. One
 * instance serves every cell: each call sets its colours, font, border and text from the table and
 * the cell before the table paints it.
 */
package com.renrirex.ihm.ex.explorer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer des textes de la vue table, sur plusieurs lignes ('\n').
 */
public class MultiLineTableCellRenderer extends JTextArea implements TableCellRenderer {

  public MultiLineTableCellRenderer() {
    // Makes the component paint its own background, so the colour set for each cell actually fills
    // the cell.
    setOpaque(true);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    // Both colours are set on every call because the same component is reused for all cells, and a
    // selected cell would otherwise leave its colours on the next one.
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setFont(table.getFont());
    // A null border clears the focus border left by the previously focused cell.
    setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
    // A null cell value shows as an empty area, not the text "null".
    setText(value == null ? "" : value.toString());
    return this;
  }
}
