/*
 * Contract for creating a new preferences editor for a given preference path.
 */
package com.renrirex.preferences.gui;

import com.renrirex.preferences.gui.tree.PreferencePath;

public interface PreferencesEditorManagerFactory {

  PreferencesEditor newPreferenceEditor(
    PreferencePath p_PreferencePath);

}
