/*
 * Callback for receiving StateCommandEvent notifications from a single state command.
 */
package com.renrirex.ihm.event;

public interface iStateCommandListener
{
  public void stateChanged (StateCommandEvent evt);
}
