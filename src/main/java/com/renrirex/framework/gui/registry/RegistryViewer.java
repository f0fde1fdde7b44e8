/*
 * Opens a registry entry in its own top-level window. The frame is sized to the panel's preferred
 * size by pack.
 */
package com.renrirex.framework.gui.registry;

import com.renrirex.framework.registry.RegistryEntry;

import java.awt.Container;

import javax.swing.JFrame;

public class RegistryViewer
{
	public static void createFrame(RegistryEntry entry)
	{
		JRegistryViewerPanel panel = new JRegistryViewerPanel(entry);
		JFrame frame = new JFrame();
		// Disposing the window on close releases only this viewer, leaving the rest of the
		// application running.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		Container cPane = frame.getContentPane();
		cPane.add(panel);
		frame.pack();
		frame.setVisible(true);
	}
}
