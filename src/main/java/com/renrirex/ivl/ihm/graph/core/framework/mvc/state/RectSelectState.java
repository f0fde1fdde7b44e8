package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.RectMakerState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

/**
 * Mode : SELECTION RECTANGULAIRE The user draw a rectangle with the mouse.
 * All objects intersecting this rectangle are selected.
 */
public class RectSelectState extends RectMakerState implements IIVLState {

    /**
     * Define a status specially designed for the rectangular zone
     * selection
     */
    public RectSelectState() {
        // Builds the style used to draw the rubber-band rectangle while the user drags.
        super();

        Pen p = new Pen(Color.COLOR_GREY, 1, 8);
        Brush b = new Brush(Color.COLOR_BLACK, 2);
        pRectStyle = new Style(p, b);
    }

    public String getStateText() {
        return "Sélection";
    }

    public boolean isRunningAlone() {
        return false;
    }

    /**
     * Indicate wheter the CTRL Key has been pressed
     * first or not.
     */
    private boolean pCtrlPress;

    /**
     * onLeftButtonDown Handler. User has not yet selected
     * the first point.
     */
    public void onLeftButtonDown(int nFlags, VPoint point) {

        // Resolved before anything else because the frame is needed for the start event below.
        IVLGraphicPanel frame = ((IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd()).
                getParentFrame();

        update();

        // Fire STATUS START
        frame.fireStateStart(this);

        // Page, scene and controller are cached here; until this runs mPage stays null and the
        // mouse and release handlers skip their drawing and selection work.
        mPage = getPage();
        mScene = mPage.getScene();
        mGCTRL = (GraphCtrl) getGraphicCtrl();

        pPtStart = mPage.screenToScene(point);

        // With CTRL held, the new hits are toggled into the existing selection instead of
        // replacing it.
        if (getGraphicCtrl().MK_CONTROL && nFlags > 0) {
            pCtrlPress = true;
            update(true);
        }

        ((GdGraphics) getPage().getGraphicDevice()).setXorMode(Color.COLOR_BLACK);
    }

    /**
     * onMouseMove Handler. Rectangle size increases during the
     * mouse movement.
     */
    public void onMouseMove(int nFlags, int x, int y) {

        // Moves before any button press have no start point and are ignored.
        if (mPage != null) {

            pPtEnd = mPage.screenToScene(new VPoint(x, y));
            // In XOR mode, drawing the previous rectangle a second time erases it, so the old one
            // is drawn once here before its bounds change and the new one is drawn below.
            mPage.directDraw(pRectclip, pRectStyle);
            pRectclip.set(pPtStart, pPtEnd);
            getGraphicCtrl().getGraphicTools().getWnd().repaint();
            mPage.directDraw(pRectclip, pRectStyle);
        }
    }

    /**
     * onLeftButtonUp Handler. Comute the selection.
     */
    public void onLeftButtonUp(int nFlags, VPoint point) {

        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();

        if (mPage != null) {

            ((GdGraphics) mPage.getGraphicDevice()).unSetXorMode();

            // Without CTRL, the selection is emptied first, so the objects hit by the rectangle
            // become the whole selection.
            if (!pCtrlPress) {

                mGCTRL.clearSelections(true);
            }

            IIterator objects = mScene.getItems();
            objects.start();
            while (!objects.exhausted()) {

                // Every object intersecting the rectangle has its selection toggled. For example,
                // with CTRL held an already selected object inside the rectangle is deselected.
                if (((IObject) objects.getItem()).intersect(pRectclip)) {

                    if (mGCTRL.isSelected((AObject) objects.getItem())) {
                        mGCTRL.removeSelection((AObject) objects.getItem());
                    } else {
                        mGCTRL.addSelection((AObject) objects.getItem());
                    }
                }
                objects.next();
            }

            update();
        }

        // Fire STATUS END
        pane.getParentFrame().fireStateEnd(this);
        // The state is aborted before the release is passed on, so the controller handles the
        // release after this state has stopped running.
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();

        getGraphicCtrl().onLeftButtonUp(nFlags, point);
    }

    public State makeSameState() {
        return new RectSelectState();
    }

    // Start point
    private VPoint pPtStart = null;
    // EndPoint
    private VPoint pPtEnd = null;
    // The Rect by itself
    private IBound pRectclip = new VBound();
    // The Style of the rect
    private Style pRectStyle = null;
    // The current page
    private Page mPage = null;
    // The current scene
    private Scene mScene = null;
    // The current Controler
    private GraphCtrl mGCTRL = null;
}
