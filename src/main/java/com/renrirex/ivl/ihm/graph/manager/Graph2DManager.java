package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.data.Action2D;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.data.PressePapier;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.OMSTextObject;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.manager.PreferencesManager;

import java.awt.Image;

/**
 * <b>Titre :</b> Graph2DManager<br>
 * <b>Description :</b> réalise les commandes d'un graphique 2D (couper, copier, coller,
 * 						annuler, ré-exécuter, zooms et curseurs)<br>
 */

public class Graph2DManager extends AGraphManager {

	/**
	 * Constructeur de la classe
	 * @param doc document graphique de cet manager
	 */
	public Graph2DManager( IGraphDocument doc ) {
		// The context must be set before the action manager, and both before any command runs,
		// since every command reads them.
		super( doc );
		setContext( new Graph2DContext( (Graph2DDocument) doc ) );
		// Undo depth is 10 when there is no preferences manager; otherwise the preference value is
		// used, and it must hold an Integer.
		int n = 10;
		PreferencesManager m = doc.getRootFrame().getPreferences();
		if ( m != null )
			n = ((Integer) m.getProperty( PreferencesManager.s_NBRE_UNDO ).getValue()).intValue();	
		setActionManager( new ActionManager2D(n));
	}
	
	/**
	 * Met à jour les zones d'affichage de la barre de statut
	 */
	@Override
	public void updateStatusValue() {
		((Graph2DContext)getContext()).updateStatusValue();
	}
	
	/**
	 * Met à jour les objets et elements graphiques nécessaire lorsque le graphique est activé
	 */
	@Override
	public void onActivateGraph() {
		// Frame commands are refreshed only when the main context has a frame.
		super.onActivateGraph();
		MainContext context = getDocument().getRootFrame().getMainContext();
		if ( context.hasFrame()) context.getFrame().getManager().updateCommands( (Graph2DDocument) getDocument());
	}
	
	/**
	 * Exécute la commande couper
	 */
	@Override
	public void cut() {
		// Clipboard and action take the selection before removeSelection clears it, so this order
		// must stay.
		GraphTools tool = (GraphTools) getDocument().getGraphicTools();
		IIterator select = tool.getGraphicCtrl().getSelectedObjects();
		Action2D action = new Action2D();
		action.setID(Action2D.s_ACTION_CUT);
		action.setPage( tool.getGraphicCtrl().getPage() );
		action.setObjects( select );
		getActionManager().addAction( action );
		PressePapier.setObjects( select );
		// Remove l'objet de la page : à voir s'il faut faire comme en 1D
		removeSelection();
		// Commands are refreshed after the selection and clipboard change.
		onActivateGraph();
		getDocument().updateGraphic();
	}
	
	/**
	 * Exécute la commande copier
	 */
	@Override
	public void copy() {
		GraphTools tool = (GraphTools) getDocument().getGraphicTools();
		PressePapier.setObjects( tool.getGraphicCtrl().getSelectedObjects());
		onActivateGraph();
		getDocument().updateGraphic();
	}
	
	/**
	 * Exécute la commande coller
	 */
	@Override
	public void paste() {
			// Existing selections are cleared first so that only the pasted objects end up
			// selected.
			GraphTools tool = (GraphTools) getDocument().getGraphicTools();
			GraphCtrl ctrl =(GraphCtrl) tool.getGraphicCtrl();
			Page page = ctrl.getPage();
			ctrl.clearSelections();
			ctrl.clearPlotSelection();
			IIterator objects = PressePapier.getObjectsInContext(page);
			// Pasted objects are rebuilt group by group, then shifted and added to the scene.
			objects = makePasteObject(objects);
			pasteObjectsInPage(objects, page);
			ctrl.addSelections(objects);
			Action2D action = new Action2D(Action2D.s_ACTION_PASTE, objects, page);
			getActionManager().addAction( action );
			onActivateGraph();
			getDocument().updateGraphic();
	}
	
	/**
	 * Exécute la commande annuler
	 */
	@Override
	public void undo() {
		super.undo();
		onActivateGraph();
		getDocument().updateGraphic();
	}
	
	/**
	 * Exécute la commmande ré-exécuter
	 */
	@Override
	public void redo() {
		super.redo();
		onActivateGraph();
		getDocument().updateGraphic();
	}
	
	// Décale chaque objet collé puis l'ajoute à la scène de la page
	private IIterator pasteObjectsInPage( IIterator objects, Page page ) {
				Array result = new Array();
				IObject current = null;
				objects.start();
				while( !objects.exhausted() ) {
					current = (IObject) objects.getItem();
					// Each pasted object is shifted by 20 on both axes, so a copy pasted on its
					// own page does not sit exactly on the original.
					current.translate( new VPoint( 20,20 ));
					page.getScene().add( current );
					objects.next();
				}
				return result.getItems();
	}

	/**
	 * Rebuilds clipboard items for pasting. Every item that is not a GraphObject is cast to Group,
	 * so any other type throws ClassCastException. Groups are rebuilt as new Groups holding their
	 * processed children, at any depth. The document view must be a Graph2DPanel.
	 */
	private IIterator makePasteObject( IIterator objects ) {
		Array aResult = new Array();
		IObject current = null;
		objects.start();
		while( !objects.exhausted() ) {
			current = (IObject) objects.getItem();
			// clonage d'un GraphObject
			if (current instanceof GraphObject ) {
				((GraphObject) current).pasteInWnd( 
					(Graph2DPanel) getDocument().getView());
				aResult.append( current );
			}
			else {
				// sinon c'est un groupe : on traite ses objets
				Group g = new Group();
				g.addObjects( makePasteObject( ((Group) current).getItems()));
				aResult.append( g );
			}
			objects.next();
		}
		return aResult.getItems();
	}
	
	/**
	 * Centre puis effectue un zoom sur la zone spécifiéé.
	 * @param zone la zone à zoomer
	 */
	@Override
	public void zoomZone( IBound zone ) {
		// Every zoom saves and clears the selection before the page rescales, then restores it
		// afterwards.
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		((PageGroup) root.getAbscisses().getPlotPage().getPage()).setZoomArea( zone );		
		replaceSelection();
		getDocument().updateGraphic();
	}	
	
	/**
	 * Effectue un zoom sur un groupe de valeurs (distribution, cloud)
	 * @param zones un array de zones
	 */
	@Override
	public void zoomValues( Array zones ) {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		((PageGroup) root.getAbscisses().getPlotPage().getPage()).zoomValues( zones );		
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Effectue un zoom avant sur la page spécifiée
	 */
	@Override
	public void zoomIn() {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		root.zoomIn();
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Effectue un zoom avant sur la page spécifiée, le point pouvant être utiliser pour resaisir 
	 * l'observateur à la fin du zoom
	 * @param pt le point à zoomer
	 */
	@Override
	public void zoomIn( VPoint pt ) {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		root.zoomIn( pt );
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Effectue un zoom arrière sur la page spécifiée
	 */
	@Override
	public void zoomOut() {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		root.zoomOut();
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Effectue un zoom arrière sur la page spécifiée, le point pouvant être utiliser pour resaisir 
	 * l'observateur à la fin du zoom
	 * @param pt le point à zoomer
	 */
	@Override
	public void zoomOut( VPoint pt ) {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		root.zoomOut( pt );
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Remet à zéro le zoom de la page spécifiée
	 */
	@Override
	public void zoomPlain() {
		saveSelection();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		root.zoomPlain();
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Zoom la zone comprise entre les deux curseurs
	 */
	@Override
	public void zoomCursor() {
		// Cursors may be in either order. For example, cursors at 8 and 3 zoom on 3 to 8.
		saveSelection();
		Graph2DContext context = (Graph2DContext) getContext();
		double xmin = context.getFirstCursorPosition().getX();
		double xmax = context.getSecondCursorPosition().getX();
		double realmin = Math.min( xmin, xmax );
		double realmax = Math.max( xmin, xmax );
		
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		((PageGroup) root.getAbscisses().getPlotPage().getPage()).zoomCursor( realmin, realmax );
		replaceSelection();
		getDocument().updateGraphic();
	}
	
	/**
	 * Place les deux curseurs à 5% de chaque bord de l'échelle des abscisses.
	 */
	@Override
	public void centerCursor() {
		// The margin is 5% of the abscissa range and each cursor keeps its Y. For example, a scale
		// from 0 to 200 puts the cursors at 10 and 190.
		Graph2DContext context = (Graph2DContext) getContext();
		GraphPage root = (GraphPage) getDocument().getGraphPage();
		IGRScale scale = root.getAbscisses().getScale();
		double xmin = scale.getMin();
		double xmax = scale.getMax();
		double margin = (xmax - xmin) * 0.05;
		double nxmin = xmin + margin;
		double nxmax = xmax - margin;
		context.getFirstCursor().setPosition( new VPoint( nxmin, context.getFirstCursor().getPosition().getY()));
		context.getSecondCursor().setPosition( new VPoint( nxmax, context.getSecondCursor().getPosition().getY()));
		getDocument().updateGraphic();
	}
	
	/**
	 * Holds a single level. A second save before replaceSelection overwrites the first one.
	 */
	public void saveSelection() {
		GraphicCtrl ctrl = (GraphicCtrl) getDocument().getGraphicTools().getController();
		m_SaveSel.clear();
		m_SaveSel.appends( ctrl.getSelectedObjects());
		ctrl.clearSelections();
	}
	
	/**
	 * Adds to the current selection without clearing it first.
	 */
	public void replaceSelection() {
		GraphicCtrl ctrl = (GraphicCtrl) getDocument().getGraphicTools().getController();
		ctrl.addSelections( m_SaveSel.getItems());
	}
	
	/**
	 * Returns the live array that saveSelection overwrites.
	 */
	public Array getSaveSelection() {
		return m_SaveSel;
	}
	
	@Override
	public void removeSelection() {
		// First pass: top-level selected objects, groups included, leave the scene. Second pass:
		// groups are flattened so that each leaf GraphObject drops its page listeners. Every leaf
		// must be a GraphObject.
		GraphicCtrl ctrl = (GraphicCtrl) getDocument().getGraphicTools().getController();
		GraphObject pCurrent = null;
		IIterator selection = ctrl.getSelectedObjects();
		selection.start();
		while ( !selection.exhausted() ) {
			ctrl.getPage().getScene().remove ((IObject) selection.getItem());
			selection.next();
		}
		
		selection = getAllUnitObjects( ctrl.getSelectedObjects());
		selection.start();
		while ( !selection.exhausted()) {
			pCurrent = (GraphObject) selection.getItem();
			pCurrent.removeListenedPages();
			// objet texte
			if ( pCurrent.getType()  ==  7 ) {
				// This way a removed text no longer receives the window's mouse events.
				ctrl.getGraphicTools().getWnd().removeMouseListener((OMSTextObject) pCurrent.getImpl() );
			}			
			selection.next();
		}
		// Selections are cleared only after both passes, since both read getSelectedObjects.
		ctrl.clearSelections ( true );
		ctrl.updateSelection( true );
	}
	
	/**
	 * Flattens groups depth-first into their leaf objects, keeping iteration order. An empty
	 * iterator gives an empty result.
	 */
	private IIterator getAllUnitObjects( IIterator iter ) {
		Array pResult = new Array();
		iter.start();
		while ( !iter.exhausted()) {
			if ( iter.getItem() instanceof com.renrirex.graphic.core.groups.Group ) 
				 pResult.appends( getAllUnitObjects( ((com.renrirex.graphic.core.groups.Group) iter.getItem()).getItems() ));
			else
				pResult.append( iter.getItem());
			iter.next();
		}
		return pResult.getItems();
	}
	
	/**
	 * Met à jour le graphique courant
	 */
	@Override
	public void updateGraph() {
		// The selection is set aside while the panel updates, then restored and redrawn.
		saveSelection();
		Graph2DPanel pane = (Graph2DPanel) getDocument().getView();
		pane.update();
		replaceSelection();
		((GraphCtrl)getDocument().getGraphicTools().getController()).updateSelection( true );
	}
	
	/**
	 * Obtient l'image courante du graphique
	 */
	@Override
	protected Image getImage() {
		// The page device must be a GdImage.
		GraphPage page = (GraphPage) getDocument().getGraphPage();
		return ((GdImage) page.getGraphicDevice()).getImage();
	}
	
	private Array m_SaveSel = new Array();
	
}
