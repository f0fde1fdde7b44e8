/*
 * Transparent panel that lines toolbars up in a left-aligned FlowLayout and returns itself as the
 * component the frame places.
 */
package com.renrirex.framework.gui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JToolBar;

public class DefaultToolBarContainer extends JPanel implements ToolBarContainer
{
	private static final long serialVersionUID = 139854178669820669L;

	public DefaultToolBarContainer()
	{
		super();
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	public void addToolbar(JToolBar bar)
	{
		add(bar);
	}

	public Component getComponent()
	{
		return this;
	}
}
