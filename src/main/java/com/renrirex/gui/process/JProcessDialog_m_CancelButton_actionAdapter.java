package com.renrirex.gui.process;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Objet logiciel adapteur de l'évènement associé au bouton annuler.
 *
 * Il évite d'implémenter dans JProcessDialog les interfaces associés.
 */
class JProcessDialog_m_CancelButton_actionAdapter implements ActionListener
{
    JProcessDialog adaptee;

    JProcessDialog_m_CancelButton_actionAdapter(JProcessDialog adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        // Runs on the event thread and only sets the cancel flag, so the step in progress is not
        // interrupted.
        adaptee.m_CancelButton_actionPerformed(e);
    }
}
