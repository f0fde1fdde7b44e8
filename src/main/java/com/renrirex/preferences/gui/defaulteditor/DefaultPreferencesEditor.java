/*
 * Editor panel that, on each rebuild, clears itself and adds one preference component per key of
 * the edited registry, numbered in iteration order.
 */
package com.renrirex.preferences.gui.defaulteditor;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.preferences.gui.PreferencesEditor;

public class DefaultPreferencesEditor extends AbstractPreferencesEditor implements PreferencesEditor
{

  public DefaultPreferencesEditor()
  {
    super();
    setComponentFactory(new DefaultPreferenceComponentFactory());
  }

  @Override
  protected void rebuildPanel()
  {
    removeAll();
    int i=0;
    for ( RegistryKey key : getRegistry().getKeys() )
      {
        RegistryEntry defReg = getDefaultRegistry();
        // The default key is looked up by the same name; with no default registry the factory
        // receives null.
        addPreferenceComponent(i++, getComponentFactory().buildComponent(key, defReg!=null?getDefaultRegistry().getKey(key.getName()):null ));
      }
  }
}
