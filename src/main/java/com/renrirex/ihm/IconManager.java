/*
 * Keeps one static registry of named icons, images and bitmaps, keyed by name. loadIcon and
 * loadImage first try each registered folder in order and store an ImageIcon from the first file
 * that opens. If no folder has the file, they fall back to the SwingUtilitiesEx loaders, and
 * failing that they only print a debug message. The getters look a name up and cast it to their
 * own type, so a name should be read with the getter that matches how it was loaded.
 */
package com.renrirex.ihm;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.ihm.exceptions.ResourceNotFoundException;

import java.awt.Image;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// Classe de gestion des Icones
public class IconManager {


  /**
   * Errors never propagate to the caller; a file that cannot be found anywhere ends only in a
   * debug message.
   */
  public static void loadIcon (final String Name, final String FileName) {
    // The lazily created list is seeded with the working directory. If hasIconsFolder or
    // addIconsFolder ran first, the list already exists without "." and the working directory is
    // not searched.
    if (m_IconsFolders == null) {
      m_IconsFolders = new Array();
      m_IconsFolders.append(".");
    }

    IIterator Iter = m_IconsFolders.getItems();
    boolean Added = false;
    for (Iter.start();
         !Added && !Iter.exhausted();
         Iter.next())
      Added = loadIcon (Name, FileName, (String)Iter.getItem());

    // Ajout sans debug car ressources du Programme
    if (!Added) {
      Icon icon = null;
      try {
        // A ResourceNotFoundException is swallowed here, which leaves icon null.
        icon = SwingUtilitiesEx.loadIcon(FileName, null);
      } catch(ResourceNotFoundException ex) {
      }
      if (icon != null) {
        m_IconsTable.insert(Name, icon);
        Added = true;
      }
    }
    if (!Added) {
       VDebug.println("IconManager::loadIcon:Icone \"" + FileName + "\"non trouvee !!");
    }
  }

  /**
   * Builds the path as Directory + "/" + FileName, so "img" and "ok.png" give "img/ok.png".
   */
  private static boolean loadIcon (final String Name, final String FileName, final String Directory) {
    String CompleteName;
    ImageIcon II;
    boolean FileExist = true;
    boolean Res = false;

    CompleteName = Directory;
    CompleteName += "/";
    CompleteName += FileName;
    // Teste l'existence du fichier
    try {
      // Only FileNotFoundException counts as missing; any other IOException still lets the file
      // count as present.
      new FileInputStream(CompleteName).close();
    } catch (FileNotFoundException ex) {
      FileExist = false;
    } catch (IOException ex) {
    }
    if (FileExist) {
      II = new ImageIcon(CompleteName);
      if (II != null) {
        m_IconsTable.insert(Name,II);
        Res = true;
      }
    }
    return Res;
  }

  // Gestion des dossiers ou sont stockes les icones
  public static boolean hasIconsFolder (final String Name){
    if (m_IconsFolders == null)
      m_IconsFolders = new Array();
    // Creates an empty list as a side effect; addIconsFolder relies on this before it appends.
    return m_IconsFolders.hasItem (Name);
  }
  public static void addIconsFolder (final String Name){
    // A folder already in the list is not added a second time.
    if (!hasIconsFolder (Name))
      m_IconsFolders.append (Name);
  }
  public static void removeIconsFolder (final String Name){
    if (hasIconsFolder (Name))
      m_IconsFolders.removeItem(Name);
  }

  // Gestion des icones
  public static ImageIcon getIcon (final String Name) {
    ImageIcon II = null;

    // Returns null for an unknown name; the cast fails if the name was stored as an Image or a
    // Bitmap.
    if (m_IconsTable.hasKey(Name))
      II = (ImageIcon)m_IconsTable.getItem (Name);
    return II;
  }
  public static boolean hasIcon (final Icon icon) {
    // This overload searches the stored values, while the String overload searches the names.
    return  m_IconsTable.hasItem(icon);
  }
  public static boolean hasIcon (final String icon) {
    return  m_IconsTable.hasKey(icon);
  }

  //
  // Gestion des images
  //

  // Charge une image
  public static void loadImage (final String Name, final String FileName) {
    if (m_IconsFolders == null) {
      m_IconsFolders = new Array();
      m_IconsFolders.append(".");
    }

    IIterator Iter = m_IconsFolders.getItems();
    boolean Added = false;
    // Reuses the folder search of loadIcon, so a folder hit stores an ImageIcon rather than an
    // Image.
    for (Iter.start();
         !Added && !Iter.exhausted();
         Iter.next())
      Added = loadIcon (Name, FileName, (String)Iter.getItem());
    if (Added)
        VDebug.println("deja presente !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

    if (!Added) {
      Image icon = null;
      try {
        icon = SwingUtilitiesEx.loadImage(FileName, null);
      } catch(ResourceNotFoundException ex) {
      }
      if (icon != null) {
        m_IconsTable.insert(Name, icon);
        Added = true;
      }
    }

    if (!Added) {
       VDebug.println("IconManager::loadImage:Image \"" + FileName + "\" non trouvee !!");
    }
  }

  /**
   * Unlike the other loaders, this one never searches the registered folders; it goes straight to
   * SwingUtilitiesEx.
   */
  public static void loadBitmap (final String Name, final String FileName) {
    if (m_IconsFolders == null) {
      m_IconsFolders = new Array();
      m_IconsFolders.append(".");
    }

    boolean Added = false;
    Bitmap icon = null;
    try {
      icon = SwingUtilitiesEx.loadBitmap(FileName, null);
    } catch(ResourceNotFoundException ex) {
    }
    if (icon != null) {
      m_IconsTable.insert(Name, icon);
      Added = true;
    }

    if (!Added) {
       VDebug.println("IconManager::loadIcon:Icone non trouvee !!");
    }
  }

  // Renvoie une image
  public static Image getImage (final String Name) {
    Image II = null;

    // Unknown names give null.
    if (m_IconsTable.hasKey(Name)) {
      Object Item = m_IconsTable.getItem (Name);
      // loadImage stores an ImageIcon when the file is found in a folder
      II = Item instanceof ImageIcon ? ((ImageIcon)Item).getImage() : (Image)Item;
    }
    return II;
  }

  public static Bitmap getBitmap (final String Name) {
    Bitmap II = null;

    // The cast fails for a name that was loaded as an icon or an image.
    if (m_IconsTable.hasKey(Name))
      II = (Bitmap)m_IconsTable.getItem (Name);
    return II;
  }

  //
  // Attributs
  //
  private static Array m_IconsFolders = null;
  /**
   * Icons, images and bitmaps share this single table, so a name loaded twice refers to whichever
   * kind the Repository keeps.
   */
  private static Repository m_IconsTable = new Repository();

}
