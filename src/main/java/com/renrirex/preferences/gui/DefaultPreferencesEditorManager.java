/*
 * Hands out one preferences editor per preference path and caches each in a HashMap keyed by path.
 * getEditor returns the cached editor, or asks a lazily built factory for a new one and stores it.
 * addEditor puts an editor in directly, so a path given one before its first getEditor never
 * reaches the factory.
 */
package com.renrirex.preferences.gui;

import com.renrirex.preferences.gui.defaulteditor.DefaultPreferencesEditor;
import com.renrirex.preferences.gui.tree.PreferencePath;

import java.util.HashMap;

public class DefaultPreferencesEditorManager
  implements PreferencesEditorManager {

  //
  // [Constructeur]
  //
  public DefaultPreferencesEditorManager() {
    super();
    m_PreferencesEditorRepository = new HashMap();
  }

  //
  // [Methodes]
  //
  @Override
  public void addEditor(
    PreferencePath p_PreferencePath,
    PreferencesEditor p_PreferencesEditor) {

    HashMap l_PreferencesEditorRepository = this.getPreferencesEditorRepository();
    // Replaces any editor already stored for an equal path, including one that getEditor created.
    l_PreferencesEditorRepository.put(p_PreferencePath, p_PreferencesEditor);
  }

  //
  // (from PreferencesEditorManager)
  //
  @Override
  public PreferencesEditor getEditor(PreferencePath p_PreferencesPath) {
    HashMap l_PreferencesEditorRepository = this.getPreferencesEditorRepository();
    // containsKey, not a null check on get, decides creation, so a path mapped to null by
    // addEditor keeps returning null. Lookup relies on PreferencePath equals and hashCode.
    if (l_PreferencesEditorRepository.containsKey(p_PreferencesPath) == false) {
      l_PreferencesEditorRepository.put(p_PreferencesPath, this.
                                        newPreferencesEditor(p_PreferencesPath));
    }
    return (PreferencesEditor) l_PreferencesEditorRepository.get(p_PreferencesPath);
  }

  //
  // [M\u00e9thode internes]
  //

  private PreferencesEditor newPreferencesEditor(
    PreferencePath p_PreferencesPath) {
    return this.getPreferencesEditorFactory().newPreferenceEditor(p_PreferencesPath);
  }

  /**
   * Lazily creates the factory, which builds a default editor for any path.
   */
  private PreferencesEditorManagerFactory getPreferencesEditorFactory() {
    if (m_EditorFactory == null) {
      m_EditorFactory = new PreferencesEditorManagerFactory() {
        @Override
        public PreferencesEditor newPreferenceEditor(PreferencePath p_path) {
          // The path is ignored and each call makes a new DefaultPreferencesEditor, so only the
          // cache keeps one editor per path.
          return new DefaultPreferencesEditor();
        }
      };
    }
    return m_EditorFactory;
  }

  private HashMap getPreferencesEditorRepository() {
    return m_PreferencesEditorRepository;
  }

  //
  // Attributs d'instance
  //
  private PreferencesEditorManagerFactory m_EditorFactory = null;

  /////////////////////
  //    ATTRIBUTS    //
  /////////////////////
  private HashMap m_PreferencesEditorRepository;

}
