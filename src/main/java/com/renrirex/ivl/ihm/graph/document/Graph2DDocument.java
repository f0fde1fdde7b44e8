/*
 * Two-dimensional graph document that builds its page with one abscissa axis and one ordinate
 * axis, attaches plots to ordinate axes with cycling styles, and keeps its own list of the
 * attached plots. The constructor wires the properties manager, the graph manager and a
 * Graph2DPanel view, but the graph page must be set before create(), which also makes the plot
 * list that addPlotToList and getPlotList use. initGraphicConfiguration attaches the page's
 * drawing devices to the view before it creates the graphic tools. The zoom overrides add a
 * controller state command to the base zoom handling. A single style index, m_ColorInd, is shared
 * by nextColor and applyNextStyle.
 */
package com.renrirex.ivl.ihm.graph.document;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.axis.tools.AxisBuilder;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.ihm.components.View2DTreeNode;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.manager.Graph2DManager;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.properties.PlotColorProperty;
import com.renrirex.uid.UIDManager;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;

public class Graph2DDocument extends AGraphDocument
{
    public Graph2DDocument(IVLGraphicPanel frame)
    {
        super(frame);
        // Both managers receive this document and the view is a fresh Graph2DPanel; the graph page
        // is left unset here.
        setPropertiesManager(new Graph2DPropertiesManager(this));
        setGraphManager(new Graph2DManager(this));
        setView(new Graph2DPanel());
    }

    public String toString()
    {
        // If the tree node's own text is null, this falls back to the class name followed by @ and
        // the hexadecimal hash code.
        String result = super.toString();
        if (result == null)
        {
            result = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }

        return result;
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#create()
     */
    public void create()
    {
        // Order matters: the view panel and the page exist before any axis is added, the abscissa
        // is added before the ordinate, and the properties are applied with false only after the
        // graph manager has been created.
        getView().makePanel(getRootFrame());
        getGraphPage().create();
        addAxis(new PageAxis(AxisBuilder.createAbscisse("")));
        addAxis(new PageAxis(AxisBuilder.createOrdonnee("")));
        getGraphManager().create();
        getPropertiesManager().applyPropertiesChange(false);
        m_Plots = new Array();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#buildTree()
     */
    public void buildTree()
    {
        // Rebuilds the tree from scratch: the page is this node's user object, the abscissa is the
        // first child, and each ordinate becomes a child holding one node per IPlot in its plot
        // page scene, skipping other scene items.
        removeAllChildren();
        GraphPage page = (GraphPage)getGraphPage();
        setUserObject(page);
        add( new View2DTreeNode(page.getAbscisses()));
        if (page.hasOrdonnees())
        {
            IIterator iter = page.getOrdonnees().getItems();
            for(iter.start(); !iter.exhausted(); iter.next())
            {
                IAxis tmp = (IAxis)iter.getItem();
                View2DTreeNode vtn = new View2DTreeNode(tmp);
                Scene scene = ((PageAxis)tmp).getPlotPage().getPage().getScene();
                IIterator parcours = scene.getItems();
                for(parcours.start(); !parcours.exhausted(); parcours.next())
                {
                    if (parcours.getItem() instanceof IPlot)
                    {
                        vtn.add(new View2DTreeNode((IPlot)parcours.getItem()));
                    }
                }
                add(vtn);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#addPlotToAxis(com.renrirex.ivl.core.graphic.plot.IPlot, com.renrirex.ivl.core.graphic.IAxis)
     */
    public void addPlotToAxis(IPlot plot, IAxis axis)
    {
        PageAxis cible = (PageAxis)axis;
        Plot data = (Plot)plot;
        GraphPage page = (GraphPage)getGraphPage();
        // The plot is marked used and added to the main context only when the context does not
        // already hold it, so repeated calls do not add it to the context twice.
        data.setUsed(true);

        if (!getRootFrame().getMainContext().containsPlot(plot))
        {
            getRootFrame().getMainContext().addPlot(plot);
        }

        // A null axis means the first ordinate of the page.
        if (cible == null)
        {
            cible = (PageAxis)((GraphPage)getGraphPage()).getOrdonnees().getItem(0);
        }

        // Applying the style advances the shared style index, so each added plot takes the next
        // style entry.
        applyNextStyle(data);
        data.setPageAxis(cible);
        // The abscissa range comes from the page group when it defines one, and otherwise from the
        // plot's own extremal values; for example, a plot spanning 0 to 10 with no group range
        // sets the scale to 0..10.
        double[] XValues = ((PageGroup)page.getAbscisses().getPlotPage().getPage()).defineXValues();
        if (XValues != null)
        {
            page.getAbscisses().getScale().set(XValues[0], XValues[1], 1.0);
            page.getAbscisses().getScale().update();
        }
        else
        {
            page.getAbscisses().getScale().set(data.getExtremalValues()[0], data.getExtremalValues()[1], 1.0);
            page.getAbscisses().getScale().update();
        }

        ((PageGroup)page.getAbscisses().getPlotPage().getPage()).zoomPlain(cible);
        // All axes are updated only when the range came from the page group.
        if (XValues != null)
        {
            ((PageGroup)page.getAbscisses().getPlotPage().getPage()).updateAllAxis();
        }

        // The plot is appended without a duplicate check.
        addPlotToList(plot);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#removePlotToAxis(com.renrirex.ivl.core.graphic.plot.IPlot, com.renrirex.ivl.core.graphic.IAxis)
     */
    public void removePlotToAxis(IPlot plot, IAxis axis)
    {
        // Removes the plot from the document list and from the given axis's scene, then sets its
        // parent UID to -1 and marks it unused, undoing addPlotToAxis.
        Plot p = (Plot)plot;
        m_Plots.removeItem(p);
        Page page = ((PageAxis)axis).getPlotPage().getPage();
        /* remove de la scene dans la page de tracé */
        page.getScene().remove(p);
        p.setParentUID(-1);
        plot.setUsed(false);
    }

    public void removeAllPlots()
    {
        // Only the document's list is emptied; the plots stay in the axis scenes and keep their
        // used flag.
        m_Plots.clear();
    }

    public void addAxis(PageAxis axis)
    {
        Graph2DPropertiesManager manager = null;

        // Without a page the axis is neither added to a page nor given properties.
        if (hasGraphPage())
        {
            ((GraphPage)getGraphPage()).addAxis(axis, axis.getType());
            manager = (Graph2DPropertiesManager)getPropertiesManager();
            // type 1: ordonnee
            if (axis.getType() == 1)
            {
                // The count is read after the page has taken the axis, so with two ordinates in
                // the list the key is ORD2.
                String key = s_DEFAULT_KEY;
                key += ((GraphPage)getGraphPage()).getOrdonnees().getCount();
                manager.addOrdonneeProperty(key, axis);
                axis.initVisibleArea();
            }
            else
            {
                // Abscissa branch: the visible area starts as the whole window rectangle, and the
                // abscissa title property takes the axis title.
                Page page = axis.getPlotPage().getPage();

                // On initialise la zone visible de la page.
                page.setVisibleArea(page.getWindowRect());

                manager.getProperty(Graph2DPropertiesManager.s_ABSCISSE_TITLE).setValue(axis.getTitle());
            }
        }

        // Every axis is registered with the view's parent frame, whether or not a page exists.
        UIDManager.register(getView().getParentFrame(), axis);
    }

    public void removeAxis(IAxis axis)
    {
        // Scene items are copied into an Array before any removal, because removePlotToAxis
        // removes items from this same scene while the loop runs.
        Scene scene = ((PageAxis)axis).getPlotPage().getPage().getScene();
        Array elems = new Array();
        elems.appends(scene.getItems());
        for (int i = 0; i < elems.getCount(); i++)
        {
            if (elems.getItem(i) instanceof IPlot)
            {
                removePlotToAxis((IPlot)elems.getItem(i), axis);
            }
        }

        /* suppression de la page de trace */
        Scene gpScene = ((GraphPage)getGraphPage()).getScene();
        // Once its plots are gone, the axis's plot page leaves the page scene and the axis leaves
        // the ordinate list.
        gpScene.remove(((PageAxis)axis).getPlotPage());
        ((GraphPage)getGraphPage()).getOrdonnees().remove(axis);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#getPlotList()
     */
    public IIterator getPlotList()
    {
        return m_Plots.getItems();
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#getPlotCount()
     */
    public int getPlotCount()
    {
        // Returns zero before create() has made the list and after deleteDocument has dropped it.
        int result = 0;

        if (m_Plots != null)
        {
            result = m_Plots.getCount();
        }

        return result;
    }

    public void addPlotToList(IPlot p)
    {
        m_Plots.append(p);
    }

    public Color nextColor()
    {
        IProperty property = getPropertiesManager().getProperty(Graph2DPropertiesManager.s_PLOT_STYLES);
        PlotColorProperty value = (PlotColorProperty)property.getValue();
        int size = value.getSize();
        // The index wraps modulo the number of style entries; for example, with 4 entries the
        // sixth call (index 5) returns entry 1, so the list must not be empty.
        Color result = value.getColor(m_ColorInd % size);
        m_ColorInd++;
        return result;
    }

    public void resetColor()
    {
        // Shares m_ColorInd with applyNextStyle, so resetting colours also resets styles;
        // resetStyle does the same thing.
        m_ColorInd = 0;
    }

    public void applyNextStyle(Plot plot)
    {
        IProperty property = getPropertiesManager().getProperty(Graph2DPropertiesManager.s_PLOT_STYLES);
        PlotColorProperty value = (PlotColorProperty)property.getValue();
        int size = value.getSize();

        // The colour, line type and marker all come from the same entry, and the style is set back
        // on the plot after its pen has been changed in place.
        Pen pPen = plot.getRealStyle().getPenRef();
        pPen.setColor(value.getColor(m_ColorInd % size));
        pPen.setType(value.getPlotType(m_ColorInd % size));
        plot.setRealStyle(plot.getRealStyle());

        plot.setMarkerType(value.getMarkerType(m_ColorInd % size));

        m_ColorInd++;
    }

    public void resetStyle()
    {
        m_ColorInd = 0;
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#startZoomZone()
     */
    public void startZoomZone()
    {
        // The base class sets the zoom type, the cursor and the running state first, and then the
        // controller receives the zone state command; every stop override sends command 0 in the
        // same way.
        super.startZoomZone();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_ZONE_STATE);
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#stopZoomZone()
     */
    public void stopZoomZone()
    {
        super.stopZoomZone();
        getGraphicTools().onWndCommand(0);
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#startZoomIn()
     */
    public void startZoomIn()
    {
        super.startZoomIn();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_IN_STATE);
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#stopZoomIn()
     */
    public void stopZoomIn()
    {
        super.stopZoomIn();
        getGraphicTools().onWndCommand(0);
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#startZoomOut()
     */
    public void startZoomOut()
    {
        super.startZoomOut();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_OUT_STATE);
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#stopZoomOut()
     */
    public void stopZoomOut()
    {
        super.stopZoomOut();
        getGraphicTools().onWndCommand(0);
    }

    public void showValuesDialog()
    {
        Graph2DContext context = (Graph2DContext)getGraphManager().getContext();
        // The graph manager's context must be a Graph2DContext.
        context.showCurveValue();
    }

    /**
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#updateGraphic()
     */
    public void updateGraphic()
    {
        // A resize event on the view is passed straight to the tools after updateSelection(false)
        // is called on the controller; nothing happens before the tools exist.
        ComponentEvent event = new ComponentEvent((AGraphPanel)getView(), ComponentEvent.COMPONENT_RESIZED);
        if (hasGraphicTools())
        {
            ((GraphicCtrl)(getGraphicTools().getController())).updateSelection(false);
            ((GraphTools)(getGraphicTools())).componentResized(event);
        }
    }

    public void initGraphicConfiguration(Graphics g)
    {
        GraphPage page = (GraphPage)getGraphPage();
        // The page's image device is attached to the panel, while the abscissa and the first
        // ordinate each get their own copy of g through g.create(); only the first ordinate is
        // attached here.
        GdImage gd = (GdImage)page.getGraphicDevice();

        gd.attach((Graph2DPanel)getView());
        gd.setRenderingSpeed();

        page.setGraphicDevice(gd);
        GdGraphics gda = (GdGraphics)page.getAbscisses().getPlotPage().getPage().getGraphicDevice();
        gda.attach(g.create(), (Component)getView());

        GdGraphics gdo = (GdGraphics)((PageAxis)page.getOrdonnees().getItem(0)).getPlotPage().getPage().getGraphicDevice();
        gdo.attach(g.create(), (Component)getView());
        // The tools are created after the devices are attached, and the base class's property
        // application runs last.
        initGraphicTool();
        super.initGraphicConfiguration(g);
    }

    /* (non-Javadoc)
     * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#deleteDocument()
     */
    public void deleteDocument()
    {
        // The base cleanup runs first, and then the plot list is dropped.
        super.deleteDocument();
        m_Plots = null;
    }

	/* (non-Javadoc)
	 * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#isScrollable()
	 */
	public boolean isScrollable()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.renrirex.ivl.ihm.graph.document.AGraphDocument#applyScroll(com.renrirex.graphic.core.VPoint)
	 */
	public void applyScroll(VPoint pt)
	{
		((GraphPage)getGraphPage()).applyScroll(pt);
	}

    public void setScrollMode(String mode)
    {
        // Only auto or static, in any letter case, is accepted and stored exactly as given, so
        // AUTO stays AUTO; any other value leaves the mode unchanged.
        if ((mode.compareToIgnoreCase("auto") == 0) || 
                (mode.compareToIgnoreCase("static") == 0))
        {
            m_ScrollMode = mode;
        }
    }

    public String getScrollMode()
    {
        return m_ScrollMode;
    }

    private Array m_Plots = null;
	private int m_ColorInd = 0;
    /**
     * Starts as static, and only setScrollMode changes it.
     */
    private String m_ScrollMode = "static";

    /**
     * Prefix of the ordinate property keys built in addAxis.
     */
    private static final String s_DEFAULT_KEY = "ORD";
}
