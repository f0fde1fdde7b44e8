package com.renrirex.colormap.gui.editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards only drag events to the cursors panel, which uses them to track the drop target. Plain
 * mouse moves keep the adapter's empty behaviour.
 */
class JColorEditCursorsPanel_this_mouseMotionAdapter extends MouseMotionAdapter {

    JColorEditCursorsPanel_this_mouseMotionAdapter(JColorEditCursorsPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseDragged(MouseEvent e) {
        this.adaptee.onMouseDragged(e);
    }
    
    JColorEditCursorsPanel adaptee;
}
