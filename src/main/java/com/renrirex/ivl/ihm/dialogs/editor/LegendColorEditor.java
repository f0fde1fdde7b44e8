package com.renrirex.ivl.ihm.dialogs.editor;

import com.renrirex.graphic.core.style.Color;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Editor of a colour cell of the legend: the given button is the editing component. Its other
 * listeners (added after this one, so notified first) choose the colour through setColor; then
 * editing stops and the cell takes that colour.
 */
public class LegendColorEditor extends DefaultCellEditor {

  public LegendColorEditor(JButton button) {
    super(new JCheckBox());
    editorComponent = button;
    setClickCountToStart(1);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fireEditingStopped();
      }
    });
  }

  public void setColor(Color color) {
    m_Color = color;
  }

  public Color getColor() {
    return m_Color;
  }

  public Object getCellEditorValue() {
    return m_Color;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column) {
    m_Color = (Color) value;
    return editorComponent;
  }

  private Color m_Color = null;
}
