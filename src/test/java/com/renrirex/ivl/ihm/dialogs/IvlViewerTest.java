/*
 * Drives the IVL main window end to end. A temporary directory holds a valid data file and a
 * malformed one. One MainFrame is built in start and shared by every test, and the tests run in
 * @Order sequence because later ones use the graph, scene objects and zoom that earlier ones leave
 * behind. Modal dialogs are answered by background threads that poll Window.getWindows and act on
 * the event thread, while most calls on the frame go through invokeAndWait. Helpers find
 * components by class and index, press buttons by label and reach the active graph's tools, scene
 * and abscissa scale.
 */
package com.renrirex.ivl.ihm.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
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
	/**
	 * Shared by all tests. It is created on the event thread in start and disposed in stop.
	 */
	static MainFrame frame;
	/**
	 * Temporary directory set as the IVL working path. It holds the data files and the exported
	 * images and visualisation.
	 */
	static File dir;

	@BeforeAll
	static void start() throws Exception
	    {
		dir = Files.createTempDirectory("ivl").toFile();
		// data.txt has four rows of three numbers. bad.txt starts with a line of words and is the
		// file the reader must refuse.
		Files.writeString(new File(dir, "data.txt").toPath(), "0 0 1\n1 2 3\n2 4 5\n3 6 4\n");
		Files.writeString(new File(dir, "bad.txt").toPath(), "temps valeur\n1 2\n");
		IVLTools.setWorkingPath(dir.getPath());
		// The frame is created and shown on the event thread. create(false) must succeed, and the
		// menu bar must then hold six menus.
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
		// The anonymous subclass overrides chooseFileToOpen, so no file chooser appears and the
		// named file in dir is always returned.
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

	/**
	 * Serializes the whole frame environment to a node tree and returns its text. Tests search
	 * this text for curve labels.
	 */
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
			// onOpen reads data.txt through the overridden chooser. The reader's first data entry
			// must then hold three values.
			d.onOpen();
			assertEquals(3, d.getReader().getDatas()[0].length);
			((JTree) find(d.getContentPane(), JTree.class, 1)).setSelectionRow(2);
			// Before this, row 2 of the second JTree (index 1 in depth-first order) is selected to
			// choose the curve's column, and then onCreate builds the graph.
			d.onCreate();
			d.onClose();
		    });
		assertEquals(1, frame.getContext().getGraphFrameCount());
		// The curve label combines the file name and the column names. The save test checks the
		// same text again after reopening.
		assertTrue(visuText().contains("data.txt-Donnee 1=f(Temps)"));
	    }

	@Test
	@Order(2)
	void malformedDataFileIsRefusedWithTheCodesMessage() throws Exception
	    {
		// A watcher thread polls up to 100 times, 100 ms apart, for a showing window that contains
		// a JOptionPane. It records the pane's message and disposes the window on the event
		// thread, so that onOpen on this thread can return.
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
		// The expected message names the refused file.
		assertEquals("Le fichier bad.txt n'est pas valide.", message[0]);
	    }

	@Test
	@Order(3)
	void exportsTheGraphAsPngJpgBmpAndGif() throws Exception
	    {
		// captureFigure renders the view of the active graph, built by the first test, into an
		// image that is then written once in each format.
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
		// The view component of the active graph is printed as page 0 on a default PageFormat into
		// a 612 by 792 image.
		Component graph = (Component) frame.getContext().getActiveGraph().getDocument().getView();
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		PageFormat format = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, new GraphManagerPrinter(graph).print(page.createGraphics(), format, 0));
		// A new TYPE_INT_RGB image reads as opaque black, 0xff000000. A different pixel just
		// inside the imageable origin shows that drawing started at that corner.
		int x = (int) format.getImageableX() + 1, y = (int) format.getImageableY() + 1;
		assertTrue(page.getRGB(x, y) != 0xff000000, "the graph is drawn at the imageable origin");
	    }

	@Test
	@Order(10)
	void savedVisualisationReopensWithItsGraphsAndCurves() throws Exception
	    {
		// Saving writes the environment to visu.xml. Closing then leaves no graph frame, so the
		// reopen below can only restore what was saved.
		File file = new File(dir, "visu.xml");
		frame.getContext().setVisuFile(file);
		SwingUtilities.invokeAndWait(() -> assertTrue(frame.onSaveVisu()));
		SwingUtilities.invokeAndWait(() -> frame.onCloseVisu());
		assertEquals(0, frame.getContext().getGraphFrameCount());

		// The file is read back with XMLObjectSerializer, and its root node rebuilds the
		// environment on the event thread.
		XMLObjectSerializer serializer = new XMLObjectSerializer();
		serializer.setFile(file);
		serializer.read();
		SwingUtilities.invokeAndWait(() -> EnvironnementBuilder.createEnvironnementFromNode(frame, (ObjectNode) serializer.getRootNode()));
		assertEquals(1, frame.getContext().getGraphFrameCount());
		assertTrue(visuText().contains("data.txt-Donnee 1=f(Temps)"));
		// The reopened abscissa spans 1, the 1 to 2 range set by the zoom test of order 7.
		// ZOOM_REAL then restores the full data range of 0 to 3, a width of 3.
		assertEquals(1, abscissa().getMax() - abscissa().getMin(), 1e-9);
		SwingUtilities.invokeAndWait(() -> frame.onZoom("ZOOM_REAL", ""));
		assertEquals(3, abscissa().getMax() - abscissa().getMin(), 1e-9, "full scale on the reopened graph");
	    }

	@Test
	@Order(11)
	void barChartWithAbscissasIsSavedWithItsBarValues()
	    {
		// A histogram with three abscissas and three values must record "3" under nombre_ord when
		// generated.
		ObjectNode node = new Histogram(new double[] { 1, 2, 3 }, new double[] { 4, 5, 6 }).generate();
		assertEquals("3", node.getONProperty("nombre_ord").getOAValue());
	    }

	/**
	 * The active graph's graphic tools, cast to GraphTools. Every scene helper below goes through
	 * this method.
	 */
	static GraphTools tools()
	    {
		return (GraphTools) frame.getContext().getActiveGraph().getDocument().getGraphicTools();
	    }

	/**
	 * Number of objects in the scene of the active graph's page.
	 */
	static int objects()
	    {
		return tools().getGraphicCtrl().getPage().getScene().getCount();
	    }

	/**
	 * The abscissa scale of the active graph page. Its min and max show the effect of the zoom
	 * commands.
	 */
	static IGRScale abscissa()
	    {
		return ((GraphPage) frame.getContext().getActiveGraph().getDocument().getGraphPage()).getAbscisses().getScale();
	    }

	/** Runs action on the event thread once a window of the given class shows (a modal dialog). */
	static Thread answer(Class<?> cls, Consumer<Window> action)
	    {
		// Polls every 100 ms, for up to 100 rounds, for a showing window of the class. It hands
		// the first one found to action on the event thread, then stops. The caller starts the
		// blocking call and joins the returned thread.
		Thread t = new Thread(() ->
		    {
			for (int i = 0; i < 100; i++)
			    {
				for (Window w : Window.getWindows())
					if (cls.isInstance(w) && w.isShowing())
					    {
						SwingUtilities.invokeLater(() -> action.accept(w));
						return;
					    }
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			    }
		    });
		t.start();
		return t;
	    }

	/**
	 * Clicks every showing button with exactly this label in every window, so more than one button
	 * is clicked if several match.
	 */
	static void press(String label)
	    {
		for (Window w : Window.getWindows())
			for (Component c : all(w))
				if (c instanceof JButton && label.equals(((JButton) c).getText()) && c.isShowing())
					((JButton) c).doClick();
	    }

	/**
	 * Returns every descendant of c in depth-first order, each parent before its children.
	 */
	static java.util.List<Component> all(java.awt.Container c)
	    {
		java.util.List<Component> l = new java.util.ArrayList<>();
		for (Component x : c.getComponents())
		    {
			l.add(x);
			if (x instanceof java.awt.Container)
				l.addAll(all((java.awt.Container) x));
		    }
		return l;
	    }

	@Test
	@Order(6)
	void graphCursorsEnableCursorZoomAndCurveValues() throws Exception
	    {
		// Showing the graph cursor must enable the cursor zoom, cursor centring and curve value
		// commands.
		SwingUtilities.invokeAndWait(() -> ((Graph2DContext) frame.getContext().getActiveGraph().getDocument().getGraphManager().getContext()).showGraphCursor(true));
		for (String id : new String[] { "ZOOM_CURSOR", "CENTER_CURSOR", "CURVE_VALUE" })
			assertTrue(frame.getManager().getCommand(id).isEnabled(), id);
		// The cursor zoom must narrow the abscissa range. ZOOM_REAL must then restore the width
		// measured here.
		double width = abscissa().getMax() - abscissa().getMin();
		SwingUtilities.invokeAndWait(() -> frame.onZoom("ZOOM_CURSOR", ""));
		assertTrue(abscissa().getMax() - abscissa().getMin() < width);
		SwingUtilities.invokeAndWait(() -> frame.onZoom("ZOOM_REAL", ""));
		assertEquals(width, abscissa().getMax() - abscissa().getMin(), 1e-9);
	    }

	@Test
	@Order(7)
	void zoomValuesShowsTheTypedRange() throws Exception
	    {
		// The answer thread fills the zoom dialog: the first two text fields get 1 and 2 as the
		// range bounds, and then Valider is pressed.
		Thread t = answer(ZoomValueDialog.class, w ->
		    {
			java.util.List<JTextField> f = all(w).stream().filter(JTextField.class::isInstance).map(JTextField.class::cast).toList();
			f.get(0).setText("1");
			f.get(1).setText("2");
			press("Valider");
		    });
		// onZoom does not return until the dialog closes. The answer thread's invokeLater work
		// runs while the modal dialog pumps events.
		SwingUtilities.invokeAndWait(() -> frame.onZoom("ZOOM_VALUE", ""));
		t.join();
		assertEquals(1, abscissa().getMin(), 1e-9);
		assertEquals(2, abscissa().getMax(), 1e-9);
	    }

	@Test
	@Order(8)
	void insertedRectangleLandsInTheSceneAfterTheAnchorDialog() throws Exception
	    {
		insertRectangle();
		assertEquals(1, objects());
	    }

	static void insertRectangle() throws Exception
	    {
		// Three press and release pairs at (100,100), (200,100) and (200,160) are dispatched to
		// the drawing window after the Rectangle insert. The answer thread confirms the anchor
		// dialog, and the join waits for it.
		Component wnd = tools().getWnd();
		Thread t = answer(GraphObjectAnchorDialog.class, w -> press("Valider"));
		SwingUtilities.invokeAndWait(() ->
		    {
			frame.onInsertObject(0, "Rectangle");
			for (int[] p : new int[][] { { 100, 100 }, { 200, 100 }, { 200, 160 } })
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
					wnd.dispatchEvent(new MouseEvent(wnd, id, 0, InputEvent.BUTTON1_DOWN_MASK, p[0], p[1], 1, false, MouseEvent.BUTTON1));
		    });
		t.join();
	    }

	@Test
	@Order(9)
	void editCommandsOnTheSelectedObject() throws Exception
	    {
		IVLGraphicFrame graph = frame.getContext().getActiveFrame();
		// select adds the first scene item to the selection. Copy and paste bring the scene to 2,
		// undo and redo toggle the paste, and a cut of the selection leaves 1 until it is undone.
		Runnable select = () -> tools().getGraphicCtrl().addSelection(tools().getGraphicCtrl().getPage().getScene().getItem(0));
		SwingUtilities.invokeAndWait(() -> { select.run(); graph.onCopy(); graph.onPaste(); });
		assertEquals(2, objects());
		SwingUtilities.invokeAndWait(graph::onUndo);
		assertEquals(1, objects());
		SwingUtilities.invokeAndWait(graph::onRedo);
		assertEquals(2, objects());
		SwingUtilities.invokeAndWait(() -> { select.run(); graph.onCut(); });
		assertEquals(1, objects());
		SwingUtilities.invokeAndWait(graph::onUndo);
		assertEquals(2, objects(), "undoing a cut brings the objects back");
	    }

	@Test
	@Order(11)
	void redoingAnUngroupLeavesTheItemsWithoutTheGroup() throws Exception
	    {
		insertRectangle();
		Component wnd = tools().getWnd();
		IVLGraphicFrame graph = frame.getContext().getActiveFrame();
		java.awt.event.ActionListener pane = (java.awt.event.ActionListener) wnd;
		Runnable select = () -> tools().getGraphicCtrl().addSelection(tools().getGraphicCtrl().getPage().getScene().getItem(0));
		// After copy and paste, the items are grouped and ungrouped by GROUP and DISSOC action
		// commands sent to the drawing pane. An undo followed by a redo of the ungroup must leave
		// two plain items and no Group.
		SwingUtilities.invokeAndWait(() ->
		    {
			select.run(); graph.onCopy(); graph.onPaste(); select.run();
			pane.actionPerformed(new java.awt.event.ActionEvent(wnd, 0, "GROUP"));
			pane.actionPerformed(new java.awt.event.ActionEvent(wnd, 0, "DISSOC"));
			tools().getGraphicCtrl().clearSelections(true);
			graph.onUndo();
			graph.onRedo();
		    });
		assertEquals(2, objects());
		for (int i = 0; i < objects(); i++)
			assertFalse(tools().getGraphicCtrl().getPage().getScene().getItem(i) instanceof com.renrirex.graphic.core.groups.Group, "redo ungroups again");
	    }

	@Test
	@Order(12)
	void curveListShowsOnlyPlotsOfTheRequestedType() throws Exception
	    {
		SwingUtilities.invokeAndWait(() ->
		    {
			// A ListTypedCurveRenderer for 3D plots must give a plain Plot a row of zero height,
			// which hides it. The 2D renderer must give the same Plot a visible row.
			javax.swing.JList<Object> list = new javax.swing.JList<>(new Object[] { new com.renrirex.ivl.core.graphic.plot.Plot() });
			list.setCellRenderer(new com.renrirex.ivl.ihm.dialogs.renderer.ListTypedCurveRenderer(com.renrirex.ivl.core.graphic.plot.IPlot.s_PLOT_3D));
			assertEquals(0, list.getCellBounds(0, 0).height);
			list.setCellRenderer(new com.renrirex.ivl.ihm.dialogs.renderer.ListTypedCurveRenderer(com.renrirex.ivl.core.graphic.plot.IPlot.s_PLOT_2D));
			assertTrue(list.getCellBounds(0, 0).height > 0);
		    });
	    }

	@Test
	@Order(13)
	void settingTheAxisOfACurveOnNoAxisPutsItOnThatAxis() throws Exception
	    {
		// The free plot's UID handler receives the UID of the first ordinate axis as its Axis
		// property. Afterwards the plot must hold that same axis object.
		com.renrirex.ivl.core.graphic.plot.Plot plot = new com.renrirex.ivl.core.graphic.plot.Plot("free", new double[] { 0, 1 }, new double[] { 2, 3 });
		com.renrirex.ivl.core.graphic.PageAxis axis = (com.renrirex.ivl.core.graphic.PageAxis) ((GraphPage) frame.getContext().getActiveGraph().getDocument().getGraphPage()).getOrdonnees().getItem(0);
		SwingUtilities.invokeAndWait(() ->
		    {
			com.renrirex.uid.IUIDManager uids = com.renrirex.uid.UIDManager.getInstance();
			((com.renrirex.ivl.core.uid.handler.PlotHandler) uids.getObject_(plot.createUID())).setHandlerProperty("Axis", uids.getUID_(axis));
		    });
		assertTrue(axis == plot.getPageAxis());
	    }

	/**
	 * Returns the component of class cls at position index, counting from 0 in depth-first order,
	 * or null if there is none.
	 */
	static Component find(java.awt.Container c, Class<?> cls, int index)
	    {
		int[] n = { index };
		return find(c, cls, n);
	    }

	/**
	 * n is a one-element counter shared across the recursion, so matches in earlier subtrees count
	 * too. Each match decrements it, and the match that finds it at 0 is returned.
	 */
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
