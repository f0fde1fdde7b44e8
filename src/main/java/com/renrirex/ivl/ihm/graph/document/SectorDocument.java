/*
 * Sets up a sector graph document with its own properties manager, graph manager and panel. Unlike
 * a histogram document it builds fresh GraphTools driven by a SectorCtrl in initGraphicTool, and
 * initGraphicConfiguration binds three devices to the same Graphics and view: the page's image
 * device, its drawing page device and its legend page device. Zoom in and out hide the
 * controller's tooltip before switching the tools' state, and their stops send 0.
 */
package com.renrirex.ivl.ihm.graph.document;

import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.SectorCtrl;
import com.renrirex.ivl.ihm.graph.manager.SectorManager;
import com.renrirex.ivl.ihm.graph.manager.SectorPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.SectorPanel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;

/**
 * Class SectorDocument
 */

public class SectorDocument extends AGraphDocument {


  public SectorDocument(IVLGraphicPanel frame) {
    super(frame);

    setPropertiesManager(new SectorPropertiesManager(this));
    setGraphManager(new SectorManager(this));
    setView(new SectorPanel());
  }

  public void create()
  {
    getView().makePanel(getRootFrame());
    getGraphPage().create();
    getPropertiesManager().applyPropertiesChange(true);
  }


  /**
   * Each call replaces the tools with new ones bound to the current view and page, so the view and
   * page must already be set.
   */
  public void initGraphicTool() {
    setGraphicTools(new GraphTools((AGraphPanel) getView(), getGraphPage()));
    getGraphicTools().setController(new SectorCtrl());
  }

  public void updateGraphic() {
    ComponentEvent event = new ComponentEvent((AGraphPanel) getView(),
                                                  ComponentEvent.COMPONENT_RESIZED);
    if (hasGraphicTools()) {
      ( (GraphTools) getGraphicTools()).componentResized(event);
      ( (SectorCtrl) getGraphicTools().getController()).updateSelection(true);

    }

  }

  /**
   * The tooltip is hidden before the tools enter the zoom-in state, which needs the tools already
   * built by initGraphicTool.
   */
  public void startZoomIn() {
    super.startZoomIn();
    ((SectorCtrl)getGraphicTools().getController()).hideToolTip();
    getGraphicTools().onWndCommand(SectorCtrl.GR_ZOOM_IN_STATE);
  }

  public void stopZoomIn() {
    super.stopZoomIn();
    getGraphicTools().onWndCommand(0);
  }

  public void startZoomOut() {
    super.startZoomOut();
    ((SectorCtrl)getGraphicTools().getController()).hideToolTip();
    getGraphicTools().onWndCommand(SectorCtrl.GR_ZOOM_OUT_STATE);
  }

  public void stopZoomOut() {
    super.stopZoomOut();
    getGraphicTools().onWndCommand(0);
  }

  public void initGraphicConfiguration(Graphics g) {
    SectorPage rootPage = (SectorPage) getGraphPage();
    ( (GdImage) rootPage.getGraphicDevice()).attach(g,
        (Component) getView());
    ( (GdImage) rootPage.getGraphicDevice()).setRenderingSpeed();
    // The drawing page and the legend page have their own graphic devices, and each is attached to
    // g and the view separately.
    GdGraphics gd = (GdGraphics) rootPage.getDrawingPage().getGraphicDevice();
    gd.attach(g, (Component) getView());
    GdGraphics legendGd = (GdGraphics) rootPage.getLegende().getPage().
        getGraphicDevice();
    legendGd.attach(g, (Component) getView());
    initGraphicTool();
    super.initGraphicConfiguration(g);
    updateGraphic(); //est nécessaire. A voir pour optimiser.
  }

}
