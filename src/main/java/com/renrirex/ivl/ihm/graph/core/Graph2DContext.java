/*
 * Two-dimensional graph context that manages two free graph cursors, a pair of active plot cursors
 * and a lazily built curve-values dialog, and enables every hit test and edit capability. create
 * must run before the cursor methods, because the cursor lists and the graph cursors stay null
 * until then. Showing the graph cursors places them on the abscissa scale and toggles the
 * CURVE_VALUE, ZOOM_CURSOR and CENTER_CURSOR commands on the main manager. update refreshes the
 * dialog, and updateStatusValue puts the distance between two plot cursors in the status bar.
 */
package com.renrirex.ivl.ihm.graph.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.cursor.GraphCursor;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.ihm.components.StatusBar;
import com.renrirex.ivl.ihm.dialogs.CurveValuesDialog;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.manager.MainManager;

public class Graph2DContext extends AGraphContext
{
  public Graph2DContext(Graph2DDocument doc)
  {
    super(doc);
  }
  
  /**
   * Both graph cursors are bound to the document's page, so the document must already hold a
   * GraphPage when this runs.
   */
  public void create()
  {
    m_PlotCursor = new com.renrirex.dcp.collections.Array();
    m_GraphCursor = new com.renrirex.dcp.collections.Array();
    
    GraphPage page = (GraphPage)getSourceDoc().getGraphPage();
    
    m_GCurs1 = new GraphCursor(page);
    m_GCurs2 = new GraphCursor(page);
  }
  
  /**
   * Replaces any previous pair, so at most these two plot cursors are active afterwards;
   * updateStatusValue needs exactly two to show a distance.
   */
  public void setActivePlotCursor(PlotCursor c1, PlotCursor c2)
  {
    m_PlotCursor.clear();
    m_PlotCursor.append(c1);
    m_PlotCursor.append(c2);
  }

  public void removePlotCursor(PlotCursor c)
  {
    if (m_PlotCursor.hasItem(c))
    {
        m_PlotCursor.removeItem(c);
    }
  }
  
  public IIterator getActiveCursorPlot()
  {
    return(m_PlotCursor.getItems());
  }
  
  public boolean hasActiveCursorPlot()
  {
    return(m_PlotCursor.getCount() != 0);
  }
  
  public IIterator getActiveCursorGraph()
  {
    return(m_GraphCursor.getItems());
  }

  /**
   * Repositions both graph cursors on every call, whether showing or hiding, so a later show
   * always starts from the default spread.
   */
  public void showGraphCursor(boolean b)
  {    
    PageAxis p = ((GraphPage)getSourceDoc().getGraphPage()).getAbscisses();
    
    double min = p.getScale().getMin();
    double max = p.getScale().getMax();
     
    // Insets each cursor by a tenth of the visible abscissa range; for min 0 and max 100 the inset
    // is 10, placing the cursors at x 10 and x 90.
    double cste = (max - min) * 0.1;
    
    VPoint p1 = new VPoint(min + cste, 0);
    VPoint p2 = new VPoint(max - cste, 0);

    m_GCurs1.setPosition(p1);
    m_GCurs2.setPosition(p2);
    
    m_GraphCursor.clear();
    try
    {
      // The three commands are enabled only when cursors are shown and some ordinate page holds a
      // plot or object. A null anywhere along the frame chain skips this step and prints a
      // message, leaving the commands unchanged.
      MainManager mng = getSourceDoc().getRootFrame().getParentFrame().getManager();
      mng.enableCommand("CURVE_VALUE", b && graphContainPlot());
      mng.enableCommand("ZOOM_CURSOR", b && graphContainPlot());
      mng.enableCommand("CENTER_CURSOR", b && graphContainPlot());
    }
    catch(NullPointerException ex)
    {
        System.out.println("pb pour les commandes");
    }
    
    // Only when showing are the cursors added back to the list that getFreeCursorAt searches; the
    // list was cleared above, so hidden cursors cannot be hit.
    if (b)
    {
      m_GCurs1.activate();
      m_GCurs2.activate();
      m_GraphCursor.append(m_GCurs1);
      m_GraphCursor.append(m_GCurs2);      
    }
    else
    {
      m_GCurs1.desactivate();
      m_GCurs2.desactivate();
      // Hiding the cursors also hides the curve-values dialog, and builds that dialog first if it
      // does not exist yet.
      getCurveValueDialog().setVisible(b);
    }
  }
  
  /**
   * True only when both cursors are active; one active cursor alone counts as hidden.
   */
  public boolean isGraphCursorVisible()
  {
    return(m_GCurs1.isActive() && m_GCurs2.isActive());
  }
  
  public VPoint getFirstCursorPosition()
  {
    return(m_GCurs1.getPosition());
  }
  
  public VPoint getSecondCursorPosition()
  {
    return(m_GCurs2.getPosition());
  }
  
  public GraphCursor getFirstCursor()
  {
    return(m_GCurs1);
  }
  
  public GraphCursor getSecondCursor()
  {
    return(m_GCurs2);
  }
  
  /**
   * Loads the dialog with the two cursor abscissas, then centres it on the main frame before
   * showing it.
   */
  public void showCurveValue()
  {
    getCurveValueDialog().update(getFirstCursorPosition().getX(), getSecondCursorPosition().getX());
    getCurveValueDialog().setLocationRelativeTo(getSourceDoc().getRootFrame().getParentFrame());
    getCurveValueDialog().setVisible(true);
  }
  
  /**
   * Does nothing until the dialog has been created, so a plain update never builds it.
   */
  public void updateCurveValue()
  {
    if (hasCurveValueDialog() && m_GCurs2 != null && m_GCurs2 != null)
    {
        getCurveValueDialog().update(getFirstCursorPosition().getX(), getSecondCursorPosition().getX());
    }
  }
    
  /**
   * Builds the dialog on first use and reuses it afterwards; the document must be a
   * Graph2DDocument for the cast.
   */
  public CurveValuesDialog getCurveValueDialog()
  {
    if (m_Dialog == null)
    {
      m_Dialog = new CurveValuesDialog((Graph2DDocument)getSourceDoc());
    }
      
    return(m_Dialog);
  }

  public boolean hasCurveValueDialog()
  {
    return(m_Dialog != null);
  }

  /**
   * Looks only at the first selected object; with an empty selection the result is false.
   */
  public boolean selectionIsGroup()
  {
    boolean result = false;
    IIterator iter = ((GraphicCtrl)getSourceDoc().getGraphicTools().getController()).getSelectedObjects();
    iter.start();
    
    if (iter.getItem() != null)
    {
        result = (iter.getItem() instanceof Group);
    }
    
    return(result);
  }

  /**
   * Walks every ordinate axis and scans the scene of that axis's plot page, stopping at the first
   * item that is an IPlot or IObject. It returns false when there are no axes or every scene is
   * empty.
   */
  public boolean graphContainPlot()
  {
    IIterator axis = ((GraphPage)getSourceDoc().getGraphPage()).getOrdonnees().getItems();
    
    boolean result = false;
    IIterator iter = null;

    axis.start();
    
    while(!axis.exhausted() && !result)
    {
        iter = ((PageAxis)axis.getItem()).getPlotPage().getPage().getScene().getItems();
        iter.start();
        while(!iter.exhausted() && !result)
        {
            Object o = iter.getItem();
            result = ((o instanceof IPlot) || (o instanceof IObject));
            iter.next();
        }
        axis.next();
    }
    
    return(result);
  }
    
  /**
   * Returns the first active plot cursor whose area contains p, or null if none does; the loop
   * condition stops at the first match.
   */
  public ICursor getPlotCursorAt(VPoint p)
  {
    ICursor result = null;
    
    IIterator iter = getActiveCursorPlot();
    
    for(iter.start(); !iter.exhausted() && result == null; iter.next())
    {
      if (((ICursor)iter.getItem()).in(p))
      {
        result = (ICursor)iter.getItem();
      }
    }      
    
    return(result);
  }
  
  /**
   * Searches only the graph cursors currently listed, which is empty while they are hidden.
   */
  public ICursor getFreeCursorAt(VPoint p)
  {
    ICursor result = null;
    
    IIterator iter = getActiveCursorGraph();
    
    for(iter.start(); !iter.exhausted() && result == null; iter.next())
    {
      if (((GraphCursor)iter.getItem()).in(p))
      {
        result = (GraphCursor)iter.getItem();
      }
    }      
    
    return(result);
  }
  
  public IIterator getPlotsAt(VPoint p)
  {
    return(((PageGroup)getPage()).getAllPlotsAt(p));
  }
  
  /**
   * Converts the screen point into scene coordinates before asking the page for the objects within
   * the given precision.
   */
  public IIterator getObjectsAt(VPoint p, int precision)
  {
    return(getPage().getAllObjectsAt(getPage().screenToScene(p), precision));
  }
  
  /**
   * The 2D page is the page held by the abscissa axis's plot page.
   */
  public Page getPage()
  {
    return(((GraphPage)getSourceDoc().getGraphPage()).getAbscisses().getPlotPage().getPage());
  }
  
  public boolean canMoveObject()
  {
    return(true);
  }
  
  public boolean canSelectObject()
  {
    return(true);
  } 

  public boolean canMoveCursor()
  {
    return(true);
  }
  
  public boolean canResizeObject()
  {
    return(true);
  } 
  
  public void update()
  {
    updateCurveValue();
  }
  
  /**
   * Does nothing when the main context has no frame, since there is no status bar to update.
   */
  public void updateStatusValue()
  {
    Graph2DDocument doc = (Graph2DDocument)getSourceDoc();
  
    if (doc.getRootFrame().getMainContext().hasFrame())
    {
      StatusBar bar = doc.getRootFrame().getMainContext().getFrame().getStatusBar();
      
      double dx = 0;
      double dy = 0;
      
      // The distance is shown only for exactly two plot cursors; any other count hides the
      // numerical values.
      if (m_PlotCursor.getCount() == 2)
      {
        bar.showNumericalValues(true);
        IIterator pIter = getActiveCursorPlot();
        
        pIter.start();
        if (!pIter.exhausted())
        {
          dx += ((PlotCursor)pIter.getItem()).getPosition().getX();
          dy += ((PlotCursor)pIter.getItem()).getPosition().getY();
          pIter.next();
          dx -= ((PlotCursor)pIter.getItem()).getPosition().getX();
          dy -= ((PlotCursor)pIter.getItem()).getPosition().getY();
          // Gives unsigned gaps; cursors at (2, 5) and (7, 1) yield dx 5 and dy 4.
          dx = Math.abs(dx);
          dy = Math.abs(dy);
          bar.setNumericalValues(dx, dy);
        }
      }
      else
      {
        bar.showNumericalValues(false);
      }
    }
  }
 
  /**
   * Active plot cursors; setActivePlotCursor fills it and removePlotCursor empties it.
   */
  private Array m_PlotCursor = null;
  /**
   * Graph cursors that can be hit; it holds both cursors while shown and none while hidden.
   */
  private Array m_GraphCursor = null;
  private CurveValuesDialog m_Dialog = null;
  private GraphCursor m_GCurs1 = null;
  private GraphCursor m_GCurs2 = null;
}
