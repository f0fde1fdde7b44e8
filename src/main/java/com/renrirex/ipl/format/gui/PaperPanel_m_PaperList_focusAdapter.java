/*
 * Passes focus loss on the paper combo box to PaperPanel.m_PaperList_focusLost, which copies the
 * selected paper format into the page options.
 */
package com.renrirex.ipl.format.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * <p>Description: Focus listener for paper panel list </p>
 */
class PaperPanel_m_PaperList_focusAdapter
	extends FocusAdapter
{
	private PaperPanel adaptee;

	PaperPanel_m_PaperList_focusAdapter( PaperPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	@Override
	public void focusLost( FocusEvent focusEvent)
	{
		adaptee.m_PaperList_focusLost( focusEvent);
	}
}
