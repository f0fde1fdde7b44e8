/*
 * Listener for the Default button, wired by buildDialog; it forwards each click to the dialog's
 * default action.
 */
package com.renrirex.preferences;

import java.awt.event.ActionEvent;

class DefaultPreferencesManagerDialog_Button_Default_actionAdapter extends DefaultPreferencesManagerDialog_Action_Adapter
{
  DefaultPreferencesManagerDialog_Button_Default_actionAdapter( DefaultPreferencesManagerDialog adaptee ) {
    super(adaptee);
  }

  // ------------------------------------------------------------------------
  // ActionListener implementation
  // ------------------------------------------------------------------------

  public void actionPerformed( ActionEvent e ) {
    // Reloads defaults into the panel's copy only; the manager's root is unchanged until Apply or
    // Valid.
    adaptee.Button_Default_actionPerformed( e );
  }
}
