/*
 * Points Environnement at a file in a temporary directory and builds aUiCommandManager subclasses
 * whose initializeCommands declare a menu and either a tool bar or a command. Each test then fires
 * the "CmdMng - RESTORE" action. The first expects restoring before any save to keep the declared
 * menu and tool bar. The second saves a Ctrl+O shortcut first and expects the command table to
 * show it.
 */
package com.renrirex.ihm.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renrirex.env.Environnement;
import com.renrirex.ihm.components.MultiList;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UiCommandManagerTest
    {
	@Test
	void restoreBeforeAnySaveKeepsTheMenusAndToolBars(@TempDir File dir)
	    {
		// an environment file that nothing has been saved to yet
		Environnement.setEnv(new File(dir, "commandes.env").getPath());
		// An empty initializeAboutPanel and a minimal initializeCommands keep only what the
		// assertions need.
		aUiCommandManager mng = new aUiCommandManager(new JFrame())
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createMenu(null, "Fichier");
				createToolBar("Standard", true);
			    }
		    };
		mng.actionPerformed(new ActionEvent(mng, ActionEvent.ACTION_PERFORMED, "CmdMng - RESTORE"));
		// Exactly one root menu and one tool bar must survive the restore.
		assertEquals(1, mng.getRootMenu().getNbSons());
		assertEquals(1, mng.getNbToolBars());
	    }

	@Test
	void restoreShowsTheRestoredShortcutInTheCommandTable(@TempDir File dir)
	    {
		Environnement.setEnv(new File(dir, "commandes.env").getPath());
		aUiCommandManager mng = new aUiCommandManager(new JFrame())
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createMenu(null, "Fichier");
				UiCommand open = new UiCommand();
				open.setActionCommand("open");
				open.setCommandLabel("Ouvrir");
				addMenuDesc("Fichier", open);
			    }
		    };
		// getCommand already finds "open" right after construction.
		mng.getCommand("open").setShortCut(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		// The save comes first so that the restore reads this shortcut back.
		mng.saveToEnv();
		mng.actionPerformed(new ActionEvent(mng, ActionEvent.ACTION_PERFORMED, "CmdMng - RESTORE"));
		// the command table is the list in the middle of the dialog
		MultiList table = (MultiList) ((Container) mng.getContentPane().getComponent(1)).getComponent(1);
		table.setCurrentElement(0);
		// Row 0 is the only command, and column 1 must show the text ShortCutManager produces for
		// Ctrl+O.
		assertEquals(ShortCutManager.getShortcutFromKeyStroke(mng.getCommand("open").getShortCut()),
			table.getCurrentLabel(1));
	    }
    }
