package com.renrirex.ipl.format.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * <p>Description: Item listener, to listen change on paper panel list</p>
 */
class PaperPanelItemListener
	implements ItemListener
{
	private PaperPanel adaptee;

	PaperPanelItemListener( PaperPanel adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * The model is written before notifying, so listeners reading the options see the new format.
	 * This runs for every item event.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// Update model from GUI
		adaptee.updateModelFromGUI();
		
		// Notify listeners
		adaptee.notifyListeners();
	}
}
