/*
 * Handles the dialog's valid button. It first copies the control values into the chooser's
 * selected font with synchronize(true), then hides and disposes the dialog, so the choice is
 * stored before showDialog returns.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class FontChooserDialog_Valid_Adapter implements ActionListener{
    FontChooser m_Chooser;
    JDialog m_Dialog;
    
    public FontChooserDialog_Valid_Adapter(JDialog dialog,FontChooser chooser){
        m_Chooser = chooser;
        m_Dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        m_Chooser.synchronize(true);
        m_Dialog.setVisible(false);
        m_Dialog.dispose();
    }
}
