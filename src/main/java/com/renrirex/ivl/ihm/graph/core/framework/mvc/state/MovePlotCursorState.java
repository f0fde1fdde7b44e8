/*
 * Moves a plot cursor onto the plot point nearest the mouse on each move, then refreshes its
 * tooltip and the view. The tooltip shows X from the abscissa of the page group's parent GraphPage
 * and Y from the plot's own page axis, and it also refreshes the context's status value.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;


public class MovePlotCursorState extends MoveCursorState {

    public MovePlotCursorState() {
        super();
    }
    
    public State makeSameState() {
        return new MovePlotCursorState();
    }

    public void updateToolTip(VPoint position) {
        VPoint near = getCible().getPosition();
        // The current page must be a PageGroup whose parent is a GraphPage.
        PageGroup page = (PageGroup) getPage();
        GraphPage root = (GraphPage) page.getParent();
        BasicAxis Xaxis = root.getAbscisses();
        BasicAxis Yaxis = ((PlotCursor) getCible()).getPlot().getPageAxis();
        String txt = "X = ";
        txt += makeToolTipText(near.getX(), Xaxis);
        txt += "\nY = ";
        txt += makeToolTipText(near.getY(), Yaxis);
        getToolTip().setTipText(txt);
        getToolTip().setSize(getToolTip().getPreferredSize());
        // The tooltip is placed from the cursor's screen position, not the pointer's, 2 pixels up
        // and to the left, and moves right when it would start left of the window.
        VPoint real = getCible().getPage().sceneToScreen(near);
        real.sub(new VPoint(
                getToolTip().getWidth() + 2,
                getToolTip().getHeight() + 2));
        if (real.getX() < getGraphicCtrl().getGraphicTools().getWnd()
                .getBounds().getMinX()) {
            real.setX(real.getX() + getToolTip().getWidth() + 4);
        }
        getToolTip().setLocation((int) real.getX(), (int) real.getY());
        Graph2DPanel pane = ((Graph2DPanel) getGraphicCtrl()
                .getGraphicTools().getWnd());
        ((Graph2DContext) pane.getParentFrame().getDocument().getGraphManager().getContext()).updateStatusValue();
    }

    public void onMouseMove(int nFlags, int x, int y) {
        VPoint position = new VPoint(x, y);
        // The raw screen position is passed to getNearestPoint, and the result becomes the cursor
        // position.
        VPoint next = ((PlotCursor) getCible()).getPlot().
            getNearestPoint(position);
        getCible().setPosition(next);
        updateToolTip(position);
        getGraphicCtrl().redraw();
    }
}
