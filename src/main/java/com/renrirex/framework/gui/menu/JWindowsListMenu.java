/*
 * A menu listing every view of a frame as a check item, with the active view checked. Choosing an
 * item makes that view active. The list is rebuilt each time this menu opens. When the menu sits
 * in a parent menu's popup, it also listens to that parent, and its label and tooltip are
 * refreshed from I18n each time the parent opens. hierarchyChanged moves that listener when the
 * menu is re-parented.
 */
package com.renrirex.framework.gui.menu;

import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.i18n.I18n;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class JWindowsListMenu extends JMenu implements MenuListener, HierarchyListener
{
	public JWindowsListMenu(Frame frame)
	{
		// The fixed label only stays until a parent menu is first selected; changeLocaleInfo then
		// replaces it with the localized text.
		super("Vues");
		m_Frame = frame;
		addMenuListener(this);
		addHierarchyListener(this);
		updateContent();
		getParent();
		
	}
	/**
	 * The list is rebuilt from scratch. The active view is matched by identity, so only that exact
	 * View instance is checked.
	 */
	private void updateContent()
	{
		this.removeAll();
		for(View v : m_Frame.getViews())
		{
			JWindowMenuItem cmi = new JWindowMenuItem(m_Frame,v);
			cmi.setSelected(v == m_Frame.getActiveView());
			this.add(cmi);
		}
	}
	
	/**
	 * One entry per view. Clicking it asks the frame to activate its view.
	 */
	static class JWindowMenuItem extends JCheckBoxMenuItem implements ActionListener
	{
		public JWindowMenuItem(Frame f, View v)
		{
			super(v.getShortTitle());
			m_View	=	v;
			m_Frame	=	f;
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e)
		{
			m_Frame.activeView(m_View);
		}
		
		private View m_View;
		private Frame m_Frame;
	}
	
	public void menuSelected(MenuEvent e)
	{
		// This listener is registered both on this menu and on the parent menu that invokes its
		// popup, so the event source tells a refresh of the list apart from a relabel.
		if (e.getSource() == this)
			updateContent();
		else
			changeLocaleInfo();
	}
	private void changeLocaleInfo()
	{
		setText(I18n.getLabel("windowsList"));
		setToolTipText(I18n.getInfo("windowsList"));
	}
	
	public void menuDeselected(MenuEvent e)
	{
		
	}
		
	public void menuCanceled(MenuEvent e)
	{
		
	}
	
	public void hierarchyChanged(HierarchyEvent e)
	{
		// Only events whose flags are exactly PARENT_CHANGED are handled, and only those about
		// this menu itself.
		if (e.getChanged() == this && e.getChangeFlags() == HierarchyEvent.PARENT_CHANGED)
		{
			Container parent = e.getChangedParent();
			// The listener is dropped from the previous invoker first, so an old parent menu stops
			// relabelling this one.
			if (m_OldParent != null)
			{
				m_OldParent = null;
				if (m_Invoker != null)
					m_Invoker.removeMenuListener(this);
				m_Invoker = null;
			}
			if (parent != null && parent instanceof JPopupMenu)
			{
				JPopupMenu parentMenu = (JPopupMenu)parent;
				m_OldParent = parentMenu;
				Component invoker =  parentMenu.getInvoker();
				// The invoker is a JMenu only when this menu is nested as a submenu; other
				// invokers get no listener.
				if (invoker instanceof JMenu)
				{
					m_Invoker = (JMenu)invoker;
					m_Invoker.addMenuListener(this);
				}
			}
		}
	}
	
	private Frame m_Frame;
	private JPopupMenu m_OldParent;
	private JMenu m_Invoker;
}
