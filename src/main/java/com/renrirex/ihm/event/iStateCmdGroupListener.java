/*
 * Callback for receiving StateCmdGroupEvent notifications when a state group changes.
 */
package com.renrirex.ihm.event;

public interface iStateCmdGroupListener
{
  public void stateChanged (StateCmdGroupEvent evt);
}
