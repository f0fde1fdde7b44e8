/*
 * Builds aUiCommandManager subclasses from menu and tool-bar descriptions, then checks the
 * registered commands and the built menu bar, tool bars and container. Each test calls
 * createManager before reading commands, and createMenuBar or createToolBars before inspecting
 * their output. The last test checks how the tool-bar container sizes bars that do not fit on one
 * row, before any layout has run.
 */
package com.renrirex.ihm.ex.commands.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.components.JToolBarContainer;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class UiCommandManagerTest
    {
	@Test
	void buildsMenusAndVisibleToolBarsFromItsDescriptions()
	    {
		// Declares Fichier with a Nouveau submenu, a visible Standard bar and a hidden Objets bar.
		// OPEN is placed in both Fichier and Standard.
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
		// Disabling an unknown id does not throw.
		mng.enableCommand("UNKNOWN", false);
		assertNull(mng.getCommand("UNKNOWN"));

		JMenuBar bar = mng.createMenuBar();
		assertEquals(1, bar.getMenuCount());
		// Fichier holds three items: Ouvrir, the separator and the Nouveau submenu, since
		// JMenu.getItemCount counts separators.
		assertEquals(3, bar.getMenu(0).getItemCount());
		// findMenuItem also searches submenus, which is how "Graphique" is found inside Nouveau.
		// The Ctrl+O accelerator is carried onto Ouvrir.
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK), mng.findMenuItem(bar, "Ouvrir").getAccelerator());
		assertEquals("Graphique", mng.findMenuItem(bar, "Graphique").getText());

		mng.createToolBars();
		IIterator bars = mng.getToolBars();
		// After start, getItem returns the current bar and next advances. exhausted after one step
		// shows that only the visible Standard bar was built.
		bars.start();
		assertEquals("Standard", ((JToolBar) bars.getItem()).getName());
		bars.next();
		assertEquals(true, bars.exhausted());
		assertEquals(1, mng.getToolBarContainer().getComponentCount());
	    }

	@Test
	void aGenericGroupInsideACommandGroupGetsNoMenuItem()
	    {
		JFrame frame = new JFrame();
		aUiCommandManager mng = new aUiCommandManager(frame)
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createMenu(null, "Fichier");
				// The group gets the frame as its last argument, next to id, label and two nulls.
				UiCmdGroup export = makeUiCmdGroup("EXPORT", "Exporter", null, null, frame);
				export.addCommand(makeUiCommand("EXPORT_DXF", "DXF", null, null));
				// A UiGenericCmdGroup built with the manager's ShortCutManager.
				export.addCommand(new UiGenericCmdGroup("ZOOM", "Zoom", null, null, getShortCutManager()));
				addMenuDesc("Fichier", export);
			    }
		    };
		mng.createManager();

		JMenuBar bar = mng.createMenuBar();
		// the combo-box group has no menu form, so the submenu holds the plain command only
		assertEquals(1, ((JMenu) mng.findMenuItem(bar, "Exporter")).getItemCount());
		// The submenu's only item is the plain DXF command.
		assertEquals("DXF", ((JMenu) mng.findMenuItem(bar, "Exporter")).getItem(0).getText());
	    }

	@Test
	void toolBarsTooWideForOneRowAreSizedOnTwoRowsBeforeTheFirstLayout()
	    {
		aUiCommandManager mng = new aUiCommandManager(new JFrame())
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createToolBar("Standard", true);
				createToolBar("Objets", true);
				addToolBarElement("Standard", makeUiCommand("OPEN", "Ouvrir", null, null));
				addToolBarElement("Objets", makeUiCommand("NEW", "Graphique", null, null));
			    }
		    };
		mng.createManager();
		mng.createToolBars();
		JToolBarContainer container = mng.getToolBarContainer();
		// A parent with a null layout, so nothing lays out the container before it is measured.
		JPanel parent = new JPanel(null);
		parent.add(container);
		int w0 = container.getComponent(0).getPreferredSize().width, w1 = container.getComponent(1).getPreferredSize().width;
		// The parent's width is exactly the two bars' preferred widths, with nothing left for the
		// 5-pixel gaps, so the bars cannot share a row.
		parent.setSize(w0 + w1, 200);
		// one bar per row: gap, first row, gap, second row, gap (5 pixels each)
		int rows = container.getComponent(0).getPreferredSize().height + container.getComponent(1).getPreferredSize().height;
		// Two rows plus three 5-pixel gaps give rows + 15.
		assertEquals(rows + 15, container.getPreferredSize().height);
	    }
    }
