/*
 * Base graph document that holds the references a graph view needs: root panel, view, properties
 * manager, graphic tools, graph manager and graph page, each reachable through get, set and has
 * methods, plus a list of page scroll listeners. initGraphicTool builds the event tools from the
 * view and the page, so both must be set before it runs, and the zoom start and stop methods then
 * rely on those tools and their controller. initialize and generate read and write the properties
 * and the page as child nodes of a serialized tree. The plot methods here do nothing or report an
 * empty list, and Graph2DDocument overrides them. deleteDocument releases the tools and sets every
 * reference to null, so later calls that reach these fields find null.
 */
package com.renrirex.ivl.ihm.graph.document;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.EvtTools;
import com.renrirex.framework.mvc.stateController.GraphicTools;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.ihm.components.View2DTreeNode;
import com.renrirex.ivl.ihm.components.scrollwindow.IPageScrollListener;
import com.renrirex.ivl.ihm.components.scrollwindow.PageScrollEvent;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.IGraphCtrl;
import com.renrirex.ivl.ihm.graph.manager.AGraphPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.IGraphManager;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Cursor;
import java.awt.Graphics;
import java.util.ArrayList;

public abstract class AGraphDocument extends View2DTreeNode implements IGraphDocument
{
    /**
     * Stores the frame and creates the scroll listener list; the view, page, managers and tools
     * stay null until set, so hasRootFrame is the only has method that can return true at this
     * point.
     */
    public AGraphDocument(IVLGraphicPanel frame)
    {
        setRootFrame(frame);
        m_ScrollListener = new ArrayList();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setRootFrame(com.renrirex.ivl.ihm.frame.IVLGraphicPanel)
     */
    public void setRootFrame(IVLGraphicPanel root)
    {
        m_RootFrame = root;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getRootFrame()
     */
    public IVLGraphicPanel getRootFrame()
    {
        return m_RootFrame;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasRootFrame()
     */
    public boolean hasRootFrame()
    {
        return (m_RootFrame != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setView(com.renrirex.ivl.ihm.graph.pane.IGraphPanel)
     */
    public void setView(IGraphPanel view)
    {
        m_View = view;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getView()
     */
    public IGraphPanel getView()
    {
        return m_View;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasView()
     */
    public boolean hasView()
    {
        return (m_View != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setPropertiesManager(com.renrirex.ivl.ihm.graph.manager.AGraphPropertiesManager)
     */
    public void setPropertiesManager(AGraphPropertiesManager manager)
    {
        m_Properties = manager;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getPropertiesManager()
     */
    public AGraphPropertiesManager getPropertiesManager()
    {
        return m_Properties;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasPropertiesManager()
     */
    public boolean hasPropertiesManager()
    {
        return (m_Properties != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setGraphicTools(com.renrirex.framework.mvc.stateController.EvtTools)
     */
    public void setGraphicTools(EvtTools tools)
    {
        m_GraphTool = tools;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getGraphicTools()
     */
    public EvtTools getGraphicTools()
    {
        return m_GraphTool;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasGraphicTools()
     */
    public boolean hasGraphicTools()
    {
        return (m_GraphTool != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#initGraphicTool()
     */
    public void initGraphicTool()
    {
        // Casts the view to AGraphPanel and reads the current page, so setView and setGraphPage
        // must already have been called; a new GraphCtrl becomes the controller, which the zoom
        // methods later cast to IGraphCtrl.
        setGraphicTools(new GraphTools((AGraphPanel)getView(), getGraphPage()));
        getGraphicTools().setController(new GraphCtrl());

        // A null root frame or a null top-level ancestor shows up as a NullPointerException, which
        // is swallowed: the tools stay installed but are not registered for key events.
        try
        {
            // ajout du listener
            getRootFrame().getTopLevelAncestor().addKeyListener(getGraphicTools());
        }
        catch(java.lang.NullPointerException exc)
        {
            // ok
        }
    }

    /**
     * Removes the tools from the top-level ancestor's key listeners and clears their controller;
     * if any step throws, the trace is printed and the remaining steps are skipped, so m_GraphTool
     * can stay set.
     */
    public void deleteGraphicTool()
    {
        if (m_GraphTool != null)
        {
            try
            {
                getRootFrame().getTopLevelAncestor().removeKeyListener(getGraphicTools());
                m_GraphTool.setController(null);
                m_GraphTool = null;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#initGraphicConfiguration(java.awt.Graphics)
     */
    public void initGraphicConfiguration(Graphics g)
    {
        // Only the properties are applied here, with true as argument; Graph2DDocument calls this
        // last, after attaching its devices and creating its tools.
        if (hasPropertiesManager())
        {
            getPropertiesManager().applyPropertiesChange(true);
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setGraphPage(com.renrirex.ivl.core.graphic.page.IGraphicPage)
     */
    public void setGraphPage(IGraphicPage page)
    {
    	m_GraphPage = page;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getGraphPage()
     */
    public IGraphicPage getGraphPage()
    {
        return m_GraphPage;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasGraphPage()
     */
    public boolean hasGraphPage()
    {
        return (m_GraphPage != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setGraphManager(com.renrirex.ivl.ihm.graph.manager.IGraphManager)
     */
    public void setGraphManager(IGraphManager manager)
    {
        m_GraphManager = manager;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getGraphManager()
     */
    public IGraphManager getGraphManager()
    {
        return m_GraphManager;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#hasGraphManager()
     */
    public boolean hasGraphManager()
    {
        return (m_GraphManager != null);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#buildTree()
     */
    public void buildTree()
    {

    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#addPlotToAxis(com.renrirex.ivl.core.graphic.plot.IPlot, com.renrirex.ivl.core.graphic.IAxis)
     */
    public void addPlotToAxis(IPlot plot, IAxis axis)
    {

    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getPlotList()
     */
    public IIterator getPlotList()
    {
        // The base document holds no plots, so this iterates over a fresh empty Array, matching
        // getPlotCount's answer of 0.
        Array tmp = new Array();
        return tmp.getItems();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#getPlotCount()
     */
    public int getPlotCount()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#removePlotToAxis(com.renrirex.ivl.core.graphic.plot.IPlot, com.renrirex.ivl.core.graphic.IAxis)
     */
    public void removePlotToAxis(IPlot plot, IAxis axis)
    {

    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#setGridVisible(boolean)
     */
    public void setGridVisible(boolean b)
    {
        // Without a page the grid setting is dropped, but updateGraphic still runs.
        if (hasGraphPage())
        {
            getGraphPage().showGrid(b);
        }
        updateGraphic();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#isGridVisible()
     */
    public boolean isGridVisible()
    {
        // A document with no page reports the grid as hidden.
        boolean result = hasGraphPage();
        if (result)
        {
            result = getGraphPage().isGridVisible();
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#startZoomIn()
     */
    public void startZoomIn()
    {
        // The zoom type is set before the controller's running state is ended, so isZooming
        // already returns true during endRunningState; the stop methods work the other way round
        // and clear the type last.
        setZoomType(s_ZOOM_IN);
    	((GraphicTools)getGraphicTools()).getWnd().setCursor(IVLGraphicPanel.s_ZOOMIN_CURSOR);
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#stopZoomIn()
     */
    public void stopZoomIn()
    {
		((GraphicTools)getGraphicTools()).getWnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
		setZoomType(s_ZOOM_NONE);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#startZoomOut()
     */
    public void startZoomOut()
    {
        setZoomType(s_ZOOM_OUT);
    	((GraphicTools)getGraphicTools()).getWnd().setCursor(IVLGraphicPanel.s_ZOOMOUT_CURSOR);
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#stopZoomOut()
     */
    public void stopZoomOut()
    {
		((GraphicTools)getGraphicTools()).getWnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
		setZoomType(s_ZOOM_NONE);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#startZoomZone()
     */
    public void startZoomZone()
    {
        // Area zoom keeps the default cursor, while zoom in and zoom out switch to the panel's
        // zoom cursors.
        setZoomType(s_ZOOM_AREA);
		((GraphicTools)getGraphicTools()).getWnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#stopZoomZone()
     */
    public void stopZoomZone()
    {
		((GraphicTools)getGraphicTools()).getWnd().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		((IGraphCtrl)(getGraphicTools().getController())).endRunningState();
		setZoomType(s_ZOOM_NONE);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#isZooming()
     */
    public boolean isZooming()
    {
        return (getZoomType() != s_ZOOM_NONE);
    }

    /**
     * Any int is stored without a range check, and isZooming treats every value except s_ZOOM_NONE
     * as an active zoom.
     */
    public void setZoomType(int type)
    {
        m_ZoomType = type;
    }

    public int getZoomType()
    {
        return m_ZoomType;
    }

    /**
     * Holds one of the s_ZOOM_ constants and starts at none.
     */
    private int m_ZoomType = s_ZOOM_NONE;


	/**
	 * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#isScrollable()
	 */
	public boolean isScrollable()
	{
		// Base documents do not scroll; Graph2DDocument overrides this to return true.
		return false;
	}

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#deleteDocument()
     */
    public void deleteDocument()
    {
        // The tools are released first because deleteGraphicTool still needs the root frame to
        // remove the key listener; the page is told to delete itself before its reference is
        // dropped, and the listener list is emptied and then released.
        deleteGraphicTool();
        m_Properties = null;
        m_View = null;
        m_RootFrame = null;
        m_GraphManager = null;
        m_GraphPage.deleteGraphicPage();
        m_GraphPage = null;
        m_ScrollListener.clear();
        m_ScrollListener = null;
    }

    /* (non-Javadoc)
     * @see com.renrirex.serialization.tree.IInitializableNode#initialize(com.renrirex.serialization.tree.ObjectNode, java.lang.Object)
     */
    public void initialize(ObjectNode node, Object parent)
    {
        ObjectNode temp = null;
        // Children are matched by exact name: GRAPH_PROPERTIES goes to the properties manager and
        // PAGE_GRAPHIQUE goes to the page with this document as parent, other names are ignored,
        // and both targets must already be set.
        IIterator iter = node.getChildren().getItems();

        for (iter.start(); !iter.exhausted(); iter.next())
        {
            temp = (ObjectNode)iter.getItem();
            if (temp.getName().compareTo("GRAPH_PROPERTIES") == 0)
            {
                getPropertiesManager().loadFromObjectNode(temp);
            }
            else if (temp.getName().compareTo("PAGE_GRAPHIQUE") == 0)
            {
                getGraphPage().initialize(temp, this);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.serialization.tree.IInitializableNode#generate()
     */
    public ObjectNode generate()
    {
        ObjectNode result = new ObjectNode();
        ObjectNode node = null;

        // The result has an empty property array and two children in this order: a copy of the
        // saved properties renamed GRAPH_PROPERTIES, which is the name initialize looks for,
        // followed by the page's own generated node.
        result.setName("GRAPH_DOCUMENT");
        result.setProperties(new Array());
        result.setChildren(new Array());

        node = new ObjectNode();
        node.copy(getPropertiesManager().saveToObjectNode());
        node.setName("GRAPH_PROPERTIES");
        result.getChildren().append(node);

        result.getChildren().append(getGraphPage().generate());

        return result;
    }

    private IVLGraphicPanel m_RootFrame = null;
    private AGraphPropertiesManager m_Properties = null;
    private EvtTools m_GraphTool = null;
    private IGraphManager m_GraphManager = null;
    private IGraphicPage m_GraphPage = null;
    private IGraphPanel m_View = null;
    /**
     * Listeners are kept in insertion order.
     */
    private ArrayList m_ScrollListener = null;

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#addPageScrollListener(com.renrirex.ivl.ihm.components.scrollwindow.IPageScrollListener)
     */
    public void addPageScrollListener(IPageScrollListener listener)
    {
        // Adding a listener that is already present leaves the list unchanged, so each listener is
        // notified at most once per change.
        if (!m_ScrollListener.contains(listener))
        {
            m_ScrollListener.add(listener);
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#removePageScrollListener(com.renrirex.ivl.ihm.components.scrollwindow.IPageScrollListener)
     */
    public void removePageScrollListener(IPageScrollListener listener)
    {
        if (m_ScrollListener.contains(listener))
        {
            m_ScrollListener.remove(listener);
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#firePageChange(com.renrirex.graphic.core.IBound, com.renrirex.graphic.core.IBound)
     */
    public void firePageChange(IBound bndRef, IBound bndVal)
    {
        PageScrollEvent evt = null;

        // Listeners are copied to an array first, so a listener that adds or removes listeners
        // inside scrollPerformed does not disturb this loop; each listener gets its own
        // PageScrollEvent carrying the same two bounds.
        Object[] listeners = m_ScrollListener.toArray();
        int length = listeners.length;
        for (int i = 0; i < length; i++)
        {
            evt = new PageScrollEvent(this, bndRef, bndVal);
            ((IPageScrollListener)listeners[i]).scrollPerformed(evt);
        }
    }

	/* (non-Javadoc)
	 * @see com.renrirex.ivl.ihm.graph.document.IGraphDocument#applyScroll(com.renrirex.graphic.core.VPoint)
	 */
	public void applyScroll(VPoint pt)
	{
		
	}

    /**
     * Zoom modes stored in m_ZoomType; s_ZOOM_NONE is the only value that means no zoom is active.
     */
    public static final int s_ZOOM_NONE = 0;
    public static final int s_ZOOM_AREA = 1;
    public static final int s_ZOOM_IN = 2;
    public static final int s_ZOOM_OUT = 3;
}
