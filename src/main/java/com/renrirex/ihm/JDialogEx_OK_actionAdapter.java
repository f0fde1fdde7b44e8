/*
 * Forwards OK button clicks to onOK, which sets the OK flag, saves the input data and hides the
 * dialog.
 */
package com.renrirex.ihm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDialogEx_OK_actionAdapter implements ActionListener {
    JDialogEx adaptee;
    JDialogEx_OK_actionAdapter (JDialogEx adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.onOK(e);
    }
}
