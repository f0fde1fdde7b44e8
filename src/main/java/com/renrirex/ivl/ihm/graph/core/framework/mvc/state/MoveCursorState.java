/*
 * Base for dragging a cursor with the mouse. onLeftButtonDown must come first: it takes the cursor
 * to move from the GraphCtrl, records its page and form, shows the tooltip inside the panel and
 * switches the page device to XOR drawing with the inverse of the form's pen colour. Subclasses
 * move the cursor in onMouseMove and place the tooltip in updateToolTip. onLeftButtonUp undoes the
 * XOR mode and the tooltip, ends the state and hands the release back to the controller.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.core.string.StringTools;
import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ihm.components.tooltip.MultiLineToolTip;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;

import javax.swing.JComponent;
import javax.swing.JToolTip;


public abstract class MoveCursorState extends GraphicState implements IIVLState {

    public MoveCursorState() {
        super();
    }
    
    public String getStateText() {
        return "D\u00e9placement curseur";
    }

    public boolean isRunningAlone() {
        return false;
    }
    
    public abstract State makeSameState();

    public void onLeftButtonDown(int nFlags, VPoint point) {
        IGraphPanel pane = ((IGraphPanel) getGraphicCtrl()
            .getGraphicTools().getWnd());
        pane.getParentFrame().fireStateStart(this);
        setCible(((GraphCtrl) getGraphicCtrl()).getCursorToMove());
        setDrawingPage(getCible().getPage());
        setForm(getCible().getForm());
        getToolTip().setVisible(true);
        ((JComponent) pane).add(getToolTip());
        updateToolTip(point);

        Color c = getForm().getStyle().getPen().getColor();
        ((GdGraphics) getPage().getGraphicDevice()).setXorMode(c.getInverse());
    }

    
    public void onLeftButtonUp(int nFlags, VPoint point) {
        Graph2DPanel pane = 
            ((Graph2DPanel)getGraphicCtrl().getGraphicTools().getWnd());
        ((GdGraphics) getPage().getGraphicDevice()).unSetXorMode();
        getToolTip().setVisible(false);
        pane.remove(getToolTip());
        update();
        pane.getParentFrame().fireStateEnd(this);
        // After this state is aborted, the release is forwarded to the controller so its own
        // handling still takes place.
        getGraphicCtrl().abortRunningState();
        getGraphicCtrl().updateSelection();
        getGraphicCtrl().onLeftButtonUp(nFlags, point);
    }
    
    public abstract void onMouseMove(int nFlags, int x, int y);

    /**
     * The axis is not used here; the value is formatted by StringTools alone.
     */
    protected String makeToolTipText(double value, BasicAxis axis) {
        String result = StringTools.format(value);
        return result;
    }

    public abstract void updateToolTip(VPoint position);
    
    public void setForm(AObject f) {
        m_Object = f;
    }
    public AObject getForm() {
        return m_Object;
    }
    public boolean hasForm() {
        return m_Object != null;
    }
    public void setCible(ICursor c) {
        m_Cible = c;
    }
    public ICursor getCible() {
        return m_Cible;
    }
    public boolean hasCible() {
        return m_Cible != null;
    }
    public void setDrawingPage(Page p) {
        m_Page = p;
    }
    public Page getDrawingPage() {
        return m_Page;
    }
    public boolean hasDrawingPage() {
        return m_Page != null;
    }
    public void setToolTip(JToolTip tip) {
        m_Tip = tip;
    }
    /**
     * The tooltip is created on first use and then reused, so the same tooltip is added on press
     * and removed on release.
     */
    public JToolTip getToolTip() {
        if (!hasToolTip()) {
            setToolTip(new MultiLineToolTip());
        }
        return m_Tip;
    }
    public boolean hasToolTip() {
        return m_Tip != null;
    }

    private AObject m_Object = null;
    private ICursor m_Cible = null;
    private Page m_Page = null;
    private JToolTip m_Tip = null;
}
