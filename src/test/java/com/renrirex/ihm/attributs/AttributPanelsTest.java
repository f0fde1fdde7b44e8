/*
 * Packs nested MultiAttributsPanel trees in a JFrame on the Swing event thread. It checks that the
 * content is valid and that the inner panels and boolean toggles get a non-zero size. It also
 * checks that disabling and then re-enabling a panel leaves its IntegerField editable.
 */
package com.renrirex.ihm.attributs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.renrirex.ihm.attributs.panels.MultiAttributsPanel;
import com.renrirex.ihm.attributs.panels.SingleAttributPanel;
import com.renrirex.ihm.components.BooleanComponent;
import com.renrirex.ihm.textfields.IntegerField;

class AttributPanelsTest
    {
	@Test
	void aWindowLaysOutPanelsWhoseContentIsValid() throws Exception
	    {
		SwingUtilities.invokeAndWait(() ->
		    {
			MultiAttributsPanel inner = new MultiAttributsPanel();
			inner.setTitle("Mur");
			inner.rebuild();
			BooleanComponent bool = new BooleanComponent();
			SingleAttributPanel single = new SingleAttributPanel();
			single.setComponent(bool);
			MultiAttributsPanel outer = new MultiAttributsPanel();
			// The outer panel holds a titled, rebuilt inner MultiAttributsPanel and a
			// SingleAttributPanel that wraps a BooleanComponent.
			outer.addAttribut(inner);
			outer.addAttribut(single);
			outer.rebuild();
			JFrame frame = new JFrame();
			frame.add(outer);
			frame.pack();
			try
			    {
				assertTrue(outer.isContentValid());
				assertTrue(inner.getWidth() > 0 && inner.getHeight() > 0);
				// Every child of the BooleanComponent must have been given a size by pack.
				for (Component toggle : bool.getComponents())
					assertTrue(toggle.getWidth() > 0 && toggle.getHeight() > 0);
			    }
			finally
			    {
				// Disposes the frame even when an assertion fails.
				frame.dispose();
			    }
		    });
	    }

	@Test
	void enablingAgainMakesTheFieldsEditable()
	    {
		IntegerField field = new IntegerField(1);
		SingleAttributPanel single = new SingleAttributPanel();
		single.setComponent(field);
		MultiAttributsPanel multi = new MultiAttributsPanel();
		multi.addAttribut(single);
		multi.rebuild();
		// The field starts editable only if its panel enables it again after the disable.
		multi.setEnabled(false);
		multi.setEnabled(true);
		assertTrue(field.isEditable());
	    }
    }
