/*
 * A check-box menu item whose checked state follows the Boolean "selected" value of its Action.
 * That value is copied when the Action is attached, re-read after each press, and pushed in
 * whenever the Action reports a "selected" change.
 */
package com.renrirex.framework.gui.extensions;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;



public class JCommandCheckBoxMenuItem extends JCheckBoxMenuItem
{
	public JCommandCheckBoxMenuItem()
	{
		super();
		setModel(new JCommandToggleButton.ToggleButtonModelEx(this));
	}

	public void setText(String text)
	{
		super.setText(text);
	}
	
	protected void configurePropertiesFromAction(Action a)
	{
		super.configurePropertiesFromAction(a);
		// The Action must hold a non-null Boolean under "selected", because the cast value is
		// unboxed.
		if (a != null)
			setSelected((Boolean) a.getValue("selected"));
	}
	
	protected PropertyChangeListener createActionPropertyChangeListener(Action a)
	{
		// Wraps the standard listener so "selected" changes are handled apart from the other
		// Action properties.
		return new ToggleItemPropertyChangedListener(this, super.createActionPropertyChangeListener(a));
	}
}
