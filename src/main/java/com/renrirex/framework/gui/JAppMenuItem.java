/*
 * Menu item whose action can set "killFocusOnAccelerator". When it does and the item is fired by a
 * keyboard shortcut, focus first moves to the next component and the action runs later on the
 * event queue. processKeyBinding counts key-binding dispatch in progress, so fireActionPerformed
 * can tell a shortcut from a click.
 */
package com.renrirex.framework.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class JAppMenuItem extends JMenuItem
{
	private static final Logger s_Logger = Logger.getLogger(JAppMenuItem.class);
	private int m_KeyBindingCounter;
	
	public JAppMenuItem()
	{
		super();
	}

	public boolean isKillFocusOnAccelerator()
	{
		Action action = getAction();
		// An action must be set; a missing property counts as false, and the value is expected to
		// be a Boolean.
		Object proObject = action.getValue("killFocusOnAccelerator");
		boolean result = false;
		
		if (proObject != null)
		{
			Boolean proBoolean = (Boolean)proObject;
			result = proBoolean.booleanValue();
		}
		
		return result;
	}
	
	protected void fireActionPerformed(final ActionEvent event)
	{
		if (isKillFocusOnAccelerator())
		{
			// A zero count means no key binding is being processed, so the item was clicked and
			// fires at once.
			if (m_KeyBindingCounter == 0)
			{
				super.fireActionPerformed(event);
			}
			else
			{
				s_Logger.debug("l'action est appelée à partir d'un raccourci");
				FocusManager.getCurrentManager().focusNextComponent();
	            Runnable r = new Runnable() {
					public void run()
					{
						JAppMenuItem.super.fireActionPerformed(event);
					}
				};

	            // Deferring lets the focus change and its focus-lost handling finish before the
	            // action reads any component state.
	            SwingUtilities.invokeLater(r);
			}
		}
		else
		{
			super.fireActionPerformed(event);
		}
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
	                                    int condition, boolean pressed)
	{
	    boolean result;
	    
	    try
	    {
	    	m_KeyBindingCounter++;
	    	result = super.processKeyBinding(ks, e, condition, pressed);
	    }
		finally
		{
			// Decrementing in finally keeps the counter balanced even if processing throws, so
			// later clicks are not taken for shortcuts.
			m_KeyBindingCounter--;
		}
	    
		return result;
	}
}
