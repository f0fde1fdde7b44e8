/*
 * Drives an histogram page: each zoom command hands the request to the HistogramPage and then asks
 * the document to redraw. The cursor commands and zoomValues do nothing. updateGraph re-lays out
 * and redraws the page at the panel's current size. onActivateGraph refreshes the frame's commands
 * before redrawing.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.ihm.graph.core.HistogramContext;
import com.renrirex.ivl.ihm.graph.document.HistogramDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * <b>Titre :</b> HistogramManager<br>
 * <b>Description :</b> réalise les commandes de zoom et de mise à jour d'un histogramme<br>
 */
public class HistogramManager extends AGraphManager{

	public HistogramManager( IGraphDocument doc ) {
		super( doc );
		setContext( new HistogramContext( doc ));
	}
	
	@Override
	public void zoomOut() {
		// Every command casts the document's graph page to HistogramPage, so a document holding
		// another page type fails here with a ClassCastException.
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		page.zoomOut();
		getDocument().updateGraphic();
	}
	
	@Override
	public void zoomOut( VPoint pt ) {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		page.zoomOut( pt );
		getDocument().updateGraphic();
	}
	
	@Override
	public void zoomIn() {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		page.zoomIn();
		getDocument().updateGraphic();
	}
	
	@Override
	public void zoomIn( VPoint pt ) {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		page.zoomIn( pt );
		getDocument().updateGraphic();
	}
	
	@Override
	public void zoomPlain() {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		page.zoomPlain();
		getDocument().updateGraphic();
	}
	
	@Override
	public void zoomZone( IBound zone ) {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		// A zone zoom sets the page's drawing visibility to that zone.
		page.setDrawingVisibility( zone );
		getDocument().updateGraphic();
	}

	/**
	 * These commands are accepted for an histogram but leave the page and display unchanged.
	 */
	@Override
	public void zoomCursor() {}
	@Override
	public void centerCursor() {}
	/**
	 * Effectue un zoom sur un groupe de valeurs (distribution, cloud)
	 * @param values un array de zones
	 */
	@Override
	public void zoomValues( Array values ) {}
	
	/**
	 * Met à jour le graphique courant
	 */
	@Override
	public void updateGraph() {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		AGraphPanel pane = (AGraphPanel) getDocument().getView();
		// create() returns a separate copy of the device's Graphics, so drawing through it leaves
		// the device's own Graphics state untouched.
		Graphics gr = ((GdGraphics) page.getGraphicDevice()).getGraphics().create();
		GdGraphics currentGd = (GdGraphics) page.getGraphicDevice().makeSameDevice();     
		currentGd.attach( gr, pane );
		Rectangle rect = pane.getBounds();       
		// The window runs from the origin to the panel size; a 400x300 panel gives
		// (0,0)-(400,300), used as both window and visible area.
		VBound wnd = new VBound( new VPoint( 0, 0 ) , new VPoint( rect.width, rect.height ));
		page.setWindowRect( wnd );
		page.setVisibleArea( wnd );
		page.recalcLayout( wnd );
		page.updateAxisSystem( pane, gr );
		page.onDraw();
	}
	
	/** 
	 *  Callback method called when the associated graphic become active
	 */
	@Override
	public void onActivateGraph() {
		super.onActivateGraph();
		MainContext context = getDocument().getRootFrame().getMainContext();
		// Commands are refreshed only when the main context has a frame; the redraw below runs
		// either way.
		if ( context.hasFrame()) context.getFrame().getManager().updateCommands( (HistogramDocument) getDocument());
		getDocument().updateGraphic();
	}
	
	/**
	 * Obtient l'image courante du graphique
	 */
	@Override
	public Image getImage() {
		HistogramPage page = (HistogramPage) getDocument().getGraphPage();
		// Assumes the page's graphic device is image-backed.
		return ((GdImage) page.getGraphicDevice()).getImage();
	}
	
}
