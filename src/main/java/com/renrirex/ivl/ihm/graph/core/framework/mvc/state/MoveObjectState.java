/*
 * Drags the selected objects. On press it clears the plot selection, shows the move cursor and
 * builds a group of grey outline copies of the selection, drawn in black XOR mode. Each mouse move
 * erases the outlines, shifts them by the step since the last position and draws them again, so
 * only outlines move during the drag. On release the real objects are translated once by the whole
 * vector from the press point, the selection is restored and the state ends.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.OMSTextObject;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

import java.awt.Cursor;


public class MoveObjectState extends GraphicState implements IIVLState {

    public MoveObjectState() {
        super();
    }

    public String getStateText() {
        return "D\u00e9placement objet";
    }
    
    public boolean isRunningAlone() {
        return false;
    }

    public void onLeftButtonDown(int nFlags, VPoint point) {
        IGraphPanel pane = ((IGraphPanel) getGraphicCtrl()
            .getGraphicTools().getWnd());
        ((GraphCtrl) getGraphicCtrl()).clearPlotSelection();
        pane.update();
        pane.getParentFrame().fireStateStart(this);
        getGraphicCtrl().getGraphicTools().getWnd().setCursor(
            new java.awt.Cursor(java.awt.Cursor.MOVE_CURSOR));
        // The outline group is emptied here because it is a field kept across drags.
        pObjects.clear();
        mPage = getPage();
        pPtStart = mPage.screenToScene(point);
        pObjects.addObjects(buildDecorator(getGraphicCtrl()
            .getSelectedObjects()));
        // pPtStart stays fixed for the total move, while pPtInterStart follows each mouse step.
        pPtInterStart = mPage.screenToScene(point);
        ((GdGraphics) mPage.getGraphicDevice()).setXorMode(Color.COLOR_BLACK);
    }

    public void onLeftButtonUp(int nFlags, VPoint point) {
        pPtEnd = mPage.screenToScene(point);
        // Total displacement: a press at (10, 10) and release at (25, 4) gives (15, -6).
        VPoint vector = pPtEnd.sub(pPtStart);
        ((GdGraphics) mPage.getGraphicDevice()).unSetXorMode();
        // The selection is gathered into a local Array before clearSelections, so the objects can
        // still be translated afterwards.
        Array tmp = new Array();
        tmp.appends(getGraphicCtrl().getSelectedObjects());
        IIterator objects = tmp.getItems();
        getGraphicCtrl().clearSelections(true);
        objects.start();
        while (!objects.exhausted()) {
            ((IObject) objects.getItem()).translate(vector);
            objects.next();
        }
        update();
        getGraphicCtrl().addSelections(objects);
        getGraphicCtrl().getGraphicTools().getWnd().setCursor(
            new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        Graph2DPanel pane = 
            ((Graph2DPanel) getGraphicCtrl().getGraphicTools().getWnd());
        pane.getParentFrame().fireStateEnd(this);
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();
        getGraphicCtrl().onLeftButtonUp(nFlags, point);
    }

    public void onMouseMove(int nFlags, int x, int y) {
        VPoint p = mPage.screenToScene(new VPoint(x, y));
        // Only the step since the last position is applied; moving from (5, 5) to (8, 6) shifts
        // the outlines by (3, 1).
        VPoint step = p.sub(pPtInterStart);
        // XOR drawing: the first draw erases the previous outline
        mPage.directDraw(pObjects);
        pObjects.translate(step);
        getGraphicCtrl().getGraphicTools().getWnd().repaint();
        mPage.directDraw(pObjects);
        pPtInterStart = mPage.screenToScene(new VPoint(x, y));
    }

    /**
     * Flattens groups recursively and returns one outline per GraphObject. Text and bitmap
     * implementations become their clipping bounds and others become a copy of the implementation.
     * All get a grey pen and black brush, and any other item is skipped.
     */
    private IIterator buildDecorator(IIterator elem) {
        Array result = new Array();
        IObject obj = null;
        Pen p = new Pen(Color.COLOR_GREY, 1, 8);
        Brush b = new Brush(Color.COLOR_BLACK, 2);
        elem.start();
        while (!elem.exhausted()) {
            Object o = elem.getItem();
            // Only exact Group instances are flattened; subclasses fall through to the GraphObject
            // test.
            if (o.getClass() == Group.class) {
                result.appends(buildDecorator(((Group) o).getItems()));
            }
            else if (o instanceof GraphObject) {
                IObject impl = ((GraphObject) o).getImpl();
                if ((impl instanceof OMSTextObject) || (impl instanceof Bitmap)) {
                    obj = new VBound(impl.clippingArea());
                }
                else {
                    obj = impl.makeSameObject();
                }
                obj.setStyle(new Style(p, b));
                result.append(obj);
            }
            elem.next();
        }
        return result.getItems();
    }
    
    public State makeSameState() {
        return new MoveObjectState();
    }


    /**
     * Set on press and used by move and release, so those calls need onLeftButtonDown to have run
     * first.
     */
    private Page mPage = null;
    private VPoint pPtStart = new VPoint();
    private VPoint pPtEnd = new VPoint();
    private VPoint pPtInterStart = new VPoint();
    private Group pObjects = new Group();
}
