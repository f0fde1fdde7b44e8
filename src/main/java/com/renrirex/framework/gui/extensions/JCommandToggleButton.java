/*
 * A toggle button whose selection is driven by the Boolean "selected" value of its Action rather
 * than by its own flipping. The replacement model resets the selection from the Action after every
 * press change. The property listener and configurePropertiesFromAction keep it in step when the
 * Action itself changes.
 */
package com.renrirex.framework.gui.extensions;

import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToggleButton;

public class JCommandToggleButton extends JToggleButton
{
	public JCommandToggleButton()
	{
		super();
		setModel(new ToggleButtonModelEx(this));
	}
	
	public void setText(String text)
	{
	}
	
	protected void configurePropertiesFromAction(Action a)
	{
		super.configurePropertiesFromAction(a);
		if (a != null)
			setSelected((Boolean) a.getValue("selected"));
	}
	
	protected PropertyChangeListener createActionPropertyChangeListener(Action a)
	{
		return new ToggleItemPropertyChangedListener(this, super.createActionPropertyChangeListener(a));
	}
	
	/**
	 * A toggle model that defers the selected state to the Action of the button it is built for,
	 * so that button must have an Action.
	 */
	public static class ToggleButtonModelEx extends JToggleButton.ToggleButtonModel
	{
		ToggleButtonModelEx(final AbstractButton button)
		{
			super();
			m_Button = button;
		}

		/**
		 * The inherited press handling flips the selection and fires the Action on release. The
		 * selection is then overwritten with the Action's "selected" value, so the Action decides
		 * the final state.
		 */
		public void setPressed(final boolean pressed)
		{
			super.setPressed(pressed);
			m_Button.setSelected((Boolean)m_Button.getAction().getValue("selected"));
		}

		private AbstractButton m_Button;
	}
}
