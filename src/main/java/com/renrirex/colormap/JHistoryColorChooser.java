/*
 * Shows a modal colour dialog built on one JColorChooser shared by every call, so the chooser
 * keeps its state between dialogs. Returns whatever colour the ColorTracker, attached as the OK
 * listener, holds.
 */
package com.renrirex.colormap;

import java.awt.Color;
import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

public class JHistoryColorChooser
{
	public static java.awt.Color showDialog(Component component, String title, Color initialColor) throws HeadlessException
	{
		if(s_ColorChooser == null)
		{
			s_ColorChooser = new JColorChooser(initialColor != null ? initialColor : Color.white);
		}
		else if(initialColor != null)
		{
			s_ColorChooser.setColor(initialColor);
		}
		ColorTracker ok = new ColorTracker(s_ColorChooser);
		JDialog dialog = JColorChooser.createDialog(component,title,true,s_ColorChooser,ok, null);
		dialog.setVisible(true);
		return ok.getColor();
	}

	private static JColorChooser s_ColorChooser = null;
}
