/*
 * Frame content that adds the views manager's component to the frame's content pane with the
 * BorderLayout.CENTER constraint; a null component leaves the pane unchanged.
 */
package com.renrirex.framework.gui;

import com.renrirex.framework.Frame;
import com.renrirex.framework.FrameContent;
import com.renrirex.framework.ViewsManager;

import java.awt.BorderLayout;
import java.awt.Component;

public class DefaultFrameContent implements FrameContent
{
	private Frame m_Frame;

	public DefaultFrameContent(Frame frame)
	{
		setFrame(frame);
	}

	public void initializeContent(ViewsManager vm)
	{
		Component c = vm.getComponent();
		if (c != null)
			getFrame().getContentPane().add(c, BorderLayout.CENTER);
	}

	protected void setFrame(Frame frame)
	{
		m_Frame = frame;
	}

	public Frame getFrame()
	{
		return m_Frame;
	}
}
