/*
 * Callbacks for 2D elements: one reports an element replaced by another, the other reports an
 * event code with the element, a payload and a position.
 */
package com.renrirex.gui.graphic.events;

import com.renrirex.gui.graphic.elements.Element2D;

public interface Element2DListener {
    public void onReplaced(Element2D oldItem, Element2D newItem);

    public void onEvent2D(long code,
                          Element2D item,
                          Object data,
                          double dataPosX,
                          double dataPosY);
}
