/*
 * Carries a UiCommand as the event source; both getters cast the source back, which always
 * succeeds because the constructor accepts only a UiCommand.
 */
package com.renrirex.ihm.event;

import com.renrirex.ihm.commands.UiCommand;

import java.util.EventObject;

public class CommandEvent extends EventObject
{
  public CommandEvent (UiCommand Source)
  {
    super( Source );
  }

  public String getActionCommand()
  {
    return (( UiCommand )getSource()).getActionCommand();
  }

  public UiCommand getCommand()
  {
    return ( UiCommand )getSource();
  }

}
