package com.renrirex.preferences;

import java.awt.Component;

/**
 * Cette interface encapsule le mecanisme d'edition des preferences.
 * L'edition se fait dans un <code>JDialog</code>.
 */
public interface PreferencesManager
{
  public void edit(Component parent);
  
  /**
   * Listeners are notified each time edited values are applied, through Apply or OK.
   */
  public void addApplyListener(PreferencesModifyListener listener);
  
  public void removeApplyListener(PreferencesModifyListener listener);
}
