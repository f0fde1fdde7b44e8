/*
 * A UiStateCommand without a group owns a check-box menu item and a toggle button, both with the
 * action command GRID. Clicking the button must tick the menu item and make the command active.
 */
package com.renrirex.ihm.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

class UiStateCommandTest
    {
	@Test
	void clickingTheButtonOfACommandWithoutGroupTicksItsMenuItem()
	    {
		UiStateCommand cmd = new UiStateCommand();
		cmd.setActionCommand("GRID");
		JCheckBoxMenuItem item = new JCheckBoxMenuItem("Grille");
		item.setActionCommand("GRID");
		cmd.setMenuItem(item);
		JToggleButton button = new JToggleButton("Grille");
		button.setActionCommand("GRID");
		cmd.setButton(button);

		button.doClick();
		assertEquals(true, item.isSelected());
		assertEquals(true, cmd.isActive());
	    }
    }
