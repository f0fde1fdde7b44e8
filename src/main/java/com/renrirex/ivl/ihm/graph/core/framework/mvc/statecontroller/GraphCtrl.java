package com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.graphic.axis.controller.GraphicPageCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.IDecorator;
import com.renrirex.graphic.event.ITextComponentListener;
import com.renrirex.graphic.event.TextComponentEvent;
import com.renrirex.graphic.mvc.graphicmetaobject.decorator.MetaDecorator;
import com.renrirex.graphic.mvc.selections.SelectedObject;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.GraphObjectConstructState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.MoveGraphCursorState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.MoveObjectState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.MovePlotCursorState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.RectSelectState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ResizeObjectState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.VisuMainState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ZoomInState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ZoomOutState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ZoomZoneState;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.schematic.ex.CtrlPoint;

import java.awt.event.KeyEvent;

/**
 * <p>Title: GraphCtrl</p>
 * <p>Description: Définition d'un controleur de graphique de mesure dans
 * l'IHM IVL</p>
 */
public class GraphCtrl
    extends GraphicPageCtrl
        implements ITextComponentListener, IGraphCtrl {
  /**
   * Null until setCursorToMove is called; getCursorToMove returns it unchanged.
   */
  private ICursor m_MoveCursor = null;
  /** Liste de sélection des plots */
  private Array m_PlotSelection = new Array();

  /** constante de BASE STATE pour l'état principal du graphique */
  public static final int GR_MAIN_STATE = 0;

  /** constante de BASE STATE pour la sélection rectangulaire dans le graphique */
  public static final int GR_RECT_SELECT_STATE = 101;

  /** constante de BASE STATE pour le déplacement d'objets dans le graphique */
  public static final int GR_MOVE_OBJECT_STATE = 102;

  /** constante du BASE STATE pour l'affichage zoomé d'une région du graphique */
  public static final int GR_ZOOM_ZONE_STATE = 103;

  /** constante du BASE STATE pour le tracé d'un objet graphique */
  public static final int GR_MAKE_OBJECT_STATE = 104;

  /** constante du BASE STATE pour le déplacement du curseur X horizontal sur le graphique */
  public static final int GR_MOVE_GRAPH_CURSOR_STATE = 105;

  /** constante du BASE STATE pour le déplacement d'un curseur d'une courbe */
  public static final int GR_MOVE_PLOT_CURSOR_STATE = 106;

  /** constante du BASE STATE pour le déplacement des points de contrôle */
  public static final int GR_RESIZE_OBJECT_STATE = 107;

  /**
   * Constant for the zoom-in base state.
   */
  public static final int GR_ZOOM_IN_STATE = 108;

  /** constante de BASE STATE pour le dezoom */
  public static final int GR_ZOOM_OUT_STATE = 109;

  /**
   * Construction d'un controleur d'état graphique de l'IHM IVL
   */
  public GraphCtrl() {
    super();

    //remove de la classe de base GraphicPageCtrl
    remove( 0 );

    // Les états de base pour les graphique de mesure
    addClass( GraphCtrl.GR_MAIN_STATE, new VisuMainState() );
    // Codes 101 to 109 stay clear of the main state 0; each code keys one state registered with
    // addClass, so the codes must be unique.
    addClass( GraphCtrl.GR_RECT_SELECT_STATE, new RectSelectState() );
    addClass( GraphCtrl.GR_MOVE_OBJECT_STATE, new MoveObjectState() );
    addClass( GraphCtrl.GR_ZOOM_ZONE_STATE, new ZoomZoneState() );
    addClass( GraphCtrl.GR_MAKE_OBJECT_STATE, new GraphObjectConstructState() );
    addClass( GraphCtrl.GR_MOVE_GRAPH_CURSOR_STATE, new MoveGraphCursorState() );
    addClass( GraphCtrl.GR_MOVE_PLOT_CURSOR_STATE, new MovePlotCursorState() );
    addClass( GraphCtrl.GR_RESIZE_OBJECT_STATE, new ResizeObjectState() );
    addClass( GraphCtrl.GR_ZOOM_IN_STATE, new ZoomInState() );
    addClass( GraphCtrl.GR_ZOOM_OUT_STATE, new ZoomOutState() );
  }

  /** création du décorateur de sélection adapté à l'objet */
  public IDecorator makeDecorator(IObject pObject) {
    IDecorator pResult = null;

    // A GraphObject gets a MetaDecorator; any other object, including null, gets a SelectedObject.
    if (pObject instanceof GraphObject) {
      // C'est une meta GraphObject qui à fait un setSelection
      pResult = new MetaDecorator();
    }
    else {
      // C'est une forme graphicObject qui à fait un setSelection
      pResult = new SelectedObject();
    }
    return pResult;
  }

  /** redefinition de l'appui clavier */
  public void onKeyPressed(KeyEvent ke) {
  }

  /** redefinition du relâchement clavier */
  public void onKeyReleased(KeyEvent ke) {
    // touche Suppr (127) : suppression de la sélection, puis rafraîchissement des pages
    if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
      // Deletion needs both a Graph2DPanel window and at least one selected item; otherwise the
      // key release only refreshes.
      if ( (getGraphicTools().getWnd() instanceof Graph2DPanel) &&
          (getSelectedItemsCount() != 0)) {
        ( (Graph2DPanel) getGraphicTools().getWnd()).onCommandDelete();
      }
    }

    // This refresh runs on every key release, whatever the key, as long as a page exists.
    if (getPage() != null) {
      getPage().getScene().UpdateAllPages(getPage(), null);
    }
  }

  /** redefinition de la frappe clavier */
  public void onKeyTyped(KeyEvent ke) {
  }

  /** définition spécifique GraphManager, à défaut la page de la classe de base */
  public Page getPage() {
    // The window must be an IGraphPanel. The graph manager's context page takes precedence, and
    // the base class page is used only when it is null.
    Page p = ( (IGraphPanel) getGraphicTools().getWnd()).getParentFrame().
        getDocument().getGraphManager().getContext().getPage();
    if (p == null) {
      p = super.getPage();
    }
    return p;
  }

  /**
   * Every text component event updates the running state and then redraws the window; the running
   * state must be a GraphicState.
   */
  public void onSizeChanged(TextComponentEvent e) {
    ( (GraphicState) getRunningState()).update();
    updateWnd();
  }

  /**
   * A running state must exist; it is ended with false.
   */
  public void endRunningState() {
    getRunningState().end(false);
  }

  public void setCursorToMove(ICursor c) {
    m_MoveCursor = c;
  }

  public ICursor getCursorToMove() {
    return m_MoveCursor;
  }

  public void onTextChanged(TextComponentEvent e) {
    ( (GraphicState) getRunningState()).update();
    updateWnd();
  }

  public void onStartEdition(TextComponentEvent e) {
    ( (GraphicState) getRunningState()).update();
    updateWnd();
  }

  public void onStopEdition(TextComponentEvent e) {
    ( (GraphicState) getRunningState()).update();
    updateWnd();
  }

  public CtrlPoint getResizePointAt(VPoint position) {
    CtrlPoint result = null;
    // A 4x4 screen-unit hit box is converted to scene units, so the pick tolerance stays the same
    // on screen at any zoom, then moved to position.
    IBound zone = new VBound(new VPoint(0.0, 0.0), new VPoint(4.0, 4.0));
    zone = getPage().screenToScene(zone);
    zone.moveTo(position);

    IIterator decorators = getVDecorators();
    decorators.start();

    // Stops at the first MetaDecorator that returns a control point; other decorators are skipped.
    // Returns null when none match.
    while (!decorators.exhausted() && result == null) {
      if (decorators.getItem() instanceof MetaDecorator) {
        result = ( (MetaDecorator) decorators.getItem()).getFavoriteCtrlPoint(zone);
      }
      decorators.next();
    }
    return result;
  }

  /**
   * Every plot is unflagged before the list is emptied, so no Plot keeps isSelected true once it
   * is out of the selection.
   */
  public void clearPlotSelection() {
    int i = 0;
    int size = m_PlotSelection.getCount();
    for (i = 0; i < size; i++) {
      ( (Plot) m_PlotSelection.getItem(i)).setIsSelected(false);
    }
    m_PlotSelection.clear();
  }

  /**
   * Toggles each Plot: plots already selected are removed, the others are added. Items that are
   * not Plot are ignored.
   */
  public void addToPlotSelection(IIterator plots, boolean memory) {
    plots.start();
    while (! (plots.exhausted())) {
      if (plots.getItem() instanceof Plot) {
        Plot p = (Plot) plots.getItem();
        if (p.getIsSelected()) {
          removeToPlotSelection(p);
        }
        else {
          addToPlotSelection(p);
        }
      }
      plots.next();
    }
  }

  public void addToPlotSelection(IIterator plots) {
    addToPlotSelection(plots, false);
  }

  /**
   * The hasItem check keeps the selection free of duplicates.
   */
  public void addToPlotSelection(Plot plot) {
    if (!m_PlotSelection.hasItem(plot)) {
      m_PlotSelection.append(plot);
      plot.setIsSelected(true);
    }
  }

  public boolean hasPlotSelected() {
    return m_PlotSelection.getCount() != 0;
  }

  /**
   * The flag is cleared even when p was not in the selection.
   */
  public void removeToPlotSelection(Plot p) {
    m_PlotSelection.removeItem(p);
    p.setIsSelected(false);
  }

  public IIterator getPlotSelection() {
    return m_PlotSelection.getItems();
  }

}
