/*
 * Contract for a holder that accepts JToolBar instances and exposes a component.
 */
package com.renrirex.framework.gui;

import java.awt.Component;

import javax.swing.JToolBar;

public interface ToolBarContainer
{
	void addToolbar(JToolBar toolbar);
	
	Component getComponent();
}
