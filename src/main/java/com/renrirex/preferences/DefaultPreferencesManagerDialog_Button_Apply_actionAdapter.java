/*
 * Listener for the Apply button, wired by buildDialog; it forwards each click to the dialog's
 * apply action.
 */
package com.renrirex.preferences;

import java.awt.event.ActionEvent;

class DefaultPreferencesManagerDialog_Button_Apply_actionAdapter extends DefaultPreferencesManagerDialog_Action_Adapter
{
  DefaultPreferencesManagerDialog_Button_Apply_actionAdapter( DefaultPreferencesManagerDialog adaptee ) {
    super(adaptee);
  }

  // ------------------------------------------------------------------------
  // ActionListener implementation
  // ------------------------------------------------------------------------

  public void actionPerformed( ActionEvent e ) {
    // The dialog stays open after applying; only Valid also closes it.
    adaptee.Button_Apply_actionPerformed( e );
  }
}
