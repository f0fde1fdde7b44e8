/*
 * Drives a Swing panel that shows a 2D graph page held by a Graph2DDocument and gives it a
 * right-click menu. initPopupMenus builds the menu once and routes every item either to
 * actionPerformed, through string action commands, or to a ScrollListener. updatePopupMenus
 * re-reads the document, controller and scrolling property each time to set enabled and checked
 * states, and it rebuilds the per-plot cursor items, whose numeric commands firePlotAction
 * recognises. forwardAction lets the parent frame trigger the same operations by numeric action
 * type. paint copies the page's offscreen image to the screen, then asks the main frame to refresh
 * its commands unless m_CommandIsUpdated asks for one refresh to be skipped.
 */
package com.renrirex.ivl.ihm.graph.pane;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaDecoratorLayout;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaEllipseLayout;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaIndependantLayout;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaNullLayout;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaRectangleLayout;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaTextLayout;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ivl.core.data.Action2D;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.data.PressePapier;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.GraphObjectConstructState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.document.AGraphDocument;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DManager;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.properties.ObjectPropertiesManager;
import com.renrirex.ivl.ihm.properties.ScrollParameter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class Graph2DPanel extends AGraphPanel
{
	/**
	 * Public label of the scroll-window submenu, shared so other code can use the same text.
	 */
	public static final String s_SCROLL_WINDOWS_TEXT = "Fen\u00eatre glissante";

	/**
	 * Attaches a new GraphPage bound to this panel to the parent frame's document, then gives the
	 * page an empty Scene; the document must already be a Graph2DDocument or the cast fails.
	 */
	@Override
	public void makeSpecification()
	{
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();

		GraphPage page = new GraphPage(this);

		doc.setGraphPage(page);
		page.setScene(new Scene());
	}
	//---------------------------------
	@Override
	public void initPopupMenus()
	{
		// Items and submenus are added in display order; separators split them into edit, figure
		// copy, cursor and grid, zoom, insertion and scrolling, grouping, curves and file or
		// property groups.
		JPopupMenu popup = getPopupMenu();
		popup.add(m_Undo);
		popup.add(m_Redo);
		popup.add(m_Cut);
		popup.add(m_Copy);
		popup.add(m_Paste);

		popup.addSeparator();

		initCopyFigure(popup);
		
		popup.addSeparator();

		popup.add(m_Cursor);
		// This first placement of the graph cursor item is provisional, because updatePopupMenus
		// removes and re-adds everything in the cursor submenu each time it runs.
		m_Cursor.add(m_GCursor);

		popup.add(m_Grid);

		popup.addSeparator();

		m_Zoom.add(m_ZoomZone);
		m_Zoom.add(m_ZoomIn);
		m_Zoom.add(m_ZoomOut);
		m_Zoom.add(m_ZoomCursor);
		m_Zoom.add(m_ZoomValue);
		m_Zoom.add(m_ZoomReal);
		m_Zoom.add(m_CurveValue);
		m_Zoom.add(m_CenterCursor);

		popup.add(m_Zoom);

		m_Objects.add(m_InsertRectangle);
		m_Objects.add(m_InsertEllipse);
		m_Objects.add(m_InsertLine);
		m_Objects.add(m_InsertArrow);
		m_Objects.add(m_InsertText);

		popup.add(m_Objects);

		m_Scroll.add(m_HScroll);
		m_Scroll.add(m_VScroll);
		m_Scroll.add(m_BothScroll);

		m_Synchro.add(m_HSynchro);
		m_Synchro.add(m_VSynchro);
		m_Synchro.add(m_BothSynchro);

		m_ScrollWindow.add(m_Scroll);
		m_ScrollWindow.add(m_Synchro);

		popup.add(m_ScrollWindow);

		popup.addSeparator();

		popup.add(m_Group);
		popup.add(m_Dissoc);

		popup.addSeparator();

		popup.add(m_Curve);

		popup.addSeparator();

		popup.add(m_Delete);
		popup.add(m_Export);
		popup.add(m_Print);
		popup.add(m_Property);

		//---------------------------------
		//ACTIONS
		//---------------------------------
		m_Undo.addActionListener(this);
		// Each command string set here must match a branch in actionPerformed; an item whose
		// command matches none falls through to the superclass handler.
		m_Undo.setActionCommand("UNDO");

		m_Redo.addActionListener(this);
		m_Redo.setActionCommand("REDO");

		m_Paste.addActionListener(this);
		m_Paste.setActionCommand("PASTE");

		m_Cut.addActionListener(this);
		m_Cut.setActionCommand("CUT");

		m_Copy.addActionListener(this);
		m_Copy.setActionCommand("COPY");

		m_GCursor.addActionListener(this);
		m_GCursor.setActionCommand("GCURSORS");

		m_Grid.addActionListener(this);
		m_Grid.setActionCommand("GRID");

		m_ZoomZone.addActionListener(this);
		m_ZoomZone.setActionCommand("ZOOM_ZONE");

		m_ZoomIn.addActionListener(this);
		m_ZoomIn.setActionCommand("ZOOM_IN");

		m_ZoomOut.addActionListener(this);
		m_ZoomOut.setActionCommand("ZOOM_OUT");

		m_ZoomCursor.addActionListener(this);
		m_ZoomCursor.setActionCommand("ZOOM_CURSOR");

		m_ZoomValue.addActionListener(this);
		m_ZoomValue.setActionCommand("ZOOM_VALUE");

		m_ZoomReal.addActionListener(this);
		m_ZoomReal.setActionCommand("ZOOM_REAL");

		m_CenterCursor.addActionListener(this);
		m_CenterCursor.setActionCommand("CENTER_CURSOR");

		m_CurveValue.addActionListener(this);
		m_CurveValue.setActionCommand("CURVE_VALUES");

		m_InsertRectangle.addActionListener(this);
		m_InsertRectangle.setActionCommand("INSERT_RECTANGLE");

		m_InsertEllipse.addActionListener(this);
		m_InsertEllipse.setActionCommand("INSERT_ELLIPSE");

		m_InsertLine.addActionListener(this);
		m_InsertLine.setActionCommand("INSERT_LINE");

		m_InsertArrow.addActionListener(this);
		m_InsertArrow.setActionCommand("INSERT_ARROW");

		m_InsertText.addActionListener(this);
		m_InsertText.setActionCommand("INSERT_TEXT");

		m_Curve.addActionListener(this);
		m_Curve.setActionCommand("CURVE");

		// The scroll and synchro items get their own ScrollListener instead of this panel, so
		// their commands never reach actionPerformed; each item gets a separate listener instance,
		// and all of them are stateless.
		m_HScroll.addActionListener(new ScrollListener());
		m_HScroll.setActionCommand(ScrollListener.s_HSCROLL);

		m_VScroll.addActionListener(new ScrollListener());
		m_VScroll.setActionCommand(ScrollListener.s_VSCROLL);

		m_BothScroll.addActionListener(new ScrollListener());
		m_BothScroll.setActionCommand(ScrollListener.s_BOTHSCROLL);

		m_HSynchro.addActionListener(new ScrollListener());
		m_HSynchro.setActionCommand(ScrollListener.s_HSYNCHRO);

		m_VSynchro.addActionListener(new ScrollListener());
		m_VSynchro.setActionCommand(ScrollListener.s_VSYNCHRO);

		m_BothSynchro.addActionListener(new ScrollListener());
		m_BothSynchro.setActionCommand(ScrollListener.s_BOTHSYNCHRO);

		m_Group.addActionListener(this);
		m_Group.setActionCommand("GROUP");

		m_Dissoc.addActionListener(this);
		m_Dissoc.setActionCommand("DISSOC");

		m_Delete.addActionListener(this);
		m_Delete.setActionCommand("DELETE");

		m_Export.addActionListener(this);
		m_Export.setActionCommand("EXPORT");

		m_Print.addActionListener(this);
		m_Print.setActionCommand("PRINT");

		m_Property.addActionListener(this);
		m_Property.setActionCommand("PROPERTY");
	}
	/**
	 * Recomputes every item's state from the current document just before the menu shows, so it
	 * must run after the document, its graph manager and its controller exist.
	 */
	@Override
	public void updatePopupMenus()
	{
		//---------------------------------
		//UPDATE FOR GRAPH
		//---------------------------------
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		Graph2DContext context = (Graph2DContext)doc.getGraphManager().getContext();
		GraphPage page = (GraphPage)getParentFrame().getDocument().getGraphPage();
		GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();
		
		boolean hasPlot = context.graphContainPlot();
		boolean hasCursor = context.isGraphCursorVisible();
		boolean canUndo = doc.getGraphManager().getActionManager().canUndo();
		boolean canRedo = doc.getGraphManager().getActionManager().canRedo();

		m_Undo.setEnabled(canUndo);

		if (canUndo)
			m_Undo.setToolTipText(doc.getGraphManager().getActionManager().getUndoActionText());

		m_Redo.setEnabled(canRedo);
		
		if (canRedo)
			m_Redo.setToolTipText(doc.getGraphManager().getActionManager().getRedoActionText());

		// Zoom items stay usable while a zoom is in progress even with no plot, so the user can
		// still leave the zoom mode.
		m_Zoom.setEnabled(hasPlot || doc.isZooming());

		// Only the one of the three modal zoom checkboxes that matches the document's zoom type is
		// checked.
		m_ZoomIn.setSelected(doc.getZoomType() == AGraphDocument.s_ZOOM_IN);

		m_ZoomOut.setSelected(doc.getZoomType() == AGraphDocument.s_ZOOM_OUT);
		
		m_ZoomZone.setSelected(doc.getZoomType() == AGraphDocument.s_ZOOM_AREA);
		
		m_ZoomIn.setEnabled(hasPlot || doc.isZooming());
		
		m_ZoomOut.setEnabled(hasPlot || doc.isZooming());
		
		m_ZoomZone.setEnabled(hasPlot || doc.isZooming());

		m_ZoomReal.setEnabled(hasPlot || doc.isZooming());
		
		m_ZoomValue.setEnabled(hasPlot || doc.isZooming());
		
		// Without a plot, cursor zoom and centring also need the graph cursor to be visible; with
		// a plot they are always enabled.
		m_ZoomCursor.setEnabled(hasPlot || (doc.isZooming() && hasCursor));
		
		m_CenterCursor.setEnabled(hasPlot || (doc.isZooming() && hasCursor));
		
		m_Grid.setSelected(page.isGridVisible());

		m_CurveValue.setEnabled(hasPlot && hasCursor);

		//---------------------------------
		//UPDATE FOR SELECTION
		//---------------------------------
		boolean objSelect = ctrl.hasSelections();
		boolean plotSelect = ctrl.hasPlotSelected();

		m_Cut.setEnabled(objSelect);
		
		m_Copy.setEnabled(objSelect);
		
		m_Paste.setEnabled(PressePapier.containObjects());

		m_Export.setEnabled(true);
		
		m_Print.setEnabled(true);

		m_Property.setEnabled(true);

		// Grouping needs at least two selected items; Dissociate starts disabled and is enabled
		// below only when the current object selection is a group.
		m_Group.setEnabled(ctrl.getSelectedItemsCount() > 1);

		m_Dissoc.setEnabled(false);
		
		m_Delete.setText("Suppression de la sélection");
		
		m_Delete.setEnabled(objSelect);
		
		// The property item's label tells the user whether the dialog will cover the whole graph,
		// when nothing is selected, or the selected objects and plots.
		if (!objSelect && !plotSelect)
			m_Property.setText("Propriétés du graphique");
		else
		{
			if (objSelect)
			{
				m_Dissoc.setEnabled(context.selectionIsGroup());
			}
			
			m_Property.setText("Propriétés de la sélection");
		}

		//---------------------------------
		//UPDATE FOR PLOTS
		//---------------------------------
		m_GCursor.setSelected(context.isGraphCursorVisible());
		
		// The cursor submenu is emptied first and the graph cursor item put back at its top, so
		// the plot items built next always follow it.
		unbuildPlotMenu();

		m_Cursor.add(m_GCursor);

		// buildPlotMenu also resets m_PCursAct, so this call must come after the submenu is
		// emptied and before any plot item is clicked.
		IIterator iter = buildPlotMenu(doc);

		iter.start();

		// The separator is added only when the document has at least one plot, so a graph without
		// plots shows the graph cursor item alone.
		if(!iter.exhausted())
		{
			m_Cursor.addSeparator();
			
			while(!iter.exhausted())
			{
				m_Cursor.add((JCheckBoxMenuItem) iter.getItem());

				iter.next();
			}
		}
        
        // The scroll and synchro checkboxes mirror the document's scrolling property; each "both"
        // item is checked only when both axes are on.
        IProperty prop = doc.getPropertiesManager().getProperty(Graph2DPropertiesManager.s_SCROLLING);

		ScrollParameter param = (ScrollParameter)prop.getValue();

		m_HScroll.setSelected(param.isHScroll());

		m_VScroll.setSelected(param.isVScroll());

		m_BothScroll.setSelected(param.isHScroll() && param.isVScroll());

		m_HSynchro.setSelected(param.isHSynchro());

		m_VSynchro.setSelected(param.isVSynchro());

		m_BothSynchro.setSelected(param.isHSynchro() && param.isVSynchro());
	
		//---------------------------------
		//
		//---------------------------------		
		Graph2DConfigurator configurator = getConfigurator();
		
		// The configurator, if an ancestor provides one, runs last so it can change what was set
		// above.
		if (configurator != null)
			configurator.updatePopupMenu(this, getPopupMenu());		
	}
	//---------------------------------
	private IIterator buildPlotMenu(Graph2DDocument doc)
	{
		// Makes one checkbox item per plot, in plot-list order. Its command is the plot's
		// zero-based index as a string ("0", "1", ...), its check mark shows whether the plot's
		// cursors are visible, and its text colour is the plot pen colour. The commands are stored
		// in m_PCursAct so firePlotAction can tell these items from the others, and the items are
		// returned as an iterator for the caller to insert.
		m_PCursAct.clear();
		Array result = new Array();
		int index = 0;
		IIterator iter = doc.getPlotList();

		iter.start();
		
		while (!iter.exhausted())
		{
			JCheckBoxMenuItem item = new JCheckBoxMenuItem();
			Plot current = (Plot)iter.getItem();

			item.setText(current.getName());

			item.setSelected(current.isCursorShown());
						
			result.append(item);

			String cmd = ""+index;

			item.setActionCommand(cmd);
			item.addActionListener(this);
			item.setForeground(current.getRealStyle().getPen().getColor().convertToJava());

			m_PCursAct.append(cmd);
			index++;

			iter.next();
		}

		return result.getItems();
	}
	//---------------------------------
	private void unbuildPlotMenu()
	{
		// Removes every component of the cursor submenu, including the graph cursor item and any
		// separator; the cast fails for components that are not checkboxes, and the empty catch
		// lets those be removed without unhooking a listener.
		Component[] tab = m_Cursor.getPopupMenu().getComponents();
		int size = tab.length;

		for (int i = 0; i < size; i++)
		{
			Component comp = tab[i];
			try
			{
				((JCheckBoxMenuItem)comp).removeActionListener(this);
			}
			catch (ClassCastException e)
			{
				//Do Nothing!
			}

			m_Cursor.remove(comp);
		}

		// The loop also unhooked this panel from the graph cursor item, so the listener is put
		// back here.
		m_GCursor.addActionListener(this);
	}
	//---------------------------------
	public void firePlotAction(ActionEvent e)
	{
		// Acts only when the event's command is one of the plot indexes built by buildPlotMenu;
		// every other event passes through unchanged. This makes the cursor choice exclusive: with
		// three plots, checking the item "1" sets plot 1 to show its cursors and hides those of
		// plots 0 and 2, and unchecking it hides all three.
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		String ID = e.getActionCommand();

		if (m_PCursAct.hasItem(ID))
		{
			boolean flag = ((JCheckBoxMenuItem)e.getSource()).isSelected();
			int index = 0;
			// The command is known to be in m_PCursAct here, so it is a decimal index and parses
			// without error.
			int find = new Integer(ID);
			
			IIterator iter = doc.getPlotList();

			iter.start();

			while(!iter.exhausted())
			{
				Plot current = (Plot)iter.getItem();

				if (index == find)
					current.showCursors(flag);
				else
					current.showCursors(false);

				index++;

				iter.next();
			}
			
			doc.updateGraphic();
		}
	}
	//---------------------------------
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Single handler for every menu item wired to this panel, including the per-plot cursor
		// items. A plot item's numeric command matches no branch, so it reaches the superclass
		// handler, and firePlotAction at the end then applies it.
		String cmd = e.getActionCommand();
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		Graph2DContext context = (Graph2DContext)doc.getGraphManager().getContext();
		
		// && binds tighter than ||, so this reads (length over 4 and starts with "ZOOM_") or
		// "CENTER_CURSOR". The length test keeps substring(0, 5) from throwing on short commands
		// such as "GRID" or "CUT".
		if (cmd.length() > 4 && cmd.substring(0, "ZOOM_".length()).compareTo("ZOOM_") == 0 || cmd.equals("CENTER_CURSOR"))
			onZoomEvent(cmd);
		else if (cmd.compareTo("GRID") == 0)
			((GraphPage)doc.getGraphPage()).showGrid(m_Grid.isSelected());
		else if (cmd.compareTo("CURVE") == 0)
			getParentFrame().onCurveManaging();
		else if (cmd.compareTo("PASTE") == 0)
			doc.getGraphManager().paste();
		else if (cmd.compareTo("CUT") == 0)
			doc.getGraphManager().cut();
		else if (cmd.compareTo("COPY") == 0)
			doc.getGraphManager().copy();
		else if (cmd.compareTo("DELETE") == 0)
			onCommandDelete();
		else if (cmd.compareTo("PROPERTY") == 0)
			onCommandProperty();
		else if (cmd.compareTo("DISSOC") == 0)
			onCommandDissoc();
		else if (cmd.compareTo("GROUP") == 0)
			onCommandGroup();
		else if (cmd.compareTo("PRINT") == 0)
			doc.getGraphManager().print();
		else if (cmd.compareTo("GCURSORS") == 0)
			context.showGraphCursor(m_GCursor.isSelected());
		else if (cmd.compareTo("INSERT_RECTANGLE") == 0)
			onInsertObject(0);
		else if (cmd.compareTo("INSERT_ELLIPSE") == 0)
			onInsertObject(3);
		else if (cmd.compareTo("INSERT_LINE") == 0)
			onInsertObject(4);
		else if (cmd.compareTo("INSERT_ARROW") == 0)
			onInsertObject(5);
		else if (cmd.compareTo("INSERT_TEXT") == 0)
			onInsertObject(8);
		else if (cmd.compareTo("EXPORT") == 0)
			onExport();
		else if (cmd.compareTo("UNDO") == 0)
			onUndo();
		else if (cmd.compareTo("REDO") == 0)
			onRedo();
		else if (cmd.compareTo("CURVE_VALUES") == 0)
			doc.showValuesDialog();
		else
			super.actionPerformed(e);
		
		// The graphic is refreshed after every command here, before plot cursor changes are
		// applied, and firePlotAction refreshes again when it acts.
		doc.updateGraphic();
		
		firePlotAction(e);
	}
	//---------------------------------
	//OnInsetObject
	//---------------------------------
	public void onInsertObject(int mode)
	{
		// Ends whatever the controller is doing, picks a layout for the requested object type,
		// then switches the controller into its object-construction state and passes it the type
		// and layout. The object itself is drawn afterwards with the mouse.
		IVLGraphicPanel currentWnd = getParentFrame();
		GraphCtrl currentCtrl = null;
		GraphTools currentTool = null;
		IGraphDocument currentDoc = currentWnd.getDocument();

		if(currentWnd != null)
		{
			currentTool = (GraphTools) currentWnd.getDocument().getGraphicTools();
			currentCtrl = (GraphCtrl) currentTool.getGraphicCtrl();
						
			currentCtrl.endRunningState();
		}

		MetaDecoratorLayout layout = new MetaNullLayout();
		GraphObjectConstructState state = null;
		String image = "";
		JFileChooser jfc = new JFileChooser();
		// Starts as approved so every type except images goes ahead; only type 9 can change it,
		// through the file dialog.
		int reponse = JFileChooser.APPROVE_OPTION;

		// Object types: 0 rectangle, 3 ellipse, 4 line, 5 arrow, 8 text, 9 image
		switch(mode)
		{
			case 3:
				layout = new MetaEllipseLayout();
				break;
			case 0:
				layout = new MetaRectangleLayout();
				break;
			case 8:
				layout = new MetaTextLayout();
				break;
			case 4:
			case 5:
				layout = new MetaIndependantLayout();
				break;
			// For an image no layout is chosen, so the null layout stays; cancelling the file
			// dialog leaves the response unapproved, and then the construction state is never
			// entered.
			case 9:
				reponse = jfc.showOpenDialog(this);
				if (reponse == JFileChooser.APPROVE_OPTION)
					image = jfc.getSelectedFile().getAbsolutePath();
				break;
		}

		if (reponse == JFileChooser.APPROVE_OPTION)
		{
			// Switch the controller to the object construction state
			currentTool.onWndCommand(GraphCtrl.GR_MAKE_OBJECT_STATE);
			// The running state is read after the mode switch, on the assumption that the switch
			// made a GraphObjectConstructState current; otherwise the cast fails.
			state = (GraphObjectConstructState)currentCtrl.getRunningState();

			state.setObjectProperties(mode, layout);
			state.setImageName(image);
			currentDoc.getGraphPage().update();
		}
	}
	//---------------------------------
	protected void onZoomEvent(String zoomCmd)
	{
		// The three modal zoom items are toggles: after a click, a checked item starts its mode,
		// while an unchecked item turns the command into null, which onZoom reads as leaving every
		// zoom mode.
		if (zoomCmd.compareTo("ZOOM_IN") == 0)
			zoomCmd = m_ZoomIn.isSelected() ? zoomCmd : null;
		else if (zoomCmd.compareTo("ZOOM_OUT") == 0)
			zoomCmd = m_ZoomOut.isSelected() ? zoomCmd : null;
		else if (zoomCmd.compareTo("ZOOM_ZONE") == 0)
			zoomCmd = m_ZoomZone.isSelected() ? zoomCmd : null;

		onZoom(zoomCmd);
	}
	//---------------------------------
	public void onZoom(String zoomCmd)
	{
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();

		if (zoomCmd != null)
		{
			if (zoomCmd.compareTo("ZOOM_IN") == 0)
			{
				m_ZoomIn.setSelected(true);
				m_ZoomOut.setSelected(false);
				m_ZoomZone.setSelected(false);
				
				doc.startZoomIn();
			}
			else if (zoomCmd.compareTo("ZOOM_OUT") == 0)
			{
				m_ZoomIn.setSelected(false);
				m_ZoomOut.setSelected(true);
				m_ZoomZone.setSelected(false);
				
				doc.startZoomOut();
			}
			else if (zoomCmd.compareTo("ZOOM_ZONE") == 0)
			{
				m_ZoomOut.setSelected(false);
				m_ZoomIn.setSelected(false);
				m_ZoomZone.setSelected(true);

				doc.startZoomZone();
			}
			else if (zoomCmd.compareTo("ZOOM_CURSOR") == 0)
			{
				m_ZoomIn.setSelected(false);
				m_ZoomZone.setSelected(false);
				m_ZoomOut.setSelected(false);

				if (doc.isZooming())
					doc.stopZoomIn();

				doc.getGraphManager().zoomCursor();
			}
			else if (zoomCmd.compareTo("CENTER_CURSOR") == 0)
				doc.getGraphManager().centerCursor();
			else if (zoomCmd.compareTo("ZOOM_VALUE") == 0)
			{
				m_ZoomIn.setSelected(false);
				m_ZoomZone.setSelected(false);
				m_ZoomOut.setSelected(false);

				if (doc.isZooming())
					doc.stopZoomIn();

				((GraphPage)doc.getGraphPage()).zoomValues();
			}
			else if (zoomCmd.compareTo("ZOOM_REAL") == 0)
			{
				m_ZoomIn.setSelected(false);
				m_ZoomZone.setSelected(false);
				m_ZoomOut.setSelected(false);

				if (doc.isZooming())
					doc.stopZoomIn();

				doc.getGraphManager().zoomPlain();
			}
		}
		else
		{
			m_ZoomIn.setSelected(false);
			m_ZoomZone.setSelected(false);
			m_ZoomOut.setSelected(false);
			
			if (doc.isZooming())
				doc.stopZoomIn();
		}
	}
	//---------------------------------
	@Override
	public void update()
	{
		// windows du composant graphique
		Rectangle rect = getBounds();
		IBound wnd = new Bound(0.0, 0.0, rect.width, rect.height);
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		GraphPage page = (GraphPage)doc.getGraphPage();

		page.setWindowRect(wnd);
		page.setVisibleArea(wnd);

		// MAJ du layout de la figure
		page.recalcLayout(page.getWindowRect());
		page.updateScroll();
	}
	//---------------------------------
	@Override
	public void updateForScroll()
	{
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		
		// Runs only in "auto" scroll mode, in any letter case. It forces horizontal scrolling on,
		// keeps the vertical setting from the menu, and then lets the page scroll itself.
		if (doc.getScrollMode().compareToIgnoreCase("auto") == 0)
		{
			onScroll(true, m_VScroll.isSelected());

			((GraphPage)doc.getGraphPage()).autoScroll();
		}
	}
	//---------------------------------
	@Override
	public void paint(Graphics g)
	{
		// While printing, normal Swing painting is used and none of the steps below run.
		if (!isPrinting())
		{
			// On valide les liens d'ancrage entre les AObject
			validatePage();
			
			Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
			GraphPage page = (GraphPage)doc.getGraphPage();

			// On lance le dessin de la page
			if (page != null)
			{
				// The lock on the page keeps the offscreen image from being read while other code
				// that locks the same page is using it.
				synchronized (page)
				{
					// On dessine l'image a l'ecran
					GdImage gd = (GdImage)page.getGraphicDevice();

					if(gd.isOpen()==1){
						System.out.println("IVL:Graph2dPanel, le gd est ouvert");
					}

					Image image = gd.getImage();
					
					if (image != null)
						g.drawImage(image, 0, 0, this);
				}
			}

			// On dessine aussi les elements graphiques qui peuvent se trouver
			// dans le composant
			super.paintChildren(g);

			// setCommandIsUpdated(true) makes the next paint skip the main frame's command refresh
			// and clear the flag, so the refresh is skipped once rather than for good.
			if (!m_CommandIsUpdated && doc.hasRootFrame())
			{
				MainContext cxt = doc.getRootFrame().getMainContext();
				
				if (cxt != null && cxt.hasFrame())
					cxt.getFrame().getManager().updateCommands(doc);
			}
			else
				m_CommandIsUpdated = false;

			// Flushes the drawing so the copied image appears at once.
			getToolkit().sync();
		}
		else
			super.paint(g);
	}
	//---------------------------------	
	public void setCommandIsUpdated(boolean b)
	{
		m_CommandIsUpdated = b;
	}
	//---------------------------------
	public void onUndo()
	{
		getParentFrame().getDocument().getGraphManager().undo();
	}
	//---------------------------------
	public void onRedo()
	{
		getParentFrame().getDocument().getGraphManager().redo();
	}
	//---------------------------------
	//OnDelete
	//---------------------------------
	public void onCommandDelete()
	{
		// With nothing selected, Delete closes the whole graph through the root frame's parent
		// frame; otherwise it removes only the selection.
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();

		//Suppression de l'absence de selection.
		if (ctrl.getSelectedItemsCount() == 0)
			doc.getRootFrame().getParentFrame().onCloseGraph();
		else
		{
			// The delete action is recorded with the selected objects and the page before they are
			// removed, so undo can put them back.
			Action2D act = new Action2D(Action2D.s_ACTION_DELETE, ctrl.getSelectedObjects(), ctrl.getPage());

			doc.getGraphManager().getActionManager().addAction(act);
			doc.getGraphManager().removeSelection();
			doc.getGraphManager().onActivateGraph();
		}
	}
	//---------------------------------
	//OnProperty
	//---------------------------------
	public void onCommandProperty()
	{
		// The selection is saved before a dialog opens and restored afterwards, so the dialog can
		// change it while it is open without losing it.
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();

		((Graph2DManager)doc.getGraphManager()).saveSelection();
		
		GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();

		Array saveSel = ((Graph2DManager)doc.getGraphManager()).getSaveSelection();

		if (saveSel.getCount() == 0 && !ctrl.hasPlotSelected())
			doc.getPropertiesManager().showDialog(true);
		else
		{
			// Selected plots come first, then the saved objects; the combined list is what the
			// object property dialog edits.
			Array select = new Array();

			select.appends(ctrl.getPlotSelection());
			select.appends(saveSel.getItems());

			ObjectPropertiesManager mng = new ObjectPropertiesManager(doc, select.getItems());

			mng.showDialog(true);
		}
		
		((Graph2DManager)doc.getGraphManager()).replaceSelection();
	}
	//---------------------------------
	//OnGroup
	//---------------------------------
	protected void onCommandGroup()
	{
		// Wraps the selected objects in a new group, takes them out of the scene, adds the group
		// in their place, makes the group the only selection, redraws, and records the step for
		// undo.
		IGraphDocument doc = getParentFrame().getDocument();
		Graph2DManager manager = (Graph2DManager)doc.getGraphManager();
		GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();
		IIterator selection = ctrl.getSelectedObjects();

		//Groupe creation
		Group g = new Group();

		//Add objects
		g.addObjects(selection);
		// The selection iterator is rewound before it is walked a second time to remove the
		// objects from the scene.
		selection.start();
		
		//Objects remove from scène
		while(!selection.exhausted())
		{
			ctrl.getPage().getScene().remove((AObject)selection.getItem());

			selection.next();
		}

		//update selection and scène
		ctrl.clearSelections(true);
		// The scene gets the group only after the members are removed, so each object ends up in
		// the scene once, inside the group.
		ctrl.getPage().getScene().add(g);
		ctrl.addSelection(g);
		ctrl.redraw();
		ctrl.updateSelection(true);

		//Memory of the action (3: group action)
		Action2D act = new Action2D(Action2D.s_ACTION_GROUP, g, ctrl.getPage());
		
		manager.getActionManager().addAction(act);
	}
	//---------------------------------
	//OnDissoc
	//--------------------------------
	protected void onCommandDissoc()
	{
		// Takes the first selected object as a group, so this needs the selection to start with a
		// Group; the menu item is enabled only when the context reports the selection is a group.
		IGraphDocument doc = getParentFrame().getDocument();
		Graph2DManager manager = (Graph2DManager)doc.getGraphManager();

		GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();

		IIterator select = ctrl.getSelectedObjects();
		
		select.start();

		Group g = (Group)select.getItem();

		// The group is taken out of the scene, its members are put back, and they become the new
		// selection; the group object is kept in the undo action so the grouping can be restored.
		ctrl.getPage().getScene().remove(g);
		ctrl.getPage().getScene().addObjects(g.getItems());
		ctrl.clearSelections(true);
		ctrl.addSelections(g.getItems());
		ctrl.updateSelection(true);

		Action2D act = new Action2D(Action2D.s_ACTION_DISSOC, g, ctrl.getPage());
		
		manager.getActionManager().addAction(act);
	}
	//---------------------------------
	@Override
	public void forwardAction(int actionType, String param)
	{
		// Lets the parent frame trigger the menu's operations by action type, with param holding
		// any argument. Zoom is the only case that skips the final graphic refresh, because onZoom
		// updates the view itself. Unknown types go to the superclass.
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();
		GraphPage page;
		boolean updateG = true;

		switch(actionType)
		{
			case IVLGraphicFrame.s_ZOOM_ACTION: // zoom
				onZoom(param);
				updateG = false;
				break;
			case IVLGraphicFrame.s_INSERT_OBJECT_ACTION: // insert object
				// param must be the decimal object type from the insertion list, for example "4"
				// for a line; text that is not a number makes parseInt throw
				// NumberFormatException.
				onInsertObject(Integer.parseInt(param));
				break;
			case IVLGraphicFrame.s_UNDO_ACTION: // undo
				onUndo();
				break;
			case IVLGraphicFrame.s_REDO_ACTION: // redo
				onRedo();
				break;
			case IVLGraphicFrame.s_COPY_ACTION: // copy
				doc.getGraphManager().copy();
				break;
			case IVLGraphicFrame.s_PASTE_ACTION: // paste
				doc.getGraphManager().paste();
				break;
			case IVLGraphicFrame.s_CUT_ACTION: // cut
				doc.getGraphManager().cut();
				break;
			case IVLGraphicFrame.s_INSERT_CURVE_ACTION: // curves
				getParentFrame().onCurveManaging();
				break;
			case IVLGraphicFrame.s_GRID_ACTION: // grid
				page = (GraphPage)doc.getGraphPage();
				// The grid is shown only when param is exactly "true" in lower case; any other
				// text, "TRUE" included, hides it.
				boolean flag = Boolean.TRUE.toString().compareTo(param) == 0;
				page.showGrid(flag);
				break;
			case IVLGraphicFrame.s_GRAPH_PROPERTY_ACTION: // graph properties
				doc.getPropertiesManager().showDialog(true);
				break;
			case IVLGraphicFrame.s_EXPORT_ACTION: // export
				onExport();
				break;
			case IVLGraphicFrame.s_CURVE_VALUES_ACTION: // curve values
				doc.showValuesDialog();
				break;
			case IVLGraphicFrame.s_SELECTION_PROPERTY_ACTION: // selection properties
				((Graph2DManager)doc.getGraphManager()).saveSelection();
		
				GraphCtrl ctrl = (GraphCtrl)doc.getGraphicTools().getController();
					
				Array saveSel = ((Graph2DManager)doc.getGraphManager()).getSaveSelection();
				
				// Unlike the menu's property command, this opens no dialog when nothing is
				// selected; the graph-wide dialog has its own action type.
				if (saveSel.getCount() > 0 || ctrl.hasPlotSelected())
				{
					Array select = new Array();
					
					select.appends(ctrl.getPlotSelection());
					select.appends(saveSel.getItems());
					
					ObjectPropertiesManager mng = new ObjectPropertiesManager(doc, select.getItems());
					
					mng.showDialog(true);
				}
				
				((Graph2DManager)doc.getGraphManager()).replaceSelection();
				break;
			case IVLGraphicFrame.s_PRINT_ACTION: // print
				doc.getGraphManager().print();
				break;
			default:
				super.forwardAction(actionType, param);
				break;
		}

		if (updateG)
			doc.updateGraphic();
	}
	//---------------------------------
	public void onSynchro(boolean hSynchro, boolean vSynchro)
	{
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();

		m_HSynchro.setSelected(hSynchro);

		m_VSynchro.setSelected(vSynchro);

		m_BothSynchro.setSelected(hSynchro && vSynchro);

		IProperty prop = doc.getPropertiesManager().getProperty(Graph2DPropertiesManager.s_SCROLLING);

		ScrollParameter param = (ScrollParameter)prop.getValue();

		param.setHSynchro(hSynchro);
		param.setVSynchro(vSynchro);

		prop.setValue(param);
		
		doc.getPropertiesManager().applyPropertiesChange(true);
	}
	//---------------------------------
	public void onScroll(boolean hScroll, boolean vScroll)
	{
		Graph2DDocument doc = (Graph2DDocument)getParentFrame().getDocument();

		m_HScroll.setSelected(hScroll);

		m_VScroll.setSelected(vScroll);

		m_BothScroll.setSelected(hScroll && vScroll);

		IProperty prop = doc.getPropertiesManager().getProperty(Graph2DPropertiesManager.s_SCROLLING);

		ScrollParameter param = (ScrollParameter)prop.getValue();

		param.setHScroll(hScroll);
		param.setVScroll(vScroll);

		prop.setValue(param);

		doc.getPropertiesManager().applyPropertiesChange(true);
	}
	//---------------------------------
	@Override
	public void setTitle(String title)
	{
		// The new title is also written into the graph-title property, so the properties dialog
		// shows the same text as the panel.
		super.setTitle(title);

		Graph2DPropertiesManager mng = (Graph2DPropertiesManager)getParentFrame().getDocument().getPropertiesManager();

		mng.getProperty(Graph2DPropertiesManager.s_GRAPH_TITLE).setValue(title);
	}
	//---------------------------------
	public Graph2DConfigurator getConfigurator()
	{
		// Walks up the Swing parent chain starting from this panel and returns the first
		// Graph2DConfigurator found, or null when none of the ancestors is one.
		Graph2DConfigurator result = null;
		Component parent = this;

		while (result == null && parent != null)
		{
			if (parent instanceof Graph2DConfigurator)
				result = ((Graph2DConfigurator)parent);
			else
				parent = parent.getParent();
		}

		return result;
	}
	//---------------------------------
	// ATTRIBUTES
	//---------------------------------
	//Copy elements;
	private JMenuItem m_Paste = new JMenuItem("Coller");
	private JMenuItem m_Cut = new JMenuItem("Couper");
	private JMenuItem m_Copy = new JMenuItem("Copier");

	//Cursors Management
	private JMenu m_Cursor = new JMenu("Curseurs");
	private JMenu m_Zoom = new JMenu("Zooms");
	private JMenu m_Objects = new JMenu("Insertion d'objets");

	private JCheckBoxMenuItem m_GCursor = new JCheckBoxMenuItem("Afficher les curseurs du graphique", false);
	private JCheckBoxMenuItem m_Grid = new JCheckBoxMenuItem("Afficher grille", false);

	//Scroll Management
	private JMenu m_ScrollWindow = new JMenu(s_SCROLL_WINDOWS_TEXT);
	private JMenu m_Scroll = new JMenu("Défilement");

	private JCheckBoxMenuItem m_HScroll = new JCheckBoxMenuItem("Horizontal");
	private JCheckBoxMenuItem m_VScroll = new JCheckBoxMenuItem("Vertical");
	private JCheckBoxMenuItem m_BothScroll = new JCheckBoxMenuItem("Les deux");

	//Synchro Management
	private JMenu m_Synchro = new JMenu("Synchronisation");
	
	private JCheckBoxMenuItem m_HSynchro = new JCheckBoxMenuItem("Horizontal");
	private JCheckBoxMenuItem m_VSynchro = new JCheckBoxMenuItem("Vertical");
	private JCheckBoxMenuItem m_BothSynchro = new JCheckBoxMenuItem("Les deux");

	//Zoom Managment;
	private JCheckBoxMenuItem m_ZoomZone = new JCheckBoxMenuItem("Zoom zone");
	private JCheckBoxMenuItem m_ZoomIn = new JCheckBoxMenuItem("Zoom avant");
	private JCheckBoxMenuItem m_ZoomOut = new JCheckBoxMenuItem("Zoom arrière");
	
	private JMenuItem m_ZoomCursor = new JMenuItem("Zoom curseurs");
	private JMenuItem m_ZoomValue = new JMenuItem("Zoom valeurs...");
	private JMenuItem m_ZoomReal = new JMenuItem("Pleine échelle");
	private JMenuItem m_CurveValue = new JMenuItem("Valeurs courbes");
	private JMenuItem m_CenterCursor = new JMenuItem("Centrer les curseurs");

	//Objects Drawing
	private JMenuItem m_InsertRectangle = new JMenuItem("Rectangle");
	private JMenuItem m_InsertEllipse = new JMenuItem("Ellipse");
	private JMenuItem m_InsertLine = new JMenuItem("Ligne");
	private JMenuItem m_InsertArrow = new JMenuItem("Fleche");
	private JMenuItem m_InsertText = new JMenuItem("Texte");

	private JMenuItem m_Undo = new JMenuItem("Annuler", IconManager.getIcon(IVLGraphicPanel.s_UndoName));
	private JMenuItem m_Redo = new JMenuItem("Refaire", IconManager.getIcon(IVLGraphicPanel.s_RedoName));
	private JMenuItem m_Curve = new JMenuItem("Gestion des courbes...");
	private JMenuItem m_Group = new JMenuItem("Grouper");
	private JMenuItem m_Dissoc = new JMenuItem("Dissocier");
	private JMenuItem m_Delete = new JMenuItem("Supprimer");
	private JMenuItem m_Export = new JMenuItem("Exporter");
	private JMenuItem m_Print = new JMenuItem("Imprimer");
	private JMenuItem m_Property = new JMenuItem("Propriétés...");

	/**
	 * Commands of the plot cursor items built by buildPlotMenu, as decimal index strings; it is
	 * cleared and refilled on each menu update.
	 */
	private Array m_PCursAct = new Array();
	
	/**
	 * When true, the next paint skips the main frame's command refresh and resets the flag.
	 */
	private boolean m_CommandIsUpdated = false;
	//---------------------------------
	
	public class ScrollListener implements ActionListener
	{
		//---------------------------------
		// ATTRIBUTES
		//---------------------------------
		public static final String s_HSCROLL = "HSCROLL";
		public static final String s_VSCROLL = "VSCROLL";
		public static final String s_BOTHSCROLL = "BOTHSCROLL";
		public static final String s_HSYNCHRO = "HSYNCHRO";
		public static final String s_VSYNCHRO = "VSYNCHRO";
		public static final String s_BOTHSYNCHRO = "BOTHSYNCHRO";
		//---------------------------------
		// METHODS
		//---------------------------------
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			// Every item wired to this listener is a JCheckBoxMenuItem, so the cast holds for
			// every event it receives.
			boolean sel = ((JCheckBoxMenuItem)e.getSource()).isSelected();
			
			if (cmd.compareTo(s_HSCROLL) == 0)
				onScroll(sel, m_VScroll.isSelected());
			else if (cmd.compareTo(s_VSCROLL) == 0)
				onScroll(m_HScroll.isSelected(), sel);
			else if (cmd.compareTo(s_BOTHSCROLL) == 0)
				onScroll(sel, sel);
			else if (cmd.compareTo(s_HSYNCHRO) == 0)
				onSynchro(sel, m_VSynchro.isSelected());
			else if (cmd.compareTo(s_VSYNCHRO) == 0)
				onSynchro(m_HSynchro.isSelected(), sel);
			else if (cmd.compareTo(s_BOTHSYNCHRO) == 0)
				onSynchro(sel, sel);
		}
		//---------------------------------
	}
}
