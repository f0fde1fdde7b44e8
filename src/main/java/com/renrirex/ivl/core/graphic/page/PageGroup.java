/*
 * Drives a plot page whose single horizontal axis is shared by several ordinate axes held by the
 * parent GraphPage. Each zoom method walks the parent's ordinate axes and skips those whose scene
 * is empty. For each remaining axis it sets the page's visible area, then updates that axis's
 * scale from it, with a wait cursor shown on the parent's component meanwhile. zoomPlain sets a
 * shared X range from every plot, fits each axis vertically, and realigns all axes through
 * updateAllAxis, with mAllPlain marking that pass. A separate page list filled by addPage serves
 * index lookup and hit testing.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.ObjectsAt;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.decorator.PageDecorator;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.graphic.mvc.view.VPage;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.math.MathTools;

import java.awt.Component;
import java.awt.Cursor;


public class PageGroup extends PlotPage{
    /**
     * Every constructor creates the page list, but only those taking a GraphPage set the parent,
     * which every zoom method and defineCursor need.
     */
    public PageGroup(){mGroup = new Array();}
    public PageGroup(GraphPage gp){mGroup = new Array(); mParent = gp;}
    public PageGroup(GraphPage gp, Page p){super(p); mGroup = new Array(); mParent = gp;}
    public PageGroup(GraphPage gp, Scene s, GraphicDevice gd, PageDecorator p){super(s, gd, p);mGroup = new Array(); mParent = gp;}
    private Array mGroup = null;
    public void addPage(Page p) {mGroup.append(p);}
   /**
    * Transient, so Java serialization leaves it out and it must be set again afterwards.
    */
   private transient GraphPage mParent = null;
    public IIterator getGroup() {return mGroup.getItems();}
    public Page getPageAt(int index) {
        Page result = this;
        // Index -1 means this page itself; other indexes read the added pages, so 0 is the first
        // page passed to addPage.
        if (index != -1) result = (Page)mGroup.getItem(index);
        return result;
    }
   public void setZoomArea(IBound rview){
       defineCursor(Cursor.WAIT_CURSOR);
       // The rectangle goes from this page's scene to screen pixels once; each axis page maps
       // those pixels back into its own scene, so the same screen rectangle gives each axis its
       // own Y range.
       IBound ref = this.sceneToScreen(rview);
       IIterator iter = mParent.getOrdonnees().getItems();
       iter.start();
     iter.start();

       while(!iter.exhausted()) {
           PageAxis tmp = (PageAxis)iter.getItem();
           Array plots = new Array();
           // Items are copied only to be counted; an axis with an empty scene keeps its area and
           // scale.
           plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

           if(plots.getCount() != 0) {
               IBound rd = tmp.getPlotPage().getPage().screenToScene(ref);
               tmp.getPlotPage().getPage().setVisibleArea(rd);
               tmp.updateScale(rd);
              tmp.getPlotPage().getPage().getScene().UpdateAllPages(tmp.getPlotPage().getPage(), null);
           }
           iter.next();
       }

       defineCursor(Cursor.DEFAULT_CURSOR);
   }
  public void zoomIn(){
      defineCursor(Cursor.WAIT_CURSOR);
      IIterator iter = mParent.getOrdonnees().getItems();
      iter.start();
      while(!iter.exhausted()) {
          PageAxis tmp = (PageAxis)iter.getItem();
          Array plots = new Array();
          plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

          if(plots.getCount() != 0) {
            VPoint p = tmp.getPlotPage().getPage().getVisibleArea().center();
            // The page zooms by mCoef about the centre of its current area, and the axis scale is
            // then read back from the resulting area.
            tmp.getPlotPage().getPage().onZoomTo(mCoef, p);
            tmp.updateScale(tmp.getPlotPage().getPage().getVisibleArea());
          }
          iter.next();
      }
      defineCursor(Cursor.DEFAULT_CURSOR);
  }
 public void zoomIn(VPoint pt) {

     defineCursor(Cursor.WAIT_CURSOR);
     IIterator iter = mParent.getOrdonnees().getItems();
     iter.start();
     while(!iter.exhausted()) {
         PageAxis tmp = (PageAxis)iter.getItem();
         Array plots = new Array();
         plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

         if(plots.getCount() != 0) {
         // The same screen point becomes a different scene point on each axis page.
         VPoint p = tmp.getPlotPage().getPage().screenToScene(pt);
        tmp.getPlotPage().getPage().onZoomTo(mCoef, p);
        tmp.updateScale(tmp.getPlotPage().getPage().getVisibleArea());
         }
         iter.next();
     }
     defineCursor(Cursor.DEFAULT_CURSOR);
  }
 public void zoomOut() {
     defineCursor(Cursor.WAIT_CURSOR);
     IIterator iter = mParent.getOrdonnees().getItems();

     iter.start();
     while(!iter.exhausted()) {
         PageAxis tmp = (PageAxis)iter.getItem();
         Array plots = new Array();
         plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

         if(plots.getCount() != 0) {
        VPoint p = tmp.getPlotPage().getPage().getVisibleArea().center();
        // The inverse of mCoef is passed, so the default (0.5, 0.5) gives (2.0, 2.0).
        VPoint coef = new VPoint(1/mCoef.getX(), 1/mCoef.getY());
        tmp.getPlotPage().getPage().onZoomTo(coef, p);
        tmp.updateScale(tmp.getPlotPage().getPage().getVisibleArea());
         }
         iter.next();
     }

    defineCursor(Cursor.DEFAULT_CURSOR);
  }
 public void zoomOut(VPoint pt) {
     defineCursor(Cursor.WAIT_CURSOR);
     IIterator iter = mParent.getOrdonnees().getItems();
     iter.start();
     while(!iter.exhausted()) {
         PageAxis tmp = (PageAxis)iter.getItem();
         Array plots = new Array();
         plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

         if(plots.getCount() != 0) {
    // As zoomOut(), but fixed on the given screen point converted into each axis page's scene.
    VPoint p = tmp.getPlotPage().getPage().screenToScene(pt);
    VPoint coef = new VPoint(1/mCoef.getX(), 1/mCoef.getY());
    tmp.getPlotPage().getPage().onZoomTo(coef, p);
    tmp.updateScale(tmp.getPlotPage().getPage().getVisibleArea());
         }
     iter.next();
     }
    defineCursor(Cursor.DEFAULT_CURSOR);
 }

 public void zoomValues(Array arg){
     defineCursor(Cursor.WAIT_CURSOR);
     int index = 0;
     IIterator iter = mParent.getOrdonnees().getItems();
     iter.start();
     while(!iter.exhausted()) {
         PageAxis tmp = (PageAxis)iter.getItem();
         Array plots = new Array();
         plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

         if(plots.getCount() != 0) {
             // arg must hold one VBound per ordinate axis in axis order; index also advances past
             // skipped empty axes, so positions stay aligned with the axes.
             VBound rd = (VBound)arg.getItem(index);
             ((PlotPage)tmp.getPlotPage().getPage()).setVisibleArea(rd);
             tmp.updateScale(rd);
         }
         index++;
         iter.next();
     }
     defineCursor(Cursor.DEFAULT_CURSOR);
}
public void zoomValues(IBound bound) {
    defineCursor(Cursor.WAIT_CURSOR);
    IIterator iter = mParent.getOrdonnees().getItems();
    iter.start();
    while(!iter.exhausted()) {
        PageAxis tmp = (PageAxis)iter.getItem();
        Array plots = new Array();
        plots.appends(tmp.getPlotPage().getPage().getScene().getItems());

        if(plots.getCount() != 0) {
            ((PlotPage)tmp.getPlotPage().getPage()).setVisibleArea(bound);
            // Every non-empty axis gets the same bound, Y included, unlike the per-axis Array
            // form.
            tmp.updateScale(bound);

        }
        iter.next();
    }
    defineCursor(Cursor.DEFAULT_CURSOR);
}
    public void zoomCursor(double min, double max) {
        defineCursor(Cursor.WAIT_CURSOR);
        Array ensVA = new Array();
        IIterator iter = mParent.getOrdonnees().getItems();
        iter.start();
        while(!iter.exhausted()) {
            IBound VA = ((PageAxis)iter.getItem()).getPlotPage().getPage().getVisibleArea();
            // Only X changes: each axis keeps its top and bottom (ULY, LRY), so an area with X
            // from 0 to 100 and min 20, max 40 becomes X 20 to 40 with Y as before.
            VPoint a = new VPoint(min, VA.getULY());
            VPoint b = new VPoint(max, VA.getLRY());
            ensVA.append(new VBound(a, b));
            iter.next();
        }
        // zoomValues resets the cursor itself, and it skips empty axes even though they got a
        // bound here.
        zoomValues(ensVA);
        defineCursor(Cursor.DEFAULT_CURSOR);
    }

   /**
    * The shared X scale is set from all plots. With no plot anywhere it is left unchanged.
    * updateAllAxis clears mAllPlain, so only the first axis in this loop triggers it; it runs
    * again after the loop so that every axis is realigned.
    */
   public void zoomPlain() {
       defineCursor(Cursor.WAIT_CURSOR);
       double[] XValues = defineXValues();
       if(XValues != null) {
           mParent.getAbscisses().getScale().set(XValues[0], XValues[1], 1);
           mParent.getAbscisses().getScale().update();
       }

       mAllPlain = true;
       IIterator page = mParent.getOrdonnees().getItems();
           page.start();

       while(!page.exhausted()) {
            this.zoomPlain((PageAxis)page.getItem());
           page.next();
       }
       updateAllAxis();
       defineCursor(Cursor.DEFAULT_CURSOR);
   }
 public void zoomPlain(PageAxis pa) {
     double min = 0;
     double max = 0;

     // X comes from the shared abscissa scale, which zoomPlain() sets from all plots before
     // calling this.
     double minX = ((GraphPage)this.getParent()).getAbscisses().getScale().getMin();
     double maxX = ((GraphPage)this.getParent()).getAbscisses().getScale().getMax();
     VBound rd;
     double offset = 0.0;
     Group g = new Group();
    IIterator plots = pa.getPlotPage().getPage().getScene().getItems();


         plots.start();
         while(!plots.exhausted()) {
             IObject o = (IObject)plots.getItem();

             if(o instanceof Plot) {
                 // Extremal values 2 and 3 are used as the plot's Y minimum and maximum;
                 // defineXValues reads 0 and 1 as X.
                 min = ((Plot)o).getExtremalValues()[2];
                 max = ((Plot)o).getExtremalValues()[3];
                 offset = 0.0;
                 rd = new VBound(minX, min-offset, maxX, max+offset);
             }
             else rd = new VBound(o.clippingArea());

             g.add(rd);
             plots.next();
         }
         IBound b = groupClippingArea(minX, maxX, g);
                 ((PlotPage)pa.getPlotPage().getPage()).setVisibleArea(b);
         pa.updateScale(b);

         // Called on its own, mAllPlain is false, so only this axis is refitted and the others
         // keep their areas.
         if(mAllPlain) updateAllAxis();
     }



private IBound groupClippingArea(double minX,
                                     double maxX, Group g) {

        // An empty group gets a default bound over the shared X range with Y from 0 to 1.
        if(g.getCount()==0) {
            g.add(new VBound(minX, 0.0, maxX, 1.0));
        }

        return groupClippingArea(g);
    }

    private IBound groupClippingArea(Group g) {
        IBound b = g.clippingArea();

        double xMin = b.getMinX();
        double xMax = b.getMaxX();
        double yMin = b.getMinY();
        double yMax = b.getMaxY();

        // Zero-width ranges are widened by 1 on each side, so Y from 5 to 5 becomes 4 to 6.
        if (xMin == xMax) {
           xMin = xMin - 1.0;
           xMax = xMax + 1.0;
        }
        if (yMin == yMax) {
           yMin = yMin - 1.0;
           yMax = yMax + 1.0;
        }

        // The first two results of find_b replace each range; the Y call writes into the array
        // returned for X, which is read back after it.
        double[] bMnMx = MathTools.find_b(xMin, xMax);

        xMin = bMnMx[0];
        xMax = bMnMx[1];
        MathTools.find_b(yMin, yMax, bMnMx);
        yMin = bMnMx[0];
        yMax = bMnMx[1];

        b.set(xMin, yMin, xMax, yMax);

        return b;
    }

public void updateAllAxis() {
    // Each axis keeps the Y range of its own scale and receives the shared abscissa X range, so
    // all pages line up horizontally.
    IIterator axis = mParent.getOrdonnees().getItems();
    double min = 0;
    double max = 0;

    for(axis.start(); !axis.exhausted(); axis.next()) {
        PageAxis pa = (PageAxis)axis.getItem();
        min = pa.getScale().getMin();
        max = pa.getScale().getMax();
       VBound rd = new VBound(new VPoint(mParent.getAbscisses().getScale().getMin(), min)
                                                                                  , new VPoint(mParent.getAbscisses().getScale().getMax(), max));
       ((PlotPage)pa.getPlotPage().getPage()).setVisibleArea(rd);
       pa.updateScale(rd);
    }
    // Cleared so later zoomPlain(PageAxis) calls stop realigning every axis.
    mAllPlain = false;
}
   public double[] defineXValues() {
       // Null when no page holds a Plot; otherwise the lowest X minimum and highest X maximum, so
       // plots over 0 to 10 and -5 to 4 give {-5, 10}.
       double[] result = null;
       double[] rect = new double[4];
       Array allPlot = new Array();
       int i = 0;
       IIterator page = mParent.getOrdonnees().getItems();
           page.start();

       while(!page.exhausted()) {
           IIterator iter = ((PageAxis)page.getItem()).getPlotPage().getPage().getScene().getItems();
           iter.start();

           while (!iter.exhausted()) {
              Object current = iter.getItem();
              if(current instanceof Plot) allPlot.append(current);
              iter.next();
           }
           page.next();
       }

       if(allPlot.getCount() != 0) {
           result = new double[2];
           rect = ((Plot)allPlot.getItem(0)).getExtremalValues();
           result[0] = rect[0];
           result[1] = rect[1];
           for(i=1; i< allPlot.getCount(); i++) {
               rect = ((Plot)allPlot.getItem(i)).getExtremalValues();
               result[0] = Math.min(result[0], rect[0]);
               result[1] = Math.max(result[1], rect[1]);
           }
       }
       return result;
   }
 public IIterator getAllPlotOnGraph() {
     // Only Plot instances are collected, from every ordinate axis page.
     Array plots = new Array();
     IIterator pPages = mParent.getOrdonnees().getItems();
        pPages.start();
     while(!pPages.exhausted()) {
         IIterator it = ((PageAxis)pPages.getItem()).getPlotPage().getPage().getScene().getItems();
         it.start();
        while(!it.exhausted()) {
            if(it.getItem() instanceof Plot) plots.append(it.getItem());
            it.next();
        }
        pPages.next();
     }

     return plots.getItems();
}
/**
 * Counts only pages added through addPage, not this page.
 */
public int getPageNumber() {
    return mGroup.getCount();
}
 /**
  * Hit testing walks the pages added through addPage, not the ordinate axis pages, converting the
  * screen point into each page's scene.
  */
 public IIterator getAllPlotsAt(VPoint p) {
     Array result = new Array();
     IIterator pages = getGroup();
         pages.start();
     while (!pages.exhausted()) {
        result.appends(getAllPlotsAt(p, (Page)pages.getItem()));
        pages.next();
     }
     return result.getItems();
}

private IIterator getAllPlotsAt(VPoint p, Page page) {
    ObjectsAt result = page.getAllObjectsAt(page.screenToScene(p), 4);
       return result;
}
  public Page getParent() {
      return mParent;
  }
   public void setParent(GraphPage parent) {
       mParent = parent;
   }


  /**
   * The parent's own parent must be an AWT Component, or this cast fails and every zoom method
   * with it.
   */
  private void defineCursor(int type){
      ((Component)((GraphPage)getParent()).getParent()).setCursor(new Cursor(type));
  }
      public IBound getPagesBound() {
          Group result = new Group();
          IIterator iter = mParent.getOrdonnees().getItems();
          iter.start();
          while (!iter.exhausted()) {
              PageAxis axis = (PageAxis)iter.getItem();
              VPage vpage = axis.getPlotPage();
              Page page = vpage.getPage();
              // Each scene's bound is widened as in a zoomPlain fit, converted to screen pixels
              // and merged into one rectangle around all axis pages.
              IBound clip = groupClippingArea(page.getScene());
              result.add(new VBound(page.sceneToScreen(clip)));
              iter.next();
          }
          return result.clippingArea();
      }
       /**
        * Zoom factor; zoomIn passes it as is and zoomOut passes its inverse.
        */
       private VPoint mCoef = new VPoint(0.5, 0.5);
       /**
        * Set by zoomPlain() so the next zoomPlain(PageAxis) call realigns every axis.
        */
       private boolean mAllPlain = false;
      public IBound getPagesWindowRect() {
          IBound result = null;
          // Null without ordinate axes; otherwise only the first axis page's clipping area.
          if(mParent.hasOrdonnees())
            result = ((PageAxis)mParent.getOrdonnees().getItem(0)).getPlotPage().clippingArea();
          return result;
      }
}
