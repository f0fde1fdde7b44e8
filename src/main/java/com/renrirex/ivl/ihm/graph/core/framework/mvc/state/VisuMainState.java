/*
 * Root idle state of a graph view. From what lies under a left press, it decides which editing
 * state a drag should start, or it applies a click selection. A press records the objects, plots,
 * resize point and cursors at the point, plus the Ctrl status. The first move then picks a target
 * state by priority, runs it through the controller and replays the press into it. A release with
 * no drag state chosen toggles the recorded selection, and the release always clears the recorded
 * data and refreshes commands and the active graph.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.core.IGraphContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.schematic.ex.CtrlPoint;

/**
 * Declare the root state for Visu graph
 */
public class VisuMainState extends GraphicState implements IIVLState {

    public String getStateText() {
        return "";
    }

    public boolean isRunningAlone() {
        return false;
    }

    public void onLeftButtonDown(int nFlags, VPoint point) {

        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        IGraphContext context = pane.getParentFrame().getDocument().getGraphManager().getContext();

        // The object and resize-point lookups use this scene point, while the context queries
        // below receive the raw screen point.
        VPoint current = getPage().screenToScene(point);

        m_ObjectTab = new Array();
        m_PlotTab = new Array();
        m_LeftDown = true;

        // Ctrl counts only when the controller's MK_CONTROL flag is set and nFlags is positive.
        if (getGraphicCtrl().MK_CONTROL && nFlags > 0) {
            m_IsCtrlDown = true;
            update(true);
        }

        // Records whether the object under the press is already selected, which later lets a drag
        // move the selection.
        m_InSelection = getGraphicCtrl().isSelected(getPage().findObjectAt(current));
        m_ObjectTab.appends(context.getObjectsAt(point, 2));

        // Determine what caracteristic has point
        m_CtrlPoint = ((GraphCtrl) getGraphicCtrl()).getResizePointAt(current);
        m_PlotCursor = context.getPlotCursorAt(point);
        m_FreeCursor = context.getFreeCursorAt(point);
        m_PlotTab.appends(context.getPlotsAt(point));
    }

    /**
     * Resets the type to 0 (run nothing) and, only while the button is down, picks the first
     * permitted action in this order: plot cursor, free cursor, resize point, moving an already
     * selected object, then rectangle selection. Both cursor cases also register the cursor to
     * move on the controller. For example, a press on a resize point of a selected object yields
     * the resize state when resizing is allowed.
     */
    private void determineStateType() {

        m_StateType = 0;
        IGraphPanel pane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        if (pane != null) {

            IGraphContext context = pane.getParentFrame().getDocument().getGraphManager().getContext();
            if (m_LeftDown) {

                if (m_PlotCursor != null && context.canMoveCursor()) {
                    ((GraphCtrl) getGraphicCtrl()).setCursorToMove(m_PlotCursor);
                    m_StateType = GraphCtrl.GR_MOVE_PLOT_CURSOR_STATE;
                } else if (m_FreeCursor != null && context.canMoveCursor()) {
                    ((GraphCtrl) getGraphicCtrl()).setCursorToMove(m_FreeCursor);
                    m_StateType = GraphCtrl.GR_MOVE_GRAPH_CURSOR_STATE;
                } else if (m_CtrlPoint != null && context.canResizeObject()) {
                    m_StateType = GraphCtrl.GR_RESIZE_OBJECT_STATE;

                } else if (m_InSelection && context.canMoveObject()) {
                    m_StateType = GraphCtrl.GR_MOVE_OBJECT_STATE;

                } else if (context.canSelectObject()) {
                    m_StateType = GraphCtrl.GR_RECT_SELECT_STATE;
                }
            }
        }
    }

    public void onMouseMove(int nFlags, int x, int y) {

        // Runs on every move; with the button up, m_LeftDown is false and the type stays 0, so no
        // state is started.
        determineStateType();
        if (m_StateType != 0) {
            getGraphicCtrl().runStateByID(m_StateType);
            GraphicState state = (GraphicState) getGraphicCtrl().getRunningState();
            // The resize state needs its control point before it handles any move.
            if (m_StateType == GraphCtrl.GR_RESIZE_OBJECT_STATE) {
                ((ResizeObjectState) state).setPoint(m_CtrlPoint);
            }

            // Without Ctrl, a rectangle selection starts from empty object and plot selections.
            if (m_StateType == GraphCtrl.GR_RECT_SELECT_STATE && !m_IsCtrlDown) {
                getGraphicCtrl().clearSelections();
                ((GraphCtrl) getGraphicCtrl()).clearPlotSelection();
            }
            // The started state gets the current move position as its press point, not the
            // original press point.
            state.onLeftButtonDown(nFlags, new VPoint(x, y));
        }
    }

    public void onLeftButtonUp(int nFlags, VPoint point) {

        GraphCtrl ctrl = (GraphCtrl) getGraphicCtrl();

        // Any chosen drag state skips click handling. Only a type matching none of them, such as 0
        // or the initial -1 when no move picked a state, reaches the default branch.
        switch (m_StateType) {
            case GraphCtrl.GR_MOVE_OBJECT_STATE:
            case GraphCtrl.GR_RESIZE_OBJECT_STATE:
            case GraphCtrl.GR_RECT_SELECT_STATE:
            case GraphCtrl.GR_MOVE_GRAPH_CURSOR_STATE:
            case GraphCtrl.GR_MOVE_PLOT_CURSOR_STATE:
                break;
            default:
                if (!m_IsCtrlDown) {
                    ctrl.clearPlotSelection();
                    ctrl.clearSelections();
                }

                // m_PlotTab is null only before the first press. Without Ctrl the selections were
                // cleared above, so the toggle below adds every hit object; with Ctrl, a click on
                // a selected object deselects it.
                if (m_PlotTab != null) {
                    ctrl.addToPlotSelection(m_PlotTab.getItems(), m_IsCtrlDown);

                    IIterator iter = m_ObjectTab.getItems();
                    iter.start();
                    while (!iter.exhausted()) {
                        if (ctrl.isSelected((AObject) iter.getItem())) {
                            ctrl.removeSelection((AObject) iter.getItem());
                        } else {
                            ctrl.addSelection((AObject) iter.getItem());
                        }

                        iter.next();
                    }
                }
                break;
        }

        // Clearing the press data here keeps later moves without a press at type 0.
        m_LeftDown = false;
        m_InSelection = false;
        m_IsCtrlDown = false;
        m_CtrlPoint = null;
        m_FreeCursor = null;
        m_PlotCursor = null;
        m_StateType = 0;
        ((GraphCtrl) getGraphicCtrl()).setCursorToMove(null);


        // Update command management
        IGraphPanel gpane = (IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        MainFrame rootFrame = gpane.getParentFrame().getMainContext().getFrame();
        // Commands are refreshed for the desktop's selected frame, and this panel's frame becomes
        // the active graph, only when a main frame exists.
        if (rootFrame != null) {

            rootFrame.getManager().updateCommands((IVLGraphicFrame) rootFrame.getDesktop().getSelectedFrame());
            rootFrame.getContext().getActiveFrame().setActiveGraph(gpane.getParentFrame());
        }

        getGraphicCtrl().updateSelection();
        update();
    }

    public void onRightButtonDown(int nFlags, VPoint point) {
    }

    public void onRightButtonUp(int nFlags, VPoint point) {
        ((IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd()).showPopupMenu(point);
    }

    public State makeSameState() {
        return new VisuMainState();
    }

    public void onLeftDoubleClick(int nFlags, VPoint point) {

        ((IGraphPanel) getGraphicCtrl().getGraphicTools().getWnd()).getParentFrame().getDocument().getGraphManager().zoomPlain();
    }

    private Array m_ObjectTab = null;
    private Array m_PlotTab = null;
    private CtrlPoint m_CtrlPoint = null;
    private ICursor m_FreeCursor = null;
    private ICursor m_PlotCursor = null;
    private boolean m_InSelection = false;
    private boolean m_LeftDown = false;
    private boolean m_IsCtrlDown = false;
    /**
     * Starts at -1, which matches no drag state, so a release before any move takes the click
     * path.
     */
    private int m_StateType = -1;
}
