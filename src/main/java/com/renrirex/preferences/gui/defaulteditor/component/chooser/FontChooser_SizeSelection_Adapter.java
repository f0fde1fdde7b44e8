/*
 * Listens to the size list of a FontChooser. On each selection change it asks the chooser to
 * refresh its preview and then to copy the chosen size into the size text field.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FontChooser_SizeSelection_Adapter implements ListSelectionListener{
    FontChooser m_Chooser;
    
    public FontChooser_SizeSelection_Adapter(FontChooser chooser){
        m_Chooser = chooser;
    }

    public void valueChanged(ListSelectionEvent e) {
        m_Chooser.updateView();
        m_Chooser.updateSizeArea();
    }
}
