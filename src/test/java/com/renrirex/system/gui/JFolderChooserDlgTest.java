/*
 * Runs a JFolderChooserDlg on the event thread without showing it. The panel in its content pane
 * starts on the given folder, New Folder then OK returns a new subfolder, and Cancel returns null.
 * Results leave the lambda through an array, since a lambda captures only effectively final
 * variables.
 */
package com.renrirex.system.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JFolderChooserDlgTest
    {
	@TempDir
	Path dir;

	@Test
	void browsesCreatesAFolderAndChoosesIt() throws Exception
	    {
		// The canonical form keeps links in the temp path from spoiling the comparison with
		// getParentFile below.
		File start = dir.toFile().getCanonicalFile();
		File[] chosen = new File[2];
		SwingUtilities.invokeAndWait(() ->
		    {
			JDialog dlg = JFolderChooserDlg.newInstance(null, "test", "test", start);
			JFolderChooserPanel panel = (JFolderChooserPanel) dlg.getContentPane().getComponent(0);
			chosen[0] = panel.getSelectedFile();
			panel.onNewFolder();
			// For the assertions below to hold, OK must return the folder that onNewFolder created
			// inside start.
			panel.onOK();
			chosen[1] = JFolderChooserDlg.getSelectedFile(dlg);
			// OK disposes the dialog, so it is no longer displayable.
			assertFalse(dlg.isDisplayable());

			JDialog cancelled = JFolderChooserDlg.newInstance(null, "test", "test", start);
			((JFolderChooserPanel) cancelled.getContentPane().getComponent(0)).onCancel();
			assertNull(JFolderChooserDlg.getSelectedFile(cancelled));
		    });
		assertEquals(start, chosen[0]);
		assertEquals(start, chosen[1].getParentFile());
		assertTrue(chosen[1].isDirectory());
	    }
    }
