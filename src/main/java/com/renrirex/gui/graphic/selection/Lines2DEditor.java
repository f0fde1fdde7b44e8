/*
 * Marks each point of a multi-line element with a box marker, passing the element's flat
 * coordinate array to the renderer as marker positions.
 */
package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.elements.Lines2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.renderer.Renderer;

/**
 * An editor for elements that paint several lines.
 */
public class Lines2DEditor extends AbstractElement2DEditor {

    @Override
    public void renderEditor(Renderer renderer) {
        Lines2D l = (Lines2D)getElement();
        double points[] = l.getPoints();
        renderer.render(Marker.BOX, points, getMarkerSize());        
    }
}
