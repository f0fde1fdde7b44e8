package com.renrirex.gui.process;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Objet logiciel adapteur de l'évènement associé à JProcessDialog.
 *
 * Il évite d'implémenter dans JProcessDialog les interfaces associés.
 */
class JProcessDialog_this_componentAdapter extends ComponentAdapter
{
    JProcessDialog adaptee;

    JProcessDialog_this_componentAdapter(JProcessDialog adaptee)
    {
        this.adaptee = adaptee;
    }
    public void componentShown(ComponentEvent e)
    {
        // Fires every time the dialog becomes visible, and each show creates and runs a new
        // ProcessRunnable.
        adaptee.onShown(e);
    }
}
