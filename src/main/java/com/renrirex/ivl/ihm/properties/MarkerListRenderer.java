/*
 * Renders a marker-type list row as an icon plus a name. The entry comes from the value when it is
 * an Integer and from the row index otherwise, and the background shows selection.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.IconManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class MarkerListRenderer extends DefaultListCellRenderer
{
  public MarkerListRenderer()
  {
    super();
  }

  public Component getListCellRendererComponent( JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
  {
    // An Integer value overrides the row index, so Integer 3 shows croix.gif and "Croix" in any
    // row. The String entries of MarkerComponent skip this and use their row position.
    if (value instanceof Integer)
      index=Integer.parseInt(value.toString());
    String drawName="com/renrirex/ivl/ihm/resources/marker/";
    String text="";
    switch (index){
      case 0 :
        drawName=drawName+"vide.gif";
        text="Aucun";
        break;
      case 1 :
        drawName=drawName+"carre.gif";
        text="Carre";
        break;
      case 2 :
        drawName=drawName+"cercle.gif";
        text="Cercle";
        break;
      case 3 :
        drawName=drawName+"croix.gif";
        text="Croix";
        break;
      case 4 :
        drawName=drawName+"triangle.gif";
        text="Triangle";
        break;
      case 5 :
        drawName=drawName+"plus.gif";
        text="Plus";
        break;
      case 6 :
        drawName=drawName+"point.gif";
        text="Point";
        break;
      case 7 :
        drawName=drawName+"losange.gif";
        text="Losange";
        break;
      case 8 :
        drawName=drawName+"etoile.gif";
        text="Etoile";
        break;
      // Any number outside 0 to 8, including -1, renders as "Aucun".
      default :
        drawName=drawName+"vide.gif";
        text="Aucun";
    }
    // The resource path is both the file to load and the key the icon is fetched back with.
    IconManager.loadIcon(drawName,drawName);
    setIcon(IconManager.getIcon(drawName));
    setText(text);
    // The parent's rendering method is not called, so the icon, text and background set here are
    // the only updates made per row.
    if (isSelected) {
        setBackground(Color.cyan);
    }
    else {
      setBackground(Color.white);
    }
    return this;
  }
}
