/*
 * Opens a preferences editor over the oceani.preferences entry of the shared Registry, with
 * default and user values read from XML files. main gives a DefaultPreferencesManager the root
 * entry and four tree roots, then loads localised strings. It points the manager at the two files
 * and loads defaults, then user values. Finally it stores a command manager under the schema
 * editor entry and shows a dialog with edit and save buttons.
 */
package com.renrirex.preferences.demos;

import com.renrirex.framework.registry.Registry;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.preferences.DefaultPreferencesManager;
import com.renrirex.preferences.gui.tree.DefaultPreferencePath;
import com.renrirex.preferences.gui.tree.PreferencePath;

import javax.swing.JDialog;

public class PreferencesFromFileDemo {

  /**
   * The two registry file paths are formed by plain concatenation, so this prefix needs its
   * trailing slash; with s_DefaultRegistry it gives
   * src/main/resources/com/renrirex/preferences/demos/resources/OceaniRegistry.xml.
   */
  public static String s_Ressources = "src/main/resources/com/renrirex/preferences/demos/resources/";
  /**
   * The leading slash makes getResourceAsStream resolve this from the classpath root, not from
   * this class's package.
   */
  public static String s_I18nFiles = "/com/renrirex/i18n/resources/OceaniI18n.xml";
  public static String s_DefaultRegistry = "OceaniRegistry.xml";
  public static String s_UserRegistry = "UserOceaniRegistry.xml";

  public static void main(String[] args) {

    // cr\u00e9er les preferences
    RegistryEntry preferences = Registry.getRegistry().getEntry("oceani.preferences");

    // cr\u00e9er le manager de properties
    DefaultPreferencesManager preferenceManager;

    preferenceManager = new DefaultPreferencesManager();
    preferenceManager.setRootProperty(preferences);

    // associer les PropertyPath d'arbre de preferences
    PreferencePath[] roots = new PreferencePath[4];
    int i=0;
    // Each path is one dotted name with no children added, and i ends at 4, the array length.
    roots[i++] = new DefaultPreferencePath("oceani.preferences.schemaeditor");
    roots[i++] = new DefaultPreferencePath("oceani.preferences.guide");
    roots[i++] = new DefaultPreferencePath("oceani.preferences.interpretor");
    roots[i++] = new DefaultPreferencePath("oceani.preferences.visutool");

    I18n.getInstance().loadStrings(PreferencesFromFileDemo.class.getResourceAsStream(s_I18nFiles));

    preferenceManager.setRoots(roots);

    // associer les propri\u00e9t\u00e9s par d\u00e9faut
    preferenceManager.setDefaultPreferencesFile(s_Ressources+s_DefaultRegistry);

    // associer les propri\u00e9t\u00e9s utilisateurs
    preferenceManager.setUserPreferencesFile(s_Ressources+s_UserRegistry);
    // Defaults load before user values, and both loads come after their file paths are set above.
    preferenceManager.loadDefaultPreferences();
    preferenceManager.loadUserPreferences();

    // Done after both loads, so neither load runs after this command manager is stored.
    preferences.getEntry("oceani.preferences.schemaeditor").getKey("oceani.preferences.commandmanager").setValue(new aUiCommandManager(new JDialog()){@Override public void initializeCommands(){}@Override public void initializeAboutPanel(){}});

    TestPreferenceFromFileDialog dlg = new TestPreferenceFromFileDialog(preferenceManager);
    dlg.setVisible(true);
  }
}
