package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.controller.ResizeRotableRectangleState;
import com.renrirex.gui.graphic.controller.RotateState;
import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Points;
import com.renrirex.util.IntegerBuffer;

import java.awt.event.MouseEvent;

/**
 * A rectangle editor.
 * Simple editor for a rectangle.<p>
 * This simple editor can use box markers with circle markers
 * for resizing and rotation actions.<p> 
 */
public class RotableRectangle2DEditor extends AbstractElement2DEditor {
    @Override
    public void renderEditor(Renderer renderer) {
        AbstractRotableRectangle2D r = (AbstractRotableRectangle2D)getElement();
        double points[] = r.getPoints();
        renderer.render(m_Action.marker, points, getMarkerSize());        
    }
    /** 
     * Select or unselect this editor.<p>
     * If only one element is selected
     * the next editing mode is selected (rotation or resize).
     * Otherwise the resize mode is always selected.
     */
    @Override
    public void selected(Selection2D selection2D, boolean s) {
        // s is ignored. With one element selected, each call moves to the next action in enum
        // order and wraps around: ROTATE, RESIZE, ROTATE. A fresh editor starts at ROTATE, so its
        // first single selection shows RESIZE.
        if (selection2D.size() == 1) {
            Actions values[] = Actions.values();
            m_Action = values[(m_Action.ordinal() + 1) % values.length];
        } else {
            m_Action = Actions.RESIZE;
        }
    }

    @Override
    public State2D getStateAt(MouseEvent e) {
        State2D result = null;
        AbstractRotableRectangle2D rectangle = (AbstractRotableRectangle2D) getElement();
        JComponent2D cmp = (JComponent2D) e.getComponent();
        IntegerBuffer idxs = cmp.getHitPolicies().hitPoints(cmp, rectangle.getPoints(), e.getPoint());
        if (idxs != null) {
            if (m_Action == Actions.ROTATE) {
                // Halving turns the hit index into a Points.list index; a hit index of 6 selects
                // Points.list[3].
                result = new RotateState(rectangle, Points.list[idxs.data[0] / 2]);
            } else if (m_Action == Actions.RESIZE) {
                result = new ResizeRotableRectangleState(rectangle, Points.list[idxs.data[0] / 2]);
            }
        }
        return result;
    }
    
    public void setAction(Actions action) {
        m_Action = action;
    }
    
    protected enum Actions {
        RESIZE(Marker.BOX), ROTATE(Marker.CIRCLE);
        Actions(Marker marker) { this.marker = marker;}
        /**
         * Marker drawn on the handles while this action is active.
         */
        public Marker marker;;
    }
    private Actions m_Action = Actions.ROTATE;        
}
