package com.renrirex.gui.graphic.scroll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A simple Component listener that listen to component resized event only
 * and forward the event to a JScrollPaneAdapter.
 */
class JPanel2DComponentAdapter extends ComponentAdapter {
    JPanel2DComponentAdapter(JScrollPaneAdapter adaptee) {
        this.adaptee = adaptee;
    }
    
    /**
     * Only resize events are forwarded. Moves, shows and hides keep the empty handlers from
     * ComponentAdapter.
     */
    public void componentResized(ComponentEvent e) {
        adaptee.onPanel2DResized(e);
    }
    
    private JScrollPaneAdapter adaptee;
}
