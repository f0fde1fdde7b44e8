package com.renrirex.gui.tooltip;

import java.awt.Component;

import javax.swing.PopupFactory;

/**
 * Popup Swing que l'on peut replacer : reset refait le popup a la nouvelle
 * position et le remontre s'il etait visible.
 */
public class Popup
{
	public Popup()
	{
	}

	public void reset(Component owner, Component contents, int x, int y)
	{
		boolean visible = m_Visible;
		hide();
		m_Popup = PopupFactory.getSharedInstance().getPopup(owner, contents, x, y);
		if (visible)
			show();
	}

	public void show()
	{
		if (m_Popup != null)
		{
			m_Popup.show();
			m_Visible = true;
		}
	}

	public void hide()
	{
		if (m_Popup != null)
			m_Popup.hide();
		m_Visible = false;
	}

	private javax.swing.Popup m_Popup = null;
	private boolean m_Visible = false;
}
