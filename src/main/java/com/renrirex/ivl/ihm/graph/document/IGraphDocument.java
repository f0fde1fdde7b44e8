/*
 * Defines the contract of a graph document, a mutable tree node that can be serialized: it owns a
 * root frame, a view panel, a properties manager, graphic tools, a graphic page and a graph
 * manager, each with set, get and has accessors. Around these sit plot and axis links, grid
 * visibility, paired zoom start and stop calls and page scroll notification.
 */
package com.renrirex.ivl.ihm.graph.document;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.EvtTools;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.ihm.components.scrollwindow.IPageScrollListener;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.manager.AGraphPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.IGraphManager;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

import java.awt.Graphics;

public interface IGraphDocument extends javax.swing.tree.MutableTreeNode, com.renrirex.ivl.ihm.xml.IIVLSerializable
{

  public  void create();
  public  void setRootFrame(IVLGraphicPanel frame);
  public  IVLGraphicPanel getRootFrame();
  public  boolean hasRootFrame();
  public  void setView(IGraphPanel view);
  public  IGraphPanel getView();
  public  boolean hasView();
  public  void setPropertiesManager(AGraphPropertiesManager manager);
  public  AGraphPropertiesManager getPropertiesManager();
  public  boolean hasPropertiesManager();
  public  void setGraphicTools(EvtTools tools);
  public  EvtTools getGraphicTools();
  public  boolean hasGraphicTools();
  /**
   * In the histogram and sector documents this binds the page's devices to g, then builds the
   * tools and ends with updateGraphic.
   */
  public  void initGraphicConfiguration( Graphics g);
  public  void initGraphicTool();
  public  void addPlotToAxis(IPlot plot, IAxis axis);
  public  void removePlotToAxis(IPlot plot, IAxis axis);
  /**
   * In the shown documents this replays a resize event on the view through the tools and refreshes
   * the controller's selection.
   */
  public  void updateGraphic();
  public  void setGridVisible(boolean visible);
  public  boolean isGridVisible();
  public  IIterator getPlotList();
  public  int getPlotCount();
  public  void setGraphPage(IGraphicPage page);
  public  IGraphicPage getGraphPage();
  public  boolean hasGraphPage();
  public  void buildTree();
  public  void setGraphManager(IGraphManager manager);
  public  IGraphManager getGraphManager();
  public  boolean hasGraphManager();
  /**
   * Each start has a matching stop; the shown documents call the superclass step, then move the
   * tools into a zoom state or back with 0.
   */
  public  void startZoomZone();
  public  void stopZoomZone();
  public  void startZoomIn();
  public  void stopZoomIn();
  public  void startZoomOut();
  public  void stopZoomOut();
  public  boolean isZooming();
  public  void deleteDocument();
  public  boolean isScrollable();
  public  void addPageScrollListener(IPageScrollListener listener);
  public  void removePageScrollListener(IPageScrollListener listener);
  public  void firePageChange(IBound oldBound, IBound newBound);
  public  void applyScroll(VPoint scrollDiff);
}
