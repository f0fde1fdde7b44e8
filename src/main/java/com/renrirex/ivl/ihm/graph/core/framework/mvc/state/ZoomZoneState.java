/*
 * Lets the user drag a rectangle and zooms the graph to it. The press stores the start point in
 * scene coordinates, switches the device to XOR drawing and sets pHasStarted. Each move while
 * started redraws the old rectangle to erase it, resizes it to the pointer and draws it again. The
 * release restores normal drawing, aborts the state, zooms to the zone only when it has a non-zero
 * on-screen area, then calls startZoomZone on the document. A double click restores the full view
 * through zoomPlain.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.RectMakerState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

public class ZoomZoneState extends RectMakerState implements IIVLState {

    public ZoomZoneState() {
        Pen p = new Pen(Color.COLOR_GREY, 1, 10);
        Brush b = new Brush(Color.COLOR_BLACK, 2);
        pZoneStyle = new Style(p, b);
    }

    public String getStateText() {
        return "Zoom zone";
    }

    public boolean isRunningAlone() {
        return false;
    }

    /**
     * OnLeftButtonDown Handler
     * @param : nFlags [in]  Flags
     * @param : point  [in]  Point clicked
     */
    public void onLeftButtonDown(int nFlags, VPoint point) {
        // Fire STATUS START
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        pane.getParentFrame().fireStateStart(this);

        pPtStart = getPage().screenToScene(point);
        ((GdGraphics) getPage().getGraphicDevice()).setXorMode(Color.COLOR_BLACK);
        pHasStarted = true;
    }

    /**
     * OnMouseMove Handler
     * @param : nFlags [in]  Flags
     * @param : x      [in]  Mouse x position
     * @param : y      [in]  Mouse y position
     */
    public void onMouseMove(int nFlags, int x, int y) {

        if (pHasStarted) {
            pPtEnd = getPage().screenToScene(new VPoint(x, y));
            // In XOR mode, drawing the old rectangle a second time erases it, so this call must
            // come before pZone changes.
            getPage().directDraw(pZone, pZoneStyle);
            pZone.set(pPtStart, pPtEnd);
            getGraphicCtrl().getGraphicTools().getWnd().repaint();
            getPage().directDraw(pZone, pZoneStyle);
        }
    }

    /**
     * OnLeftButtonUp Handler
     * Comute the zoom operation
     */
    public void onLeftButtonUp(int nFlags, VPoint point) {

        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        ((GdGraphics) getPage().getGraphicDevice()).unSetXorMode();
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();

        // Cleared so that moves after the release draw nothing.
        pHasStarted = false;

        VPoint zoneSize = getPage().getGraphicDevice().convertSizeToScreen(pZone.size());
        // A zero product means the zone has no width or no height in pixels. In that case neither
        // the zoom nor the end event is fired.
        if (zoneSize.getX() * zoneSize.getY() != 0D) {

            // Fire STATUS END
            pane.getParentFrame().getDocument().getGraphManager().zoomZone(pZone);
            pane.getParentFrame().fireStateEnd(this);
        }

        // Called in both cases, whether or not a zoom happened.
        pane.getParentFrame().getDocument().startZoomZone();
    }

    public void onLeftDoubleClick(int nFlags, VPoint point) {
        ((IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd()).getParentFrame().getDocument().getGraphManager().zoomPlain();
    }

    public State makeSameState() {
        return new ZoomZoneState();
    }
    // The Position
    private VPoint pPtStart = null;
    private VPoint pPtEnd = null;
    // The zone
    private IBound pZone = new VBound();
    // The Style of the zone
    private Style pZoneStyle = null;
    /**
     * Set by the press and cleared by the release; moves outside that span are ignored.
     */
    private boolean pHasStarted = false;
}
