/*
 * Drives the preference demos through their Swing dialogs: the editor's Apply, Cancel, Default and
 * OK buttons, then saving and reloading a user preferences file. Each test starts a demo's main
 * and finds its showing dialog to reach the DefaultPreferencesManager. It then reads the values
 * back from the manager's registry entries. Clicks run through invokeAndWait, so the registry is
 * read only after they have been handled. The modal editor is opened with invokeLater and then
 * polled for, because opening it blocks the thread that calls edit.
 */
package com.renrirex.preferences.demos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.preferences.DefaultPreferencesManager;

class PreferencesDemosTest
    {
	@Test
	void editApplyCancelDefaultAndOk() throws Exception
	    {
		DefaultPreferenceManagerDemo.main(new String[0]);
		DefaultPreferencesManager manager = demoDialog(TestDialog.class).m_manager;
		// The editor writes into this entry's keys, which are checked after each button.
		RegistryEntry keys = manager.getRootProperty().getEntry("Preferences").getEntry("Test Composants par d\u00e9faut");

		JDialog editor = openEditor(manager);
		// One click on Enabled must leave Booleen FALSE, so the box starts checked.
		run(() -> {
		    ((JCheckBox) button(editor, "Enabled")).doClick();
		    field(editor, "Texte").setText("Autre texte");
		    field(editor, "Entier").setText("42");
		    button(editor, "Apply").doClick();
		});
		assertEquals(Boolean.FALSE, keys.get("Booleen").getValue());
		assertEquals("Autre texte", keys.get("Texte").getValue());
		// The text "42" is stored as a number and compares equal to the boxed Integer 42.
		assertEquals(42, keys.get("Entier").getValue());

		run(() -> {
		    field(editor, "Entier").setText("43");
		    button(editor, "Cancel").doClick();
		});
		// Cancel closes the editor and drops the unapplied 43, so Entier keeps the applied 42.
		assertFalse(editor.isShowing());
		assertEquals(42, keys.get("Entier").getValue());

		// A new editor is opened because Cancel closed the first one.
		JDialog again = openEditor(manager);
		run(() -> {
		    button(again, "Default").doClick();
		    button(again, "OK").doClick();
		});
		// Default puts back the default values, 10 and the default sentence, and OK stores them.
		assertEquals(10, keys.get("Entier").getValue());
		assertEquals("Toto est sur un bateau", keys.get("Texte").getValue());
	    }

	@Test
	void filePreferencesAreLoadedSavedAndReloaded() throws Exception
	    {
		PreferencesFromFileDemo.main(new String[0]);
		DefaultPreferencesManager manager = demoDialog(TestPreferenceFromFileDialog.class).m_manager;
		RegistryEntry schema = manager.getRootProperty().getEntry("oceani.preferences.schemaeditor");
		// The value 5 comes from the preferences file the demo loaded at start.
		assertEquals(5, schema.get("oceani.preferences.schemaeditor.gridstep").getValue());

		File user = File.createTempFile("user", ".xml");
		manager.setUserPreferencesFile(user.getPath());
		schema.get("oceani.preferences.schemaeditor.gridstep").setValue(Integer.valueOf(7));
		manager.saveUserPreferences();
		// Overwriting 7 with 1 before loading shows that the 7 read next came from the file, not
		// from memory.
		schema.get("oceani.preferences.schemaeditor.gridstep").setValue(Integer.valueOf(1));
		manager.loadUserPreferences();
		assertEquals(7, schema.get("oceani.preferences.schemaeditor.gridstep").getValue());
		user.delete();
	    }

	private static <T extends JDialog> T demoDialog(Class<T> type)
	    {
		T result = null;
		// Scans every window and keeps the last showing one of the type, or null if none shows.
		for (Window w : Window.getWindows())
		    if (type.isInstance(w) && w.isShowing())
			result = type.cast(w);
		return result;
	    }

	/** The editor is modal: it is opened later on the event thread and found once shown. */
	private static JDialog openEditor(DefaultPreferencesManager manager) throws Exception
	    {
		SwingUtilities.invokeLater(() -> manager.edit(null));
		// Polls 100 times every 50 ms, about five seconds, and returns the first showing modal
		// JDialog, or null if none appears.
		for (int i = 0; i < 100; i++)
		    {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
			    if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing())
				return (JDialog) w;
		    }
		return null;
	    }

	private static void run(Runnable r) throws Exception
	    {
		// invokeAndWait blocks until the runnable has run on the event thread and rethrows its
		// exceptions wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(r);
	    }

	private static List<Component> all(Container c)
	    {
		List<Component> result = new ArrayList<>();
		// Depth-first: each component is listed before its own descendants, which is the order
		// button and field rely on.
		for (Component x : c.getComponents())
		    {
			result.add(x);
			if (x instanceof Container)
			    result.addAll(all((Container) x));
		    }
		return result;
	    }

	private static AbstractButton button(Container c, String text)
	    {
		// Returns the first button whose text matches exactly, or null.
		for (Component x : all(c))
		    if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText()))
			return (AbstractButton) x;
		return null;
	    }

	/** The text field that follows the label of a preference. */
	private static JTextField field(Container c, String label)
	    {
		boolean found = false;
		for (Component x : all(c))
		    {
			// Once the label is seen, the next JTextField in depth-first order is returned, even
			// if other labels come between them.
			if (x instanceof JLabel && label.equals(((JLabel) x).getText()))
			    found = true;
			else if (found && x instanceof JTextField)
			    return (JTextField) x;
		    }
		return null;
	    }
    }
