package com.renrirex.preferences;

import java.util.EventObject;

/**
 * The source is the manager's root RegistryEntry, passed after the edited values were copied into
 * it.
 */
public class PreferencesModifyEvent extends EventObject
{
  /**
   * Constructeur de la classe PreferencesModifyEvent.
   *
   * @param Source la source de l'evenement
   */
  public PreferencesModifyEvent(Object Source)
  {
    super(Source);

  }

}
