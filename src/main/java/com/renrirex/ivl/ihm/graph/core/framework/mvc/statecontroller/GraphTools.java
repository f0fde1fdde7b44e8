/*
 * Keeps a graph page's visible scene area in step with the size of its Swing component, and loads
 * the graph through the owning frame's document. On resize, componentResized enforces a minimum
 * size, recomputes the visible area from the component bounds, asks the graph manager to rebuild
 * the graph and refreshes the selection decorators, then flags an update and redraws. update
 * refreshes the base display before activating the graph in the document's graph manager.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller;

import com.renrirex.framework.mvc.stateController.GraphicToolsEx;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

public class GraphTools
    extends GraphicToolsEx {
  /**
   * Construction
   */
  public GraphTools(AGraphPanel pane, IGraphicPage page) {
    super(pane, (Page) page);
  }

  /**
   * Redimensionnement du composant : recalcul de la zone visible
   * @param ce ComponentEvent
   */
  public void componentResized(ComponentEvent ce){
    Component c = ce.getComponent();
    Page page = getPage();

    // A height of zero or less is raised to 10 pixels, keeping the width; the next check does the
    // same for the width.
    if (c.getHeight() <=0) {
      c.setSize(c.getWidth(),10);
    }

    if (c.getWidth() <=0) {
      c.setSize(10,c.getHeight());
    }

    try {
      IBound ExvisibleArea = page.getVisibleArea();
      Rectangle rect = c.getBounds();
      // sizeInScene converts the component's pixel width and height into scene units.
      VPoint size = page.sizeInScene(new VPoint(rect.width, rect.height));
      RectTools tools = new RectTools(ExvisibleArea);
      // With an empty previous visible area, the new area starts at the scene origin with the new
      // size; otherwise the old upper-left corner is kept and only the extent changes.
      if(tools.isEmpty()) {
        page.setVisibleArea(new Bound(new VPoint(), size));
      } else {
        VPoint ExUL = ExvisibleArea.getUL();
        // The bottom edge is the upper Y minus the height: an upper-left of (0, 100) with size
        // (50, 30) gives a bound from (0, 100) to (50, 70).
        IBound VA = new Bound(ExUL.getX(),
                              ExUL.getY(),
                              ExUL.getX() + size.getX(),
                              ExUL.getY() - size.getY());

        page.setVisibleArea(VA);
      }

      // mise a jour du graphique
      IGraphPanel pane = (IGraphPanel) getWnd();
      pane.getParentFrame().
          getDocument().
          getGraphManager().
          updateGraph();

      // on met a jour les decorators
      getGraphicCtrl().updateSelection(false);

    }
    catch (NullPointerException ex) {
      // A NullPointerException anywhere in the recompute, such as from a null page, is printed and
      // swallowed, so the redraw below still runs.
      System.out.println("comp resized");
      ex.printStackTrace();
    }

    // Runs whether or not the recompute above succeeded.
    setUpdate();
    getGraphicCtrl().redraw();
  }


  /**
   * Chargement du graphique
   */
  public void update() {
    // The base display is refreshed first, then the document's graph manager activates the graph.
    super.updateDisplay();

    // Chargement du graphique
    IVLGraphicPanel frame = ( (AGraphPanel) getWnd()).getParentFrame();
    IGraphDocument doc = frame.getDocument();
    doc.getGraphManager().onActivateGraph();
  }

}
