/*
 * Shows each pen-type list entry as an icon chosen from the numeric code in the value's string
 * form. The background is cyan when the row is selected and white otherwise.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.IconManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class PenTypeRenderer extends DefaultListCellRenderer
{

  public PenTypeRenderer()
  {
    super();
  }

  public Component getListCellRendererComponent( JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus)
  {
    // Any value whose toString is not an integer throws NumberFormatException here.
    int type=new Integer(value.toString()).intValue();
    String drawName="com/renrirex/ivl/ihm/resources/style/";
    // Codes 5, 0 and 7 to 11 each have an icon. Any other code leaves drawName as the folder path
    // alone, and that path is still handed to IconManager below.
    switch (type)
    {
      case 5: drawName=drawName+"pennull.gif";
                         break;
      case 0: drawName=drawName+"pensolid.gif";
                         break;
      case 7: drawName=drawName+"pendash.gif";
                         break;
      case 8: drawName=drawName+"pendot.gif";
                         break;
      case 9: drawName=drawName+"pendashdot.gif";
                         break;
      case 10: drawName=drawName+"pendashdotdot.gif";
                         break;
      case 11: drawName=drawName+"pencross.gif";
                         break;
    }
    // This renderer sets only the icon and the background, never the text.
    IconManager.loadIcon(drawName,drawName);
    setIcon(IconManager.getIcon(drawName));
    if (isSelected)
        setBackground(Color.cyan);
    else
        setBackground(Color.white);
    return this;
  }
}
