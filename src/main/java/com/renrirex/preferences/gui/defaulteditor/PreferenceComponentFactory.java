/*
 * Contract for building one preference component from a registry key and its default key, which
 * may be null.
 */
package com.renrirex.preferences.gui.defaulteditor;

import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.preferences.gui.defaulteditor.component.PreferenceComponent;

public interface PreferenceComponentFactory
{

  public PreferenceComponent buildComponent(RegistryKey prefData, RegistryKey defaultValue);
}
