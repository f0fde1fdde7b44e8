package com.renrirex.colormap.gui.editor;

import java.awt.event.KeyAdapter;

/**
 * Keeps a reference to the cursors panel but overrides no KeyAdapter method, so key events
 * reaching it do nothing.
 */
class JColorEditCursorsPanel_this_keyAdapter extends KeyAdapter {

    JColorEditCursorsPanel_this_keyAdapter(JColorEditCursorsPanel adaptee) {
        this.adaptee = adaptee;
    }

    JColorEditCursorsPanel adaptee;
}
