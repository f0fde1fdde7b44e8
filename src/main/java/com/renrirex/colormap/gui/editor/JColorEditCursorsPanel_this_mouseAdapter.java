package com.renrirex.colormap.gui.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards click, press and release events to the cursors panel's package-private handlers. Mouse
 * enter and exit keep MouseAdapter's empty behaviour. The drag handling in those handlers relies
 * on press and release being delivered here.
 */
class JColorEditCursorsPanel_this_mouseAdapter extends MouseAdapter {

    JColorEditCursorsPanel_this_mouseAdapter(JColorEditCursorsPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        this.adaptee.onClicked(e);
    }
   
    public void mousePressed(MouseEvent e) {
        this.adaptee.onMousePressed(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        this.adaptee.onMouseReleased(e);
    }
    
    JColorEditCursorsPanel adaptee;
}
