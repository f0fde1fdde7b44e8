/*
 * Drives a whole SimpleApplication: it creates and saves a document, opens a copy in a second
 * view, renames that copy, then closes its tab. All Swing work runs on the event thread through
 * invokeAndWait, and each step relies on the state the step before it left.
 */
package com.renrirex.framework.simple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.gui.JTabbedPane2;

class SimpleApplicationTest
    {
	@TempDir
	Path dir;

	@Test
	void newSaveAndOpenInItsWindow() throws Exception
	    {
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		SimpleApplication app = new SimpleApplication();
		app.setName("SimpleApplication");
		app.start(new String[0]);
		Frame frame = app.getActiveFrame();
		File saved = dir.resolve("doc1.simple").toFile();
		SwingUtilities.invokeAndWait(() ->
		    {
			frame.getActions().get("new").actionPerformed(new ActionEvent(frame, 0, "new"));
			Document doc = app.getActiveDocument();
			doc.putProperty("wall", "mur 1");
			doc.setFile(saved);
			// Save is expected to be enabled once the modified document has a file.
			assertTrue(frame.getActions().get("save").isEnabled());
			frame.getActions().get("save").actionPerformed(new ActionEvent(frame, 0, "save"));
			assertFalse(doc.isModified());
		    });
		File copy = dir.resolve("doc2.simple").toFile();
		Files.copy(saved.toPath(), copy.toPath());
		SwingUtilities.invokeAndWait(() ->
		    {
			try {
				// The copy is opened through the registry entry for the simple document type, and
				// it must be a new document shown in a second view.
				Document opened = app.getDocumentsManager().openDocument(
					app.getRegistry().getEntry("documents").getEntry("simple"), copy);
				assertEquals("mur 1", opened.getProperty("wall"));
				assertNotSame(opened, app.getDocumentsManager().iterator().next());
				assertEquals(2, frame.getViewsManager().getViewsCount());
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		    });
		JTabbedPane2 tabs = (JTabbedPane2) frame.getViewsManager().getComponent();
		SwingUtilities.invokeAndWait(tabs::revalidate);
		// Renaming the active document should resize its tab title, which is checked below.
		SwingUtilities.invokeAndWait(() -> app.getActiveDocument().setFile(dir.resolve("doc2.simple.renamed.simple").toFile()));
		SwingUtilities.invokeAndWait(() ->
		    {
			// Tab 1 holds its title at component 0 and a close button at component 1; clicking the
			// button closes that view.
			Container tab = (Container) tabs.getTabComponentAt(1);
			assertEquals(tab.getComponent(0).getPreferredSize().width, tab.getComponent(0).getWidth());
			((JButton) tab.getComponent(1)).doClick();
			assertEquals(1, frame.getViewsManager().getViewsCount());
			// The window is hidden so it does not outlive the test.
			frame.getWindow().setVisible(false);
		    });
	    }
    }
