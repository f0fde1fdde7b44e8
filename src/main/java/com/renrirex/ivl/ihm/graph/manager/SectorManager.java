/*
 * Drives a sector graph window through its SectorPage. The zoom methods change the page's visible
 * area and then ask the document to redraw. updateGraph attaches a new Graphics to the page's
 * devices, sizes the virtual window to the panel in pixels, lays the page out and draws it. print
 * temporarily resizes the panel to the printer's size around a print job and restores it
 * afterwards. getImage returns the image that the page's device draws into.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.utils.PagePrinter;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.core.SectorContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.print.Book;
import java.awt.print.PrinterException;

import javax.swing.JOptionPane;

public class SectorManager extends AGraphManager {
	public SectorManager(IGraphDocument doc) {
		super(doc);

		// The context is made at construction, so every later call can rely on it being present.
		setContext(new SectorContext(doc));
	}

	/**
	 * Every zoom goes through the SectorPage and is followed by updateGraphic, since changing the
	 * visible area alone does not repaint the view.
	 */
	public void zoomOut() {
		((SectorPage)getDocument().getGraphPage()).zoomOut();
		getDocument().updateGraphic();
	}

	public void zoomOut(VPoint pt) {
		((SectorPage)getDocument().getGraphPage()).zoomOut(pt);
		getDocument().updateGraphic();
	}

	public void zoomIn() {
		((SectorPage)getDocument().getGraphPage()).zoomIn();
		getDocument().updateGraphic();
	}

	public void zoomIn(VPoint pt)
	{
		((SectorPage)getDocument().getGraphPage()).zoomIn(pt);
		getDocument().updateGraphic();
	}

	/**
	 * Restores the visible area the page recorded as its initial one, which undoes every zoom in
	 * one step.
	 */
	public void zoomPlain()
	{
		SectorPage page = (SectorPage)getDocument().getGraphPage();
		page.getDrawingPage().setVisibleArea(page.getInitialVisibility());
		getDocument().updateGraphic();
	}

	public void zoomZone(IBound rect) {
		SectorPage page = (SectorPage)getDocument().getGraphPage();
		page.getDrawingPage().setVisibleArea(rect);
		getDocument().updateGraphic();
	}

	public void zoomCursor() {
	}

	public void centerCursor() {
	}

	public void zoomValues(Array rect) {
	}

	/**
	 * Several graphic devices are pointed at one Graphics made from the page's device: the page,
	 * the drawing area and the legend, when there is one.
	 */
	public void updateGraph()
	{
		SectorPage page = (SectorPage)getDocument().getGraphPage();
		AGraphPanel pane = (AGraphPanel)getDocument().getView();
		Graphics graphics = ((GdGraphics)page.getGraphicDevice()).getGraphics().create();

		// Page du graphique
		GdGraphics currentGd = (GdGraphics)page.getGraphicDevice().makeSameDevice();
		currentGd.attach(graphics, pane);

		// La fenetre virtuelle doit etre calculee depuis la taille de la vue
		Rectangle rect = pane.getBounds();
		// The virtual window is the panel size in pixels from the origin; a 400×300 panel gives a
		// bound from (0,0) to (400,300).
		VBound wnd = new VBound(new VPoint(0, 0), new VPoint(rect.width, rect.height));

		// Device du trace de statistique
		currentGd = (GdGraphics)page.getDrawingPage().getGraphicDevice();
		currentGd.attach(graphics, pane);
		// La legende
		if (page.hasLegende()) {
			currentGd = (GdGraphics)page.getLegende().getPage().getGraphicDevice();
			currentGd.attach(graphics, pane);
		}

		// On defini la "zone virtuelle" du graphique sur le panel.
		page.setWindowRect(wnd);
		page.setVisibleArea(wnd);
		page.recalcLayout(wnd);
		page.onDraw();
	}

	/**
	 * When a main frame exists, its commands are refreshed for this sector document so menus match
	 * the graph that has just been activated.
	 */
	public void onActivateGraph()
	{
		super.onActivateGraph();
		MainContext mc = getDocument().getRootFrame().getMainContext();
		if (mc.hasFrame())
			mc.getFrame().getManager().updateCommands((SectorDocument)getDocument());

		getDocument().updateGraphic();
	}

	public void print()
	{
		MainFrame frame = getDocument().getRootFrame().getParentFrame();
		AGraphPanel pane = (AGraphPanel)getDocument().getView();
		GraphTools tools = (GraphTools)getDocument().getGraphicTools();
		PagePrinter printer = frame.getPagePrinter();

		// A ComponentEvent carries only its source and id, not a size, so this one event serves
		// both the resize to print size and the resize back.
		ComponentEvent ce = new ComponentEvent(pane, ComponentEvent.COMPONENT_RESIZED);
		Dimension prev = new Dimension(pane.getWidth(), pane.getHeight());

		// Reaffichage de la bande
		printer.setRectangleVisible(true);

		boolean result = false;

		// If the dialog is cancelled, nothing below runs and the panel keeps its size.
		result = frame.getPrinter().printDialog(frame.getPrintAttributeSet());
		if (result) {
			pane.setSize(frame.getPrintSize());
			tools.componentResized(ce);


			getDocument().getGraphPage().setPrinting(true);
			printer.setPage((Page)getDocument().getGraphPage());

			// The page printer is used both as the Printable and as the PageFormat, which makes
			// the job a single page.
			Book b = new Book();
			b.append(printer, printer);
			frame.getPrinter().setPrintable(printer);
			frame.getPrinter().setPageable(b);
			try
			{
				frame.getPrinter().print();
			}
			catch (PrinterException ex)
			{
				System.out.println(ex);
				JOptionPane.showMessageDialog(null, ex.toString(), "Print", JOptionPane.ERROR_MESSAGE);
			}
			// The catch does not rethrow, so the printing flag and the panel's size are restored
			// whether or not printing failed.
			getDocument().getGraphPage().setPrinting(false);

			pane.setSize(prev);
			tools.componentResized(ce);
		}

	}

	/**
	 * The cast assumes the page draws into an image device; with any other device type it throws
	 * ClassCastException.
	 */
	public Image getImage()
	{
		SectorPage page = (SectorPage)getDocument().getGraphPage();
		return ((GdImage)page.getGraphicDevice()).getImage();
	}
}
