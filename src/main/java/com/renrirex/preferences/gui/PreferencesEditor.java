/*
 * Contract for one preferences page: activate or deactivate it, bind registry and default entries,
 * and return its JPanel.
 */
package com.renrirex.preferences.gui;

import com.renrirex.framework.registry.RegistryEntry;

import javax.swing.JPanel;

public interface PreferencesEditor {

  void activate();

  boolean desactivate();

  RegistryEntry getRegistry();

  RegistryEntry getDefaultRegistry();

  void setRegistry(RegistryEntry p_registry);

  void setRegistry(RegistryEntry p_registry, RegistryEntry defautRegistry);

  JPanel getPanel();
}
