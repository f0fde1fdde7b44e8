package com.renrirex.preferences;

/**
 * Called from the dialog's button handlers, once per registration, after values are applied.
 */
public interface PreferencesModifyListener
{
  /**
   * Appele lors de l'application des preferences
   *
   * @param event    the event
   */
  public void onApply(PreferencesModifyEvent event);

}
