/*
 * Panel that lays out its children with ToolBarLayout inside a raised soft bevel border, under a
 * fixed component name.
 */
package com.renrirex.ihm.ex.commands.components;

import com.renrirex.ihm.layers.ToolBarLayout;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class JToolBarContainer
  extends JPanel
{
	
public JToolBarContainer()
{
  super();
  setName("ToolBar Container"); // no i18n
  setLayout(new ToolBarLayout());
  setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
}

} // fin de la classe JToolBarContainer
