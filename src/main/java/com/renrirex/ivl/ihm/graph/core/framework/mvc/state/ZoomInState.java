package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

/**
 * ZoomInState defines the zoom in state
 */
public class ZoomInState extends GraphicState implements IIVLState {

    public String getStateText() {
        return "Zoom avant";
    }

    public boolean isRunningAlone() {
        return false;
    }

    public State makeSameState() {
        return new ZoomInState();
    }

    /**
     * OnLeftButtonDown Handler
     * @param : nFlags [in]  Flags
     * @param : point  [in]  Point clicked
     */
    public void onLeftButtonDown(int nFlags, VPoint point) {
        // Do nothing special
        // Fire Status Start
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
     * Compute the zoom operation
     */
    public void onLeftButtonUp(int nFlags, VPoint point) {

        // Here the state is aborted before the zoom. The end event is fired afterwards, so
        // listeners see it before zoom in is started again.
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();
        pane.getParentFrame().getDocument().getGraphManager().zoomIn(point);

        // Fire STATUS END
        pane.getParentFrame().fireStateEnd(this);
        // Called last, after the end event, so each click zooms once and zoom in then resumes for
        // the next click.
        pane.getParentFrame().getDocument().startZoomIn();
    }

    public void onLeftDoubleClick(int nFlags, VPoint point) {
    }
}
