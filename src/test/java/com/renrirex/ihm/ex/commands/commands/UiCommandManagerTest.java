package com.renrirex.ihm.ex.commands.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.renrirex.dcp.iterators.IIterator;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class UiCommandManagerTest
    {
	@Test
	void buildsMenusAndVisibleToolBarsFromItsDescriptions()
	    {
		aUiCommandManager mng = new aUiCommandManager(new JFrame())
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createMenu(null, "Fichier");
				createMenu("Fichier", "Nouveau");
				createToolBar("Standard", true);
				createToolBar("Objets", false);
				UiCommand open = makeUiCommand("OPEN", "Ouvrir", null, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
				addMenuDesc("Fichier", open);
				addSeparatorMenuDesc("Fichier");
				addMenuDesc("Nouveau", makeUiCommand("NEW", "Graphique", null, null));
				addToolBarElement("Standard", open);
				addToolBarElement("Objets", makeUiStateCommand("GRID", "Grille", null, null));
			    }
		    };
		mng.createManager();
		// the same command in a menu and a tool bar is registered once; unknown ids are ignored
		assertEquals(3, mng.getCommandList().getCount());
		mng.enableCommand("UNKNOWN", false);
		assertNull(mng.getCommand("UNKNOWN"));

		JMenuBar bar = mng.createMenuBar();
		assertEquals(1, bar.getMenuCount());
		assertEquals(3, bar.getMenu(0).getItemCount());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK), mng.findMenuItem(bar, "Ouvrir").getAccelerator());
		assertEquals("Graphique", mng.findMenuItem(bar, "Graphique").getText());

		mng.createToolBars();
		IIterator bars = mng.getToolBars();
		bars.start();
		assertEquals("Standard", ((JToolBar) bars.getItem()).getName());
		bars.next();
		assertEquals(true, bars.exhausted());
		assertEquals(1, mng.getToolBarContainer().getComponentCount());
	    }
    }
