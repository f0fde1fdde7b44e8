/*
 * Contract for looking up the editor of a preference path and for registering one for a path.
 */
package com.renrirex.preferences.gui;

import com.renrirex.preferences.gui.tree.PreferencePath;

public interface PreferencesEditorManager {

  PreferencesEditor getEditor(
    PreferencePath p_preferencesPath);

  void addEditor(
    PreferencePath p_PreferencePath,
    PreferencesEditor p_PreferencesEditor);

}
