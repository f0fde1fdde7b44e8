/*
 * Drags one control point while the left button is held; VisuMainState sets the point through
 * setPoint before replaying the press here. A press only reports the state start to the parent
 * frame. Each move converts the screen position to scene coordinates, moves the point there and
 * refreshes the selection. Release reports the end, aborts the running state, refreshes the
 * selection and passes the release on to the controller.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.schematic.ex.CtrlPoint;

public class ResizeObjectState extends GraphicState implements IIVLState {

    public String getStateText() {
        return "Retaillage objet";
    }

    public boolean isRunningAlone() {
        return false;
    }

    public void onLeftButtonDown(int nFlags, VPoint point) {
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        pane.getParentFrame().fireStateStart(this);
    }

    public void onMouseMove(int nFlags, int x, int y) {
        VPoint pos = getGraphicCtrl().getPage().screenToScene(new VPoint(x, y));
        // setPoint must have been called before the first move arrives, because the point is
        // dereferenced here without a check.
        getPoint().moveTo(pos);
        getGraphicCtrl().updateSelection();
    }

    public void onLeftButtonUp(int nFlags, VPoint point) {
        
        // Fire STATUS END
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        pane.getParentFrame().fireStateEnd(this);
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();

        getGraphicCtrl().onLeftButtonUp(nFlags, point);
    }

    public State makeSameState() {
        return new ResizeObjectState();
    }

    public void setPoint(CtrlPoint point) {
        m_Point = point;
    }

    public CtrlPoint getPoint() {
        return m_Point;
    }
    private CtrlPoint m_Point = null;
}
