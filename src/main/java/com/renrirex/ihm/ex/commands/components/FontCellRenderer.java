/*
 * Shows each entry of a combo box as a plain colour swatch. The item text is blanked and the
 * background comes from a colour array, chosen by row position, so the combo's items only serve as
 * placeholders whose index picks a colour. getColor is also called by FontPanel to turn a selected
 * index back into a colour.
 */
package com.renrirex.ihm.ex.commands.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class FontCellRenderer
  extends BasicComboBoxRenderer
{

  /**
   * The constructor stores the caller's array itself rather than a copy, so later changes to its
   * entries show in the swatches.
   */
  private Color p_ColorList[] = null;

  public FontCellRenderer(Color ColorList[])
  {
    p_ColorList = ColorList;
    setOpaque(true);
    setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                              Color.lightGray,
                                              Color.black,
                                              Color.lightGray,
                                              Color.black));
  }

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus)
  {
    setText("");
    // Index -1 means the combo's own closed display cell, which takes the colour of the list's
    // selected row; with the array black, white, yellow, red, a selected index 3 paints red.
    setBackground(getColor(index == -1 ? list.getSelectedIndex() : index));
    // A selected row gets a black line inside a raised bevel, while other rows keep the same grey
    // and black bevel that the constructor sets.
    setBorder(isSelected ? BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                              BorderFactory.createLineBorder(Color.black))
              : BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                                Color.lightGray,
                                                Color.black,
                                                Color.lightGray,
                                                Color.black));
    return this;
  } // fin de getListCellRendererComponent(...)

  public Color getColor(int index)
  {

    Color result;

    // Any index outside the array, including -1 when nothing is selected, falls back to black.
    if (index >= 0 && index < p_ColorList.length)
    {
      result = p_ColorList[index];
    }
    else
    {
      result = Color.black;
    }

    return result;

  } // fin de getColor

} // fin de la classe FontCellRenderer
