package com.renrirex.ihm.ex.explorer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Renderer de la vue liste : un noeud IExplorerNode s'affiche par ses proprietes, la premiere
 * icone comme icone et le premier texte comme libelle.
 */
public class ListViewCellRenderer extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof IExplorerNode) {
      IExplorerNode node = (IExplorerNode) value;
      String text = null;
      Icon icon = null;
      for (int i = 0; i < node.getNbProperties(); i++) {
        Object p = node.getProperty(i);
        if ((icon == null) && (p instanceof Icon))
          icon = (Icon) p;
        else if ((text == null) && (p instanceof String))
          text = (String) p;
      }
      setIcon(icon);
      setText(text == null ? value.toString() : text);
    }
    return this;
  }
}
