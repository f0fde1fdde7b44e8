/*
 * Receives a combined event mask built from Event2D bits, together with the component, a source
 * object and a property, and answers with a boolean.
 */
package com.renrirex.gui.graphic.events;

import com.renrirex.gui.graphic.components.JComponent2D;

public interface Event2DListener {
    public boolean onEvent2D(long code,
                             JComponent2D component2D,
                             Object source,
                             Object property);
}
