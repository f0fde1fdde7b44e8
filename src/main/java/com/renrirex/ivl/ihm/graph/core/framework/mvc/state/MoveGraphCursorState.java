/*
 * Moves a graph cursor along the abscissa as the mouse moves. Each screen position is converted to
 * scene coordinates through the plot page of the first ordinate axis of the cursor's GraphPage,
 * and the result becomes the cursor position. The view is then redrawn, the tooltip updated and
 * the status value refreshed. On release the final position is set before the base teardown, after
 * which the context's curve values are updated.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;

import java.math.BigDecimal;


public class MoveGraphCursorState extends MoveCursorState {

    public MoveGraphCursorState() {
        super();
    }
    
    public State makeSameState() {
        return new MoveGraphCursorState();
    }
    
    public void onLeftButtonDown(int flag, VPoint p) {
        super.onLeftButtonDown(flag, p);
    }

    public void onLeftButtonUp(int nFlags, VPoint point) {
        Graph2DPanel pane = 
            ((Graph2DPanel)getGraphicCtrl().getGraphicTools().getWnd());
        Graph2DDocument doc = 
            (Graph2DDocument) pane.getParentFrame().getDocument();
        
        Page page = getCible().getPage();
        PageAxis pa = 
            (PageAxis) ((GraphPage) page).getOrdonnees().getItem(0);
        // The final position must be set before the base release handler, which updates the view
        // and ends the state.
        getCible().setPosition(pa.getPlotPage().getPage().screenToScene(point));
        super.onLeftButtonUp(nFlags, point);
        ((Graph2DContext) doc.getGraphManager().getContext()).updateCurveValue();
    }
    
    public void onMouseMove(int nFlags, int x, int y) {
        Graph2DPanel pane = 
            ((Graph2DPanel)getGraphicCtrl().getGraphicTools().getWnd());
        Graph2DDocument doc = 
            (Graph2DDocument) pane.getParentFrame().getDocument();
        
        Page page = getCible().getPage();
        PageAxis pa = 
            (PageAxis) ((GraphPage) page).getOrdonnees().getItem(0);
        
        VPoint position = pa.getPlotPage().getPage().screenToScene(new VPoint(x, y));
        getCible().setPosition(position);
        getGraphicCtrl().redraw();
        updateToolTip(new VPoint(x, y));
        doc.getGraphManager().updateStatusValue();
    }

    private void buildToolTip(VPoint position) {
        VPoint newPos = getDrawingPage().screenToScene(position);
        // Screen point (1, 1) converted to scene units gives the margin that getValidPoint keeps
        // from the plot edges.
        VPoint prec = getDrawingPage().screenToScene(new VPoint(1.0, 1.0));
        newPos = getValidPoint(newPos, prec);
        Page page = getCible().getPage();
        PageAxis axis = 
            (PageAxis) ((GraphPage) page).getOrdonnees().getItem(0);
        VPoint pt = axis.getPlotPage().getPage().screenToScene(newPos);
        java.math.BigDecimal big = new java.math.BigDecimal(pt.getX());
        getToolTip().setTipText(big.setScale(3, BigDecimal.ROUND_CEILING).toString());
        // The text left on the tooltip is "X = " followed by the base class formatting of the
        // converted abscissa.
        getToolTip().setTipText(makeToolTipText(pt.getX()));
    }

    protected String makeToolTipText(double value) {
        GraphPage page = (GraphPage) getCible().getPage();
        BasicAxis axis = page.getAbscisses();
        return "X = " + makeToolTipText(value, axis);
    }

    public void updateToolTip(VPoint position) {
        buildToolTip(position);
        getToolTip().setSize(getToolTip().getPreferredSize());
        VPoint real = new VPoint(position);
        // The tooltip is placed up and to the left of the pointer with a 2-pixel gap. If it would
        // start left of the window, it moves to the right: pointer x 10, width 50 and window minX
        // 0 give 10 - 52 = -42, moved to -42 + 54 = 12, which is 2 pixels right of the pointer.
        real.sub(new VPoint(getToolTip().getWidth() + 2,
                getToolTip().getHeight() + 2));
        if (real.getX() < getGraphicCtrl().getGraphicTools().getWnd()
                .getBounds().getMinX()) {
            real.setX(real.getX() + getToolTip().getWidth() + 4);
        }
        getToolTip().setLocation((int) real.getX(), (int) real.getY());
    }

    // Clamps the abscissa inside the plot area, one screen unit away from its edges
    private VPoint getValidPoint(VPoint position, VPoint prec) {
        GraphPage page = (GraphPage) getCible().getPage();
        IBound rd = page.getAbscisses().getPlotPage();
        // Example: with the plot from x 0 to 100 and eps 0.5, position 120 becomes 99.5 and -3
        // becomes 0.5. The ordinate is kept as given.
        double eps = java.lang.Math.abs(prec.getX());
        double realX = Math.max(position.getX(), rd.getLL().getX() + eps);
        realX = Math.min(realX, rd.getLR().getX() - eps);
        return new VPoint(realX, position.getY());
    }

}
