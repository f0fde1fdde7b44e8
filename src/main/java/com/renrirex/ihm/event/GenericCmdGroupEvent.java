/*
 * Event whose source is a UiGenericCmdGroup; getActiveCommand returns the group's current state
 * string, not a command object.
 */
package com.renrirex.ihm.event;

import com.renrirex.ihm.commands.UiGenericCmdGroup;

public class GenericCmdGroupEvent extends CommandEvent
{
  public GenericCmdGroupEvent (UiGenericCmdGroup Source)
  {
    super( Source );
  }

  public String getActiveCommand()
  {
    return (( UiGenericCmdGroup )getSource()).getState();
  }

  public UiGenericCmdGroup getStateGroup()
  {
    return ( UiGenericCmdGroup )getSource();
  }
}
