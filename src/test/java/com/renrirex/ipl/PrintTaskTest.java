/*
 * Exercises the print path. PrintTask.format opens a modal page setup dialog and blocks its caller
 * until Ok is clicked. preview opens a preview dialog whose title follows the I18n locale. The
 * DocumentToPrint passed to formatter listeners renders pages into an image. A second test prints
 * the same table page twice, first with row and column bars off and then on.
 */
package com.renrirex.ipl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.renrirex.i18n.I18n;
import com.renrirex.ipl.format.DocumentToPrint;
import com.renrirex.ipl.format.Formatter;
import com.renrirex.ipl.format.FormatterListener;
import com.renrirex.ipl.format.JPageDialog;

class PrintTaskTest
    {
	/**
	 * Polls the open windows every 50 ms for up to 100 rounds, about five seconds, and returns the
	 * first showing window of the type. Otherwise it fails the test.
	 */
	private static <T extends Window> T waitFor(Class<T> type) throws InterruptedException
	    {
		for (int i = 0; i < 100; i++)
		    {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		    }
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	    }

	/**
	 * Searches the container tree depth first for a button with exactly this text. Returns null if
	 * no button matches.
	 */
	private static JButton button(java.awt.Container c, String text)
	    {
		for (java.awt.Component child : c.getComponents())
		    {
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			if (child instanceof java.awt.Container)
			    {
				JButton b = button((java.awt.Container) child, text);
				if (b != null)
					return b;
			    }
		    }
		return null;
	    }

	@Test
	void pageSetupIsModalThenPreviewAndPagesPrint() throws Exception
	    {
		// The language properties are set to French before the PrintTask is built, and the I18n
		// locale is then set to US, so the English titles asserted below depend on I18n.
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		PrintTask task = new PrintTask();
		I18n.getInstance().setLocale(Locale.US);
		JTable table = new JTable(60, 5);
		table.setValueAt("cell", 0, 0);
		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.add(new javax.swing.JScrollPane(table));
		frame.pack();
		frame.setVisible(true);
		AtomicReference<DocumentToPrint> printed = new AtomicReference<>();
		task.setDocument(table);
		task.getFormatter().addFormatterListener(new FormatterListener()
		    {
			public void onPageFormatChanged(Formatter source, PageFormat format) {}
			public void onPageCountChanged(Formatter source, int count) {}
			public void onDocumentToPrintChanged(Formatter source, DocumentToPrint doc) { printed.set(doc); }
		    });

		// format runs on its own thread because it blocks while the modal dialog is open. This
		// keeps the event thread free to show the dialog and click it.
		Thread format = new Thread(() -> task.format(null));
		format.start();
		JPageDialog dialog = waitFor(JPageDialog.class);
		assertTrue(dialog.isModal());
		assertEquals("Page setup", dialog.getTitle());
		// The pause gives format time to return if it did not wait, so the liveness check that
		// follows means something.
		Thread.sleep(300);
		assertTrue(format.isAlive(), "format must wait for the user");
		// Clicking Ok on the event thread lets format finish. join then waits up to five seconds
		// for it.
		SwingUtilities.invokeAndWait(() -> button(dialog, "Ok").doClick());
		format.join(5000);
		assertFalse(format.isAlive());

		SwingUtilities.invokeLater(() -> task.preview(null));
		JDialog preview = waitFor(JDialog.class);
		assertEquals("Print preview", preview.getTitle());
		// Changing the I18n locale while the preview is open must retitle the preview in French.
		SwingUtilities.invokeAndWait(() -> I18n.getInstance().setLocale(Locale.FRANCE));
		assertEquals("Aperçu avant impression", preview.getTitle());
		preview.dispose();
		frame.dispose();

		DocumentToPrint doc = printed.get();
		BufferedImage page = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 600, 850);
		g.setClip(0, 0, 600, 850);
		// Page 0 is drawn onto a white 600 by 850 image. Any pixel that is no longer white shows
		// that something was printed.
		assertEquals(Printable.PAGE_EXISTS, doc.print(g, new PageFormat(), 0));
		boolean inked = false;
		for (int y = 0; y < 850 && !inked; y++)
			for (int x = 0; x < 600 && !inked; x++)
				inked = page.getRGB(x, y) != Color.WHITE.getRGB();
		assertTrue(inked, "page 0 printed nothing");
		// An index equal to the page count is one past the last page, so it must give
		// NO_SUCH_PAGE.
		assertEquals(Printable.NO_SUCH_PAGE, doc.print(g, new PageFormat(), doc.getPages().size()));
	    }

	@Test
	void tablePagePrintsAgainWithRowColumnBars()
	    {
		JTable table = new JTable(10, 3);
		// Sizing the table to its preferred size gives it bounds to print. Printing the same page
		// with the bars off and then on passes if neither call throws.
		table.setSize(table.getPreferredSize());
		com.renrirex.ipl.document.PrintTable doc = new com.renrirex.ipl.document.PrintTable();
		doc.setDocument(table);
		com.renrirex.ipl.format.PageOptions po = new com.renrirex.ipl.format.PageOptions();
		Graphics2D g = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB).createGraphics();
		g.setClip(0, 0, 500, 700);
		java.awt.Dimension area = new java.awt.Dimension(500, 700);
		po.setRowColumnBar(false);
		doc.print(g, 1, 1, 1, 1, area, po);
		// same page and area, bars now switched on
		po.setRowColumnBar(true);
		doc.print(g, 1, 1, 1, 1, area, po);
	    }
    }
