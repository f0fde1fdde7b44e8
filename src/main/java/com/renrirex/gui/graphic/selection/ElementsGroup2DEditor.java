/*
 * Draws box markers at the four corners of a group's bounding rectangle and offers no interaction
 * state, so a selected group is shown but cannot be reshaped through this editor.
 */
package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.ElementsGroup2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;

public class ElementsGroup2DEditor extends AbstractElement2DEditor {
    @Override
    public void renderEditor(Renderer renderer) {
        ElementsGroup2D group = (ElementsGroup2D) getElement();
        // Corners go in order (x,y), (x,y+h), (x+w,y+h), (x+w,y) as x/y pairs; e.g. bounds x 10, y
        // 20, width 30, height 40 give 10,20 10,60 40,60 40,20.
        double points[] = new double[8];
        points[0] = group.getBoundsX();
        points[1] = group.getBoundsY();
        points[2] = group.getBoundsX();
        points[3] = group.getBoundsY() + group.getBoundsHeight();
        points[4] = group.getBoundsX() + group.getBoundsWidth();
        points[5] = group.getBoundsY() + group.getBoundsHeight();
        points[6] = group.getBoundsX() + group.getBoundsWidth();
        points[7] = group.getBoundsY();
        renderer.render(Marker.BOX, points, getMarkerSize());            
    }
    /** {@inheritDoc} */
    @Override
    public void selected(Selection2D selection2D, boolean s) {
        
    }

    @Override
    public State2D getStateAt(MouseEvent e) {
        State2D result = null;
        return result;
    }
    
    
}
