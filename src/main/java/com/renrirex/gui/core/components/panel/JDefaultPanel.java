/*
 * Swing panel that places children by absolute position (null layout), is sized to
 * GUIConstants.s_DEFAULT_GUI_SIZE and carries a title that starts empty.
 */
package com.renrirex.gui.core.components.panel;

import com.renrirex.gui.core.GUIConstants;

import javax.swing.JPanel;

public class JDefaultPanel extends JPanel
{
	
	public JDefaultPanel()
	{
		super();
		setLayout(null);
		setSize(GUIConstants.s_DEFAULT_GUI_SIZE);
	}

	public boolean isOptimizedDrawingEnabled()
	{
		return false;
	}
	
	public String getTitle()
	{
		return m_Title;
	}

	public void setTitle(String title)
	{
		m_Title = title;
	}
	
	private String m_Title = "";
}
