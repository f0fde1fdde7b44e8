/*
 * Draws each cursor-type list entry as a label with an icon and a French caption, chosen from a
 * numeric string value. The same label is reused and returned for every row.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.IconManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class CursorRenderer extends JLabel implements ListCellRenderer{

  public CursorRenderer()
  {
    super();
    // A JLabel is transparent by default, so without this the white or cyan background would not
    // be painted.
    setOpaque(true);
  }

  public Component getListCellRendererComponent( JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
  {
    String drawName="com/renrirex/ivl/ihm/resources/";
    String text="";
    // The value must be a String holding an integer; for example "1" gives curseurs1.gif with
    // "Vertical et horizontal". A non-numeric string throws NumberFormatException.
    int type= new Integer((String) value).intValue();
    switch (type){
      case 0 :
        drawName=drawName+"curseurs2.gif";
        text="Vertical";
        break;
      case 1 :
        drawName=drawName+"curseurs1.gif";
        text="Vertical et horizontal";
        break;
      case 2 :
        drawName=drawName+"curseurs3.gif";
        text="Plus";
        break;
      // Codes other than 0, 1 and 2 get the same icon and text as code 0.
      default :
        drawName=drawName+"curseurs2.gif";
        text="Vertical";
    }
    setBackground(Color.white);
    IconManager.loadIcon(drawName,drawName);
    setIcon(IconManager.getIcon(drawName));
    setText(text);
    Color c=Color.white;
    if (isSelected)
      c=Color.cyan;
    setBackground(c);
    return this;
  }
}
