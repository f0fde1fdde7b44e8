/*
 * Forwards both list selection events and action events to FontChooser.updateView. One adapter
 * class can therefore serve the family and style lists, the size field's Enter key and the color
 * combo; the event itself is ignored.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FontChooser_UpdateView_Adapter implements ListSelectionListener,ActionListener{
    FontChooser m_Chooser;
    
    public FontChooser_UpdateView_Adapter(FontChooser chooser){
        m_Chooser = chooser;
    }

    public void valueChanged(ListSelectionEvent e) {
        m_Chooser.updateView();
    }

    public void actionPerformed(ActionEvent e) {
        m_Chooser.updateView();
    }
}
