/*
 * Forwards each action event from the button it is registered on to the jButton2_actionPerformed
 * method of the ChangeLanguage instance given at construction.
 */
package com.renrirex.ipl.demos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangeLanguage_jButton2_actionAdapter implements ActionListener {
    private ChangeLanguage adaptee;

    ChangeLanguage_jButton2_actionAdapter(ChangeLanguage adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
