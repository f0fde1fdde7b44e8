package com.renrirex.gui.core.components;

import javax.swing.JPanel;

/**
 * Fond opaque, sans gestionnaire de placement, qui porte le composant d'un modele.
 */
public class JBackgroundPanel extends JPanel
{
	public JBackgroundPanel()
	{
		super(null);
		setOpaque(true);
	}
}
