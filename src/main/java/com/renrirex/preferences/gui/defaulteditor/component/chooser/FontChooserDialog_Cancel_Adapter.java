/*
 * Closes and disposes the font chooser dialog when its cancel button is pressed. It does not call
 * the chooser, so the chooser's selected font keeps its earlier value.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class FontChooserDialog_Cancel_Adapter implements ActionListener{
    FontChooser m_Chooser;
    JDialog m_Dialog;
    
    public FontChooserDialog_Cancel_Adapter(JDialog dialog,FontChooser chooser){
        m_Chooser = chooser;
        m_Dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        m_Dialog.setVisible(false);
        m_Dialog.dispose();
    }
}
