/*
 * Builds a registry tree in memory, fills it with sample values of several types and opens a
 * preferences editor over part of it. main first makes nested entries under a root. It then stores
 * values on one parent entry and on its child entries, and gives the root to a
 * DefaultPreferencesManager. Next it declares which paths appear as tree roots and sets a defaults
 * file and dialog size. Last it shows a TestDialog whose controls drive the manager.
 */
package com.renrirex.preferences.demos;

import com.renrirex.framework.registry.RegistryBuilder;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.preferences.DefaultPreferencesManager;
import com.renrirex.preferences.gui.tree.DefaultPreferencePath;
import com.renrirex.preferences.gui.tree.PreferencePath;
import com.renrirex.system.FileSystem;

import java.awt.Dimension;

import javax.swing.JDialog;

public class DefaultPreferenceManagerDemo {

  public static void main(String[] args) {

    // cr\u00e9er la racine
    RegistryEntry root = new RegistryEntry("root");
    // The builder is attached to the root before any child entry is requested from it.
    root.setBuilder(new RegistryBuilder());

    // cr\u00e9er les preferences
    RegistryEntry preferences = root.getEntry("Preferences");

    RegistryEntry tTree = preferences.getEntry("Test arbre");
    // Walking with boucle makes each new entry a child of the previous one, so the loop yields a
    // chain ten deep under Test arbre: Entry 0, then Entry 1 inside it, down to Entry 9.
    RegistryEntry boucle = tTree;
    for (int i = 0; i < 10; i++) {
      boucle = boucle.getEntry("Entry " + i);
    }

    preferences.getEntry("Nothing");

    // cr\u00e9er le manager de properties
    DefaultPreferencesManager preferenceManager;

    RegistryEntry tComponent = preferences.getEntry("Test Composants par d\u00e9faut");
    RegistryEntry tcBool = tComponent.getEntry("Test Booleen");
    RegistryEntry tcColor = tComponent.getEntry("Test Couleur");
    RegistryEntry tcFile = tComponent.getEntry("Test Fichier et Dossier");
    RegistryEntry tcFont = tComponent.getEntry("Test Polices");
    RegistryEntry tcMenu = tComponent.getEntry("Test Menus");
    RegistryEntry tcText = tComponent.getEntry("Test bo\u00eete de texte");

    // The parent entry holds every key its child entries below hold, plus Inconnu, which stores an
    // instance of this demo class, a type no other key uses.
    tComponent.get("Booleen").setValue(Boolean.valueOf(true));
    tComponent.get("Couleur").setValue(Color.COLOR_PINK);
    tComponent.get("Dossier").setValue(FileSystem.makeFile(""));
    tComponent.get("Fichier").setValue(FileSystem.makeFile("ij5.jpx"));
    tComponent.get("Polices").setValue(new TFontEx());
    // An anonymous subclass whose two initialisation hooks are left empty, so it sets up no
    // commands; it is given a fresh JDialog.
    tComponent.get("Menus").setValue(new aUiCommandManager(new JDialog()) {

      @Override
      public void initializeCommands() {}

      @Override
      public void initializeAboutPanel() {}
    });
    tComponent.get("Texte").setValue("Toto est sur un bateau");
    tComponent.get("Entier").setValue(Integer.valueOf(10));
    tComponent.get("Inconnu").setValue(new DefaultPreferenceManagerDemo());

    tcBool.get("Booleen").setValue(Boolean.valueOf(true));
    tcColor.get("Couleur").setValue(Color.COLOR_PINK);
    tcFile.get("Dossier").setValue(FileSystem.makeFile(""));
    tcFile.get("Fichier").setValue(FileSystem.makeFile("ij5.jpx"));
    tcFont.get("Polices").setValue(new TFontEx());
    tcMenu.get("Menus").setValue(new aUiCommandManager(new JDialog()) {

      @Override
      public void initializeCommands() {}

      @Override
      public void initializeAboutPanel() {}
    });
    tcText.get("Texte").setValue("Toto est sur un bateau");
    tcText.get("Entier").setValue(Integer.valueOf(10));

    // The manager is built only after every value is set, and it is given the whole root rather
    // than the preferences entry.
    preferenceManager = new DefaultPreferencesManager();
    preferenceManager.setRootProperty(root);

    // associer les PropertyPath d'arbre de preferences
    PreferencePath[] roots = new PreferencePath[3];
    int i=0;
    // Each path starts from the preferences entry's name, and the i++ sits on the last addChildren
    // call of each path, so paths land at slots 0, 1 and 2 and i ends at 3, the array length. For
    // example, slot 1 is Test arbre, Entry 0, Entry 1, the first two links of the ten-deep chain.
    roots[i] = new DefaultPreferencePath(preferences.getName());
    roots[i++].addChildren("Test Composants par d\u00e9faut");
    roots[i] = new DefaultPreferencePath(preferences.getName());
    roots[i].addChildren("Test arbre");
    roots[i].addChildren("Entry 0");
    roots[i++].addChildren("Entry 1");
    roots[i] = new DefaultPreferencePath(preferences.getName());
    roots[i].addChildren("Test Composants par d\u00e9faut");
    roots[i++].addChildren("Test Booleen");

    preferenceManager.setRoots(roots);

    // associer les propri\u00e9t\u00e9s par d\u00e9faut
    preferenceManager.setDefaultPreferencesFile("src/main/resources/com/renrirex/preferences/demos/DefaultPreferenceDemoRegistry.xml");

    preferenceManager.setDialogPreferredSize(new Dimension(800, 600));

    // The dialog only holds the manager; the editor opens when its button is pressed.
    TestDialog dlg = new TestDialog(preferenceManager);
    dlg.setVisible(true);
  }
}
