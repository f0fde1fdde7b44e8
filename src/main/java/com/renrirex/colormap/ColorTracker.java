package com.renrirex.colormap;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * Ecouteur du bouton OK d'un dialogue JColorChooser : il garde la couleur choisie.
 * getColor() rend null si OK n'a pas ete presse.
 */
public class ColorTracker implements ActionListener
{
	public ColorTracker(JColorChooser chooser)
	{
		m_Chooser = chooser;
	}

	public void actionPerformed(ActionEvent e)
	{
		m_Color = m_Chooser.getColor();
	}

	public Color getColor()
	{
		return m_Color;
	}

	private JColorChooser m_Chooser;
	private Color m_Color;
}
