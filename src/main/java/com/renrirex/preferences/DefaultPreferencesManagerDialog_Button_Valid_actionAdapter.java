/*
 * Listener for the Valid button, wired by buildDialog; it forwards each click to the dialog's
 * validate action.
 */
package com.renrirex.preferences;

import java.awt.event.ActionEvent;

class DefaultPreferencesManagerDialog_Button_Valid_actionAdapter extends DefaultPreferencesManagerDialog_Action_Adapter
{
  DefaultPreferencesManagerDialog_Button_Valid_actionAdapter( DefaultPreferencesManagerDialog adaptee ) {
    super(adaptee);
  }

  // ------------------------------------------------------------------------
  // ActionListener implementation
  // ------------------------------------------------------------------------

  public void actionPerformed( ActionEvent e ) {
    // Applies the edits, then closes only if the panel accepted them.
    adaptee.Button_Valid_actionPerformed( e );
  }
}
