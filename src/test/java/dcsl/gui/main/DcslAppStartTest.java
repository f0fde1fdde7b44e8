/*
 * Starts the whole application from main with a temporary home directory, then finds its visible
 * main frame. It checks the frame's title and width, the menu titles, and, in menu order, the
 * command name of every menu item backed by a Command. collect walks submenus depth first into the
 * same list.
 */
package dcsl.gui.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Frame;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.renrirex.framework.commands.Command;

class DcslAppStartTest
    {
	@Test
	void startOpensTheMainFrameWithItsMenusAndCommands() throws Exception
	    {
		// Set before main runs so the start sees a new empty home directory instead of the user's
		// own.
		System.setProperty("user.home", Files.createTempDirectory("dcsl").toString());
		DcslApp.main(new String[0]);
		// Running an empty task and waiting for it lets any work main queued on the event thread
		// finish before the frames are read.
		SwingUtilities.invokeAndWait(() -> { });

		JFrame frame = null;
		// If several visible JDcslFrame windows exist, the last one found is the one checked.
		for (Frame f : Frame.getFrames())
		    if (f instanceof JDcslFrame && f.isVisible())
			frame = (JFrame) f;
		assertNotNull(frame);
		assertEquals("MUR", frame.getTitle());
		assertEquals(1024, frame.getWidth());

		JMenuBar bar = frame.getJMenuBar();
		List<String> menus = new ArrayList<>();
		List<String> commands = new ArrayList<>();
		for (int i = 0; i < bar.getMenuCount(); i++)
		    {
			menus.add(bar.getMenu(i).getText());
			collect(bar.getMenu(i), commands);
		    }
		assertEquals(List.of("Fichier", "Calcul", "Options", "Fenêtres", "Aide"), menus);
		// The order is the flattened menu order, so moving an item or adding a Command item
		// changes this list.
		assertEquals(List.of("new", "open", "save", "saveAs", "quit", "checkData", "dataReminder", "calculate",
			"preferences", "french", "english", "help", "about"), commands);
	    }

	/**
	 * Separators come back as null items and are skipped. Items whose action is not a Command add
	 * nothing, and a nested JMenu is recursed into in place.
	 */
	private static void collect(JMenu menu, List<String> commands)
	    {
		for (int i = 0; i < menu.getItemCount(); i++)
		    {
			JMenuItem item = menu.getItem(i);
			if (item instanceof JMenu)
			    collect((JMenu) item, commands);
			else if (item != null && item.getAction() instanceof Command)
			    commands.add(((Command) item.getAction()).getCommand());
		    }
	    }
    }
