/*
 * Event raised by a UiStateCmdGroup that reports on the group's currently active UiStateCommand.
 */
package com.renrirex.ihm.event;

import com.renrirex.ihm.commands.UiStateCmdGroup;
import com.renrirex.ihm.commands.UiStateCommand;

public class StateCmdGroupEvent extends CommandEvent
{
  public StateCmdGroupEvent (UiStateCmdGroup Source)
  {
    super( Source );
  }

  /**
   * Get the activation command.
   *
   * @return the activation command.
   */

  @Override
  public String getActionCommand()
  {
    // Returns the active command's action string, not the group's own, so the group must have an
    // active command when this is called.
    return (( UiStateCmdGroup )getSource()).getActiveCommand().getActionCommand();
  }

  public UiStateCommand getActiveState()
  {
    return (( UiStateCmdGroup )getSource()).getActiveCommand();
  }

  public UiStateCmdGroup getGroup()
  {
    return ( UiStateCmdGroup )getSource();
  }

}
