package com.renrirex.ivl.ihm.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrirex.io.image.ImageIO;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.core.reader.BasicDataReader;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.manager.GraphManagerPrinter;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.xml.EnvironnementBuilder;
import com.renrirex.serialization.XMLObjectSerializer;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The IVL main window as Lanceur builds it, with a 2D graph made from a data file. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IvlViewerTest
    {
	static MainFrame frame;
	static File dir;

	@BeforeAll
	static void start() throws Exception
	    {
		dir = Files.createTempDirectory("ivl").toFile();
		Files.writeString(new File(dir, "data.txt").toPath(), "0 0 1\n1 2 3\n2 4 5\n3 6 4\n");
		Files.writeString(new File(dir, "bad.txt").toPath(), "temps valeur\n1 2\n");
		IVLTools.setWorkingPath(dir.getPath());
		SwingUtilities.invokeAndWait(() -> { frame = new MainFrame(); assertTrue(frame.create(false)); frame.setVisible(true); });
		assertEquals(6, frame.getJMenuBar().getMenuCount());
	    }

	@AfterAll
	static void stop()
	    {
		frame.dispose();
	    }

	/** The curve dialog, its file chooser answering with the given file. */
	static CurveCreationDialog dialog(String name)
	    {
		CurveCreationDialog d = new CurveCreationDialog(frame)
		    {
			protected File chooseFileToOpen(Component parent, File root, FileFilter[] filter, boolean all)
			    {
				return new File(dir, name);
			    }
		    };
		d.setReader(new BasicDataReader());
		d.build();
		d.setContext(frame.getContext());
		return d;
	    }

	static String visuText()
	    {
		return EnvironnementBuilder.createNodeFromEnvironnement(frame).toString();
	    }

	@Test
	@Order(1)
	void newGraph2DFromDataFileWithCurveChosenByColumn() throws Exception
	    {
		CurveCreationDialog d = dialog("data.txt");
		SwingUtilities.invokeAndWait(() ->
		    {
			d.onOpen();
			assertEquals(3, d.getReader().getDatas()[0].length);
			((JTree) find(d.getContentPane(), JTree.class, 1)).setSelectionRow(2);
			d.onCreate();
			d.onClose();
		    });
		assertEquals(1, frame.getContext().getGraphFrameCount());
		assertTrue(visuText().contains("data.txt-Donnee 1=f(Temps)"));
	    }

	@Test
	@Order(2)
	void malformedDataFileIsRefusedWithTheCodesMessage() throws Exception
	    {
		String[] message = new String[1];
		Thread watcher = new Thread(() ->
		    {
			for (int i = 0; i < 100 && message[0] == null; i++)
			    {
				for (Window w : Window.getWindows())
					if (w.isShowing() && find(w, JOptionPane.class, 0) != null)
					    {
						message[0] = String.valueOf(((JOptionPane) find(w, JOptionPane.class, 0)).getMessage());
						SwingUtilities.invokeLater(w::dispose);
					    }
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			    }
		    });
		watcher.start();
		dialog("bad.txt").onOpen();
		watcher.join();
		assertEquals("Le fichier bad.txt n'est pas valide.", message[0]);
	    }

	@Test
	@Order(3)
	void exportsTheGraphAsPngJpgBmpAndGif() throws Exception
	    {
		BufferedImage image = ((AGraphPanel) frame.getContext().getActiveGraph().getDocument().getView()).captureFigure();
		for (String ext : new String[] { "png", "jpg", "bmp", "gif" })
		    {
			File file = new File(dir, "graph." + ext);
			assertTrue(ImageIO.write(image, ext, file.getPath()), ext);
			assertEquals(image.getWidth(), javax.imageio.ImageIO.read(file).getWidth(), ext);
		    }
	    }

	@Test
	@Order(4)
	void printLayoutFitsTheGraphOnThePage() throws Exception
	    {
		Component graph = (Component) frame.getContext().getActiveGraph().getDocument().getView();
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		PageFormat format = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, new GraphManagerPrinter(graph).print(page.createGraphics(), format, 0));
		int x = (int) format.getImageableX() + 1, y = (int) format.getImageableY() + 1;
		assertTrue(page.getRGB(x, y) != 0xff000000, "the graph is drawn at the imageable origin");
	    }

	@Test
	@Order(5)
	void savedVisualisationReopensWithItsGraphsAndCurves() throws Exception
	    {
		File file = new File(dir, "visu.xml");
		frame.getContext().setVisuFile(file);
		SwingUtilities.invokeAndWait(() -> assertTrue(frame.onSaveVisu()));
		SwingUtilities.invokeAndWait(() -> frame.onCloseVisu());
		assertEquals(0, frame.getContext().getGraphFrameCount());

		XMLObjectSerializer serializer = new XMLObjectSerializer();
		serializer.setFile(file);
		serializer.read();
		SwingUtilities.invokeAndWait(() -> EnvironnementBuilder.createEnvironnementFromNode(frame, (ObjectNode) serializer.getRootNode()));
		assertEquals(1, frame.getContext().getGraphFrameCount());
		assertTrue(visuText().contains("data.txt-Donnee 1=f(Temps)"));
	    }

	static Component find(java.awt.Container c, Class<?> cls, int index)
	    {
		int[] n = { index };
		return find(c, cls, n);
	    }

	static Component find(java.awt.Container c, Class<?> cls, int[] n)
	    {
		for (Component x : c.getComponents())
		    {
			if (cls.isInstance(x) && n[0]-- == 0)
				return x;
			if (x instanceof java.awt.Container)
			    {
				Component r = find((java.awt.Container) x, cls, n);
				if (r != null)
					return r;
			    }
		    }
		return null;
	    }
    }
