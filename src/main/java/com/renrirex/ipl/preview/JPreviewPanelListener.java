package com.renrirex.ipl.preview;

/**
 * Listener on module-specific events occuring in the JPreviewPanel.
 */
public interface JPreviewPanelListener {

	/**
	 * Must refresh component after options changed.
	 */
	public void onPreviewOptionsChanged();
	
	/**
	 * Called when "Page setup" button is clicked.
	 */
	public void onFormatRequest();
	
	/**
	 * Called when "Print" button is clicked.
	 */
	public void onPrintRequest();
}
