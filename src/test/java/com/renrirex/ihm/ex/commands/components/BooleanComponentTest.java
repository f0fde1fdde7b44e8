/*
 * Checks, on the Swing event thread, that packing a frame around a BooleanComponent leaves the
 * component valid and gives each of its children a non-zero width and height.
 */
package com.renrirex.ihm.ex.commands.components;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BooleanComponentTest
    {
	@Test
	void aWindowLaysOutTheToggleButtons() throws Exception
	    {
		SwingUtilities.invokeAndWait(() ->
		    {
			BooleanComponent bool = new BooleanComponent();
			JFrame frame = new JFrame();
			frame.add(bool);
			// pack lays out the frame, so the children get real bounds before they are measured.
			frame.pack();
			try
			    {
				assertTrue(bool.isContentValid());
				for (Component toggle : bool.getComponents())
					assertTrue(toggle.getWidth() > 0 && toggle.getHeight() > 0);
			    }
			finally
			    {
				frame.dispose();
			    }
		    });
	    }
    }
