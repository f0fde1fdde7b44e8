/*
 * Group that answers a zone hit test with itself alone, so picking selects the group as one unit
 * rather than its members.
 */
package com.renrirex.gui.graphic.elements;

import java.awt.geom.Rectangle2D;

public class ElementsGroup2D extends Group2D {

    public ElementsGroup2D() {
    }

    @Override
    public Element2DArray hitElements(Rectangle2D.Double zone, Element2DArray result) {
        if (hit(zone)) {
            if (result == null) result = new DefaultElement2DArray();
            result.add(this);
        }
        return result;
    }
    
    private static final long serialVersionUID = 1900859588093097376L;
}
