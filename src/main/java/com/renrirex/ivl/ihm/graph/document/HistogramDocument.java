/*
 * Sets up a histogram graph document: the constructor installs its properties manager, graph
 * manager and panel view, and create() then builds the panel in the root frame, creates the page
 * and applies the properties. initGraphicConfiguration binds the page's image device to the view,
 * sizes the axis system, shares the tools' GraphCtrl with the page and ends by replaying a resize
 * through updateGraphic. Each zoom start or stop runs the superclass step first and then switches
 * the graphic tools' command state, with every stop sending 0.
 */
package com.renrirex.ivl.ihm.graph.document;

import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.mvc.view.GraphicPage;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.manager.HistogramManager;
import com.renrirex.ivl.ihm.graph.manager.HistogramPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.HistogramPanel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;

/**
 * Class HistogramDocument
 */

public class HistogramDocument extends AGraphDocument
{

    public HistogramDocument (  IVLGraphicPanel frame)
    {
        super(frame);

        // The managers are built only after super(frame) because AGraphPropertiesManager's
        // constructor reads this document's root frame, its title and its parent frame.
        setPropertiesManager(new HistogramPropertiesManager(this));
        setGraphManager(new HistogramManager(this));
        setView(new HistogramPanel());
    }

    public void create() {
        getView().makePanel(getRootFrame());
        getGraphPage().create();
        getPropertiesManager().applyPropertiesChange(true);
    }

    public void startZoomZone() {
        super.startZoomZone();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_ZONE_STATE);
    }

    public void startZoomIn()
    {
        super.startZoomIn();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_IN_STATE);
    }

    public void startZoomOut()
    {
        super.startZoomOut();
        getGraphicTools().onWndCommand(GraphCtrl.GR_ZOOM_OUT_STATE);
    }

    public void stopZoomZone()
    {
        super.stopZoomZone();
        getGraphicTools().onWndCommand(0);
    }

    public void stopZoomIn()
    {
        super.stopZoomIn();
        getGraphicTools().onWndCommand(0);
    }

    public void stopZoomOut()
    {
        super.stopZoomOut();
        getGraphicTools().onWndCommand(0);
    }

    /**
     * Lets the superclass set up the graphic tools, then gives the page the same GraphCtrl the
     * tools use, so page and tools act on one controller.
     */
    public void initGraphicTool()
    {
        super.initGraphicTool();
        ((GraphicPage)getGraphPage()).setController((GraphCtrl)getGraphicTools().getController());
    }



    public void updateGraphic() {
        ComponentEvent event = new ComponentEvent((AGraphPanel)getView(), ComponentEvent.COMPONENT_RESIZED);
        // The synthetic resize event is dispatched only when tools exist, so calling this before
        // the tools are built does nothing.
        if (hasGraphicTools()) {
            ((GraphTools)getGraphicTools()).componentResized(event);
            ((GraphCtrl)getGraphicTools().getController()).updateSelection(true);

        }

    }


    public void initGraphicConfiguration( Graphics g)
    {
        HistogramPage rootPage = (HistogramPage)getGraphPage();
        GdImage gd = (GdImage)rootPage.getGraphicDevice();
        gd.attach((HistogramPanel)getView());
        gd.setRenderingSpeed();
        // g.create() gives the axis update its own copy of the Graphics, leaving the caller's
        // context unchanged.
        rootPage.updateAxisSystem((Component) getView(), g.create());
        initGraphicTool();
        super.initGraphicConfiguration(g);
        updateGraphic();//est nécessaire. A voir pour optimiser.
    }
}
