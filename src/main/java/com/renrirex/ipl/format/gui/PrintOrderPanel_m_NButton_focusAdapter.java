package com.renrirex.ipl.format.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * <p>Description: Focus listener for print order panel N button</p>
 */
class PrintOrderPanel_m_NButton_focusAdapter extends FocusAdapter
{
	private PrintOrderPanel adaptee;

	PrintOrderPanel_m_NButton_focusAdapter(PrintOrderPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	@Override
	public void focusLost( FocusEvent focusEvent)
	{
		// Focus loss on N copies the current order choice into the model.
		adaptee.m_NButton_focusLost( focusEvent);
	}
}
