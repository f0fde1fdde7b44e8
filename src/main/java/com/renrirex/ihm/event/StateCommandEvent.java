/*
 * Event whose source is a single UiStateCommand.
 */
package com.renrirex.ihm.event;

import com.renrirex.ihm.commands.UiStateCommand;

public class StateCommandEvent extends CommandEvent
{
  public StateCommandEvent (UiStateCommand Source)
  {
    super( Source );
  }

  @Override
  public String getActionCommand()
  {
    // Reads the same source as the inherited version, reached through the UiStateCommand type.
    return (( UiStateCommand )getSource()).getActionCommand();
  }

  public UiStateCommand getStateCommand()
  {
    return ( UiStateCommand )getSource();
  }

}
