/*
 * Objects that can either create their own aUiCommandManager or fill one they are given.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;

public interface IManagerClient extends IIJLObject

{
  public void fillManager (aUiCommandManager manager);

  public aUiCommandManager makeManager ();
}
