/*
 * Checks that the shared ApplicationErrorManager passes an error to each registered manager,
 * refuses a second manager of a class it already holds, and reports managers by their index. It
 * also checks that DifferentSizesError returns the two objects it compared.
 */
package com.renrirex.errors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.renrirex.errors.managers.LogFile;
import com.renrirex.errors.numeric.DifferentSizesError;
import com.renrirex.errors.numeric.IntegerRangeError;
import com.renrirex.maths.domain.IntegerInterval;
import com.renrirex.errors.managers.LogView;

class ApplicationErrorManagerTest
    {
	@TempDir
	Path dir;

	/**
	 * Searches a container depth first for the first JTree it holds.
	 */
	private static JTree tree(Container c)
	    {
		for (Component child : c.getComponents())
		    {
			if (child instanceof JTree)
				return (JTree) child;
			if (child instanceof Container && tree((Container) child) != null)
				return tree((Container) child);
		    }
		return null;
	    }

	@Test
	void chainsTheErrorThroughEveryManager() throws Exception
	    {
		ApplicationErrorManager manager = ApplicationErrorManager.getInstance();
		// The manager is a shared instance, so it is emptied at the start and again at the end to
		// keep the tests independent.
		manager.removeAllErrorManagers();
		Path log = dir.resolve("Error.log");
		LogView view = new LogView();
		assertTrue(manager.addErrorManager(new LogFile(log.toString())));
		// A second LogFile is refused, even with another path.
		assertFalse(manager.addErrorManager(new LogFile(dir.resolve("other.log").toString())));
		assertTrue(manager.addErrorManager(view));

		Error error = new IntegerRangeError(12, "hors domaine", "Calcul.run", new IntegerInterval(0, 10));
		// The error reaches both managers: the log file gets its message and the view's tree gets
		// one entry.
		assertFalse(manager.manageError(error), "no manager corrects");
		assertTrue(Files.readString(log).contains("hors domaine"));
		JTree tree = tree(view.getContentPane());
		assertEquals(1, tree.getModel().getChildCount(tree.getModel().getRoot()));

		manager.removeErrorManager(LogFile.class);
		// After the LogFile is removed, the view moves to index 0 and LogFile gives -1.
		assertEquals(-1, manager.hasErrorManager(LogFile.class));
		assertEquals(0, manager.hasErrorManager(LogView.class));
		manager.removeAllErrorManagers();
		view.dispose();
	    }

	@Test
	void differentSizesErrorHandsBackBothObjects()
	    {
		DifferentSizesError error = new DifferentSizesError("ab", "abc", "tailles", "Calcul.run");
		assertArrayEquals(new Object[] { "ab", "abc" }, error.getInvolvedObjects());
	    }
    }
