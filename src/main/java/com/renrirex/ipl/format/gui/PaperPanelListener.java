package com.renrirex.ipl.format.gui;

import com.renrirex.ipl.utils.PaperFormat;

/**
 * <p>Description: Listeners for PaperPanel</p>
 */
interface PaperPanelListener
{
	/**
	 * Receives the selected format after the model holds it. The value may be null.
	 */
	public void onPaperChanged( PaperFormat paper);
}
