/*
 * Panel that lays out its children with ToolBarLayout, sets its component name and draws a raised
 * soft bevel border.
 */
package com.renrirex.ihm.components;

import com.renrirex.ihm.layers.ToolBarLayout;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class JToolBarContainer extends JPanel
{
  public JToolBarContainer()
  {
    setName("ToolBar Container");
    setLayout(new ToolBarLayout());
    setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
  }
}
