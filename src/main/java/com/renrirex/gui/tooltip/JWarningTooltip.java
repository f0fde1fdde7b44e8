/*
 * Shows this bold red tooltip as a popup just below the component it is built for, whenever the
 * tip text is non-empty and the component is showing inside a window. The constructor hooks the
 * component's resize, move and hierarchy events. Parent changes find the enclosing window and
 * attach a move listener to it, so moving either the window or the component repositions the
 * popup. Text changes and showing changes both go through checkToggleVisible, which hides the
 * popup or repositions it and then shows it.
 */
package com.renrirex.gui.tooltip;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

public class JWarningTooltip extends JToolTip
{
	public JWarningTooltip(JComponent cmp)
	{
		cmp.addPropertyChangeListener(this.makePropertyChangedListener());
		this.setComponent(cmp);
		cmp.addComponentListener(this.makeComponentListener());
		cmp.addHierarchyListener(this.makeHierarchyListener());
		
		this.m_Popup = new Popup();
		this.setForeground(Color.RED);
		this.setFont(this.getFont().deriveFont(Font.BOLD));
	}
	
	private HierarchyListener makeHierarchyListener()
	{
		return new HierarchyListener()
		{
			public void hierarchyChanged(HierarchyEvent e)
			{
				// This is an exact match, so an event whose flags are PARENT_CHANGED combined with
				// SHOWING_CHANGED takes the else branch and does not look up the window again.
				if (e.getChangeFlags() == HierarchyEvent.PARENT_CHANGED)
				{
					JWarningTooltip.this.updateWindowListener();
					JWarningTooltip.this.checkToggleVisible();
				}
				else if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
				{
					JWarningTooltip.this.checkToggleVisible();
				}
			}			
		};
	}
	
	protected PropertyChangeListener makePropertyChangedListener()
	{
		return new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
			}			
		};
	}
	
	protected ComponentListener makeComponentListener()
	{
		return new ComponentListener()
		{
			public void componentResized(ComponentEvent e)
			{
				JWarningTooltip.this.updatePopupPosition();
			}
			
			public void componentMoved(ComponentEvent e)
			{
				JWarningTooltip.this.updatePopupPosition();
			}
			
			public void componentShown(ComponentEvent e)
			{
				
			}

			public void componentHidden(ComponentEvent e)
			{
				
			}
		};
	}
	
	private void updatePopupPosition()
	{
		// getLocationOnScreen throws when the component is not showing. m_Window stays null until
		// updateWindowListener finds a window.
		if (this.m_Window != null && getComponent().isShowing())
		{
			Point p = getComponent().getLocationOnScreen();
			
			// The popup sits 5 pixels right of the component and 5 pixels below its bottom edge; a
			// component at screen (100,200) with height 20 gives (105,225).
			p.x += 5;
			p.y += getComponent().getHeight() + 5;
			
			this.m_Popup.reset(this.getComponent(), this, p.x, p.y);
		}
	}
		
	private void updateWindowListener()
	{
		Window nWindow = SwingUtilities.windowForComponent(getComponent());

		// One listener instance is reused for every window. It is removed from the old window
		// before the swap, so only the current window holds it.
		if (this.m_Window != nWindow)
		{
			if (this.m_Window != null)
				this.m_Window.removeComponentListener(this.m_WindowListener);
	
			this.m_Window = nWindow;
		
			if (this.m_Window != null)
			{
				if (this.m_WindowListener == null)
					this.m_WindowListener = new ComponentListener()
					{
						public void componentResized(ComponentEvent e)
						{
							
						}
						
						public void componentMoved(ComponentEvent e)
						{
							JWarningTooltip.this.updatePopupPosition();
						}
						
						public void componentShown(ComponentEvent e)
						{
							
						}

						public void componentHidden(ComponentEvent e)
						{
							
						}				
					};			
		
				this.m_Window.addComponentListener(this.m_WindowListener);
			}
		}
	}		
	
	public void setTipText(String tipText)
	{
		super.setTipText(tipText);
		// Setting empty or null text hides the popup; setting text shows it if a window is
		// present.
		this.checkToggleVisible();
		
		this.invalidate();
		this.repaint();
	}
	
	/**
	 * Hides the popup when there is no window, the component is not showing, or there is no text.
	 * Otherwise the popup is repositioned
	 * before it is shown.
	 */
	private void checkToggleVisible()
	{
		String tipText = this.getTipText();

		if (
			this.m_Window == null ||
			!getComponent().isShowing() ||
			tipText == null ||
			tipText.length() == 0)
		{
			this.m_Popup.hide();
		}
		else
		{
			// Repositioning first makes the popup appear at the component's current screen
			// location rather than a stale one.
			this.updatePopupPosition();
			this.m_Popup.show();
		}
	}
	
	private Popup m_Popup;	
	private Window m_Window;
	private ComponentListener m_WindowListener;
	private Object m_Object;
}
