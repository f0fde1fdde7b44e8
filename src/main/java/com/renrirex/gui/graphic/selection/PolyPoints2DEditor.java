/*
 * Shows a box marker on every vertex of a poly-point element and turns a mouse hit on a vertex
 * into a ModifyPolyPoints2DState for that vertex. Rendering and hit-testing use the same getPoints
 * array, so the markers drawn are the spots the mouse can grab.
 */
package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.controller.ModifyPolyPoints2DState;
import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.elements.PolyPoints2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.util.IntegerBuffer;

import java.awt.event.MouseEvent;

/**
 * An editor for elements composed of several polygon points.
 */
public class PolyPoints2DEditor extends AbstractElement2DEditor {
    
    @Override
    public void renderEditor(Renderer renderer) {
        PolyPoints2D e = (PolyPoints2D) getElement();
        renderer.render(Marker.BOX, e.getPoints(), getMarkerSize());
    }

    
    @Override
    public State2D getStateAt(MouseEvent e) {
        PolyPoints2D p = (PolyPoints2D) getElement();
        State2D result = null;
        // Assumes the event comes from a JComponent2D, whose hit policies decide which points lie
        // under the mouse.
        JComponent2D cmp = (JComponent2D) e.getComponent();
        IntegerBuffer idxs = cmp.getHitPolicies().hitPoints(cmp, p.getPoints(), e.getPoint());  
        // A null buffer means no point was hit; when several are hit, only the first index in the
        // buffer is used.
        if (idxs != null) result = new ModifyPolyPoints2DState(p, idxs.data[0]);
        return result;
    }
    
}
