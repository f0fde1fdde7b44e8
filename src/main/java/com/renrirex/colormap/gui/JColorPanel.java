package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;

import java.awt.Color;

import org.apache.log4j.Logger;

public class JColorPanel extends JIndexedPanel
{
	/**
	 * Logger
	 */
	private static final Logger s_Logger = Logger.getLogger(JColorPanel.class);


	public JColorPanel()
	{
		this(null, 0);
	}

	public JColorPanel(ColorMap cm, int index)
	{
		super(cm, index);
		// The color is set at construction when a color map is available.
		if (getColorMap() != null)
			updateBkgColor();
	}

	/**
	 * Permet de mettre a jour la couleur associee au panel
	 */
	public void updateBkgColor()
	{
		// Must be called again after the palette changes to pick up the new color.
		setColor(getColorMap().getIdxColor(getIndex()));
	}

	protected void setColor(Color c)
	{
		setBackground(c);
	}

}
