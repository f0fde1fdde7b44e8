/*
 * Forwards the font component's "..." button press to its showDialog method, keeping the dialog
 * launch out of the panel's own listener interfaces.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TFontExComponent_CallDialog_Adapter implements ActionListener
{

    TFontExComponent m_adaptee;

    protected TFontExComponent_CallDialog_Adapter(TFontExComponent adaptee)
    {
        m_adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        m_adaptee.showDialog();
    }
}
