/*
 * Forwards Cancel button clicks, wired by JDialogEx.setOKCancelButton, to onCancel, which clears
 * the OK flag and hides the dialog.
 */
package com.renrirex.ihm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDialogEx_Cancel_actionAdapter implements ActionListener {
    JDialogEx adaptee;
    JDialogEx_Cancel_actionAdapter (JDialogEx adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.onCancel(e);
    }
}
