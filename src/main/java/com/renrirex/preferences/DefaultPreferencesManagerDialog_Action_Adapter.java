/*
 * Base class for the four button listeners: it holds the dialog to forward to, so each subclass
 * only chooses which dialog action its actionPerformed calls.
 */
package com.renrirex.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

abstract class DefaultPreferencesManagerDialog_Action_Adapter implements ActionListener
{
  DefaultPreferencesManagerDialog adaptee;

  DefaultPreferencesManagerDialog_Action_Adapter( DefaultPreferencesManagerDialog adaptee ) {
    this.adaptee = adaptee;
  }

  // ------------------------------------------------------------------------
  // ActionListener implementation
  // ------------------------------------------------------------------------

  public abstract void actionPerformed( ActionEvent e );
}
