/*
 * Forwards component resize events to the widget's onResize, marking its drawing values for
 * recomputation on the next paint.
 */
package com.renrirex.gui.widgets;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class AWidgetResizeAdapter extends ComponentAdapter {
    AWidget adaptee;
    AWidgetResizeAdapter(AWidget adaptee) {
        this.adaptee = adaptee;
    }
    public void componentResized(ComponentEvent e) {
        adaptee.onResize(e);
    }
}
