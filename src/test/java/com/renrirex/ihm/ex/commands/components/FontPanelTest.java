/*
 * Drives a FontPanel through its child components and checks what getSelectedFont reports after
 * the user edits it: a non-numeric size must leave the size unchanged, and a size picked in a list
 * must become the selected size.
 */
package com.renrirex.ihm.ex.commands.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class FontPanelTest
    {
	@Test
	void sizeThatIsNotANumberKeepsTheSizeAndTheListsWorking()
	    {
		FontPanel panel = new FontPanel(new String[] { "Dialog", "Serif" });
		int size = panel.getSelectedFont().getSize();
		JTextField sizeArea = null;
		JList fonts = null;
		// The last text field found is kept as the size field. The first scroll pane found is
		// taken as the font-name list.
		for (Component c : panel.getComponents())
		    {
			if (c instanceof JTextField)
				sizeArea = (JTextField) c;
			else if (fonts == null && c instanceof JScrollPane)
				fonts = (JList) ((JScrollPane) c).getViewport().getView();
		    }
		sizeArea.setText("abc");
		// postActionEvent fires the field's action listeners as Enter would, so the text "abc" is
		// submitted.
		sizeArea.postActionEvent();
		fonts.setSelectedValue("Serif", false);
		assertEquals("Serif", panel.getSelectedFont().getName());
		assertEquals(size, panel.getSelectedFont().getSize());
	    }

	@Test
	void sizePickedInTheListIsTheSelectedSize()
	    {
		FontPanel panel = new FontPanel(new String[] { "Dialog", "Serif" });
		// Child index 3 is assumed to be the scroll pane of the size list. The cast fails if the
		// panel adds its children in another order.
		JList sizes = (JList) ((JScrollPane) panel.getComponent(3)).getViewport().getView();
		sizes.setSelectedValue("16", false);
		assertEquals(16, panel.getSelectedFont().getSize());
	    }
    }
