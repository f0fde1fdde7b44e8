/*
 * Callback for receiving GenericCmdGroupEvent state changes from a command group.
 */
package com.renrirex.ihm.event;

public interface iGenericCmdGroupListener
{
  public void stateChanged (GenericCmdGroupEvent evt);
}
