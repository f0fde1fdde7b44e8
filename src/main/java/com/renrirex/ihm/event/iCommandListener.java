package com.renrirex.ihm.event;

/**
 * The interface for the reception of commands
 */
public interface iCommandListener
{
  /**
   * Receives the activated command, available through evt.getCommand().
   */
  public void commandActivated (CommandEvent evt);
}
