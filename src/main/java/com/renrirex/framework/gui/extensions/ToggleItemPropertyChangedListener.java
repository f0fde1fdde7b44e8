/*
 * Passes Action property changes to a button's standard listener, except "selected", which sets
 * the button's selection directly. Every other property reaches the delegate.
 */
package com.renrirex.framework.gui.extensions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;

public class ToggleItemPropertyChangedListener implements PropertyChangeListener
{
	public ToggleItemPropertyChangedListener(AbstractButton button, PropertyChangeListener delegate)
	{
		m_Delegate = delegate;
		m_Button = button;
	}
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The new value of a "selected" event must be a non-null Boolean for the unboxing to
		// succeed.
		if (evt.getPropertyName().equals("selected"))
			m_Button.setSelected((Boolean)evt.getNewValue());
		else
			m_Delegate.propertyChange(evt);
	}

	private PropertyChangeListener m_Delegate;
	private AbstractButton m_Button;
	
}
