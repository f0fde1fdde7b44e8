package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

/**
 * ZoomOutState defines the zoom out state
 */
public class ZoomOutState extends GraphicState implements IIVLState {

    public String getStateText() {
        return "Zoom arrière";
    }

    public boolean isRunningAlone() {
        return false;
    }

    public State makeSameState() {
        return new ZoomOutState();
    }

    /**
     * OnLeftButtonDown Handler
     * @param : nFlags [in]  Flags
     * @param : point  [in]  Point clicked
     */
    public void onLeftButtonDown(int nFlags, VPoint point) {
        // Do nothing special
        // Fire STATUS START
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        pane.getParentFrame().fireStateStart(this);
    }

    /**
     * OnMouseMove Handler
     * @param : nFlags [in]  Flags
     * @param : x      [in]  Mouse x position
     * @param : y      [in]  Mouse y position
     */
    public void onMouseMove(int nFlags, int x, int y) {
        // Do nothing
    }

    /**
     * OnLeftButtonUp Handler
     * Comute the zoom operation
     */
    public void onLeftButtonUp(int nFlags, VPoint point) {

        // The state is aborted and the selection refreshed before zooming out at the clicked
        // point.
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();
        pane.getParentFrame().getDocument().getGraphManager().zoomOut(point);

        // Fire STATUS END
        pane.getParentFrame().fireStateEnd(this);
        // Called after the end event, so listeners see this state end before zoom out is started
        // again.
        pane.getParentFrame().getDocument().startZoomOut();
    }

    public void onLeftDoubleClick(int nFlags, VPoint point) {
    }
}
