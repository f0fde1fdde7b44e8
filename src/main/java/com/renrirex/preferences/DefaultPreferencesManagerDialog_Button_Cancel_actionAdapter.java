/*
 * Listener for the Cancel button, wired by buildDialog; it forwards each click to the dialog's
 * cancel action.
 */
package com.renrirex.preferences;

import java.awt.event.ActionEvent;

class DefaultPreferencesManagerDialog_Button_Cancel_actionAdapter extends DefaultPreferencesManagerDialog_Action_Adapter
{
  DefaultPreferencesManagerDialog_Button_Cancel_actionAdapter( DefaultPreferencesManagerDialog adaptee ) {
    super(adaptee);
  }

  // ------------------------------------------------------------------------
  // ActionListener implementation
  // ------------------------------------------------------------------------

  public void actionPerformed( ActionEvent e ) {
    // Same path as the Escape key: hides and disposes the dialog, dropping unapplied edits.
    adaptee.Button_Cancel_actionPerformed( e );
  }
}
