/*
 * Filters files by name suffix, and can serve both a Swing file chooser and java.io listing
 * methods. Each configured extension is tested in turn, and "*" accepts everything.
 */
package com.renrirex.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileFilterEx extends FileFilter implements java.io.FileFilter {
  public FileFilterEx(String extension, String description) {
    this(extension, description, true);
  }

  public FileFilterEx(String extension, String description,
      boolean acceptDirs) {
    m_Extensions = new String[1];
    m_Extensions[0] = extension;
    m_Description = description;
    m_AcceptDirs = acceptDirs;
  }

  public FileFilterEx(String [] extensions, String description) {
    this(extensions, description, true);
  }

  public FileFilterEx(String [] extensions, String description,
      boolean acceptDirs) {
    // Copies the array, so later changes to the caller's array have no effect.
    m_Extensions = new String[extensions.length];
    for(int index = 0 ; index < m_Extensions.length ; index++) {
      m_Extensions[index] = extensions[index];
    }
    m_Description = description;
    m_AcceptDirs = acceptDirs;
  }

  public boolean accept(File fichier) {
    for(int index = 0 ; index < m_Extensions.length ; index++) {
      String extension = m_Extensions[index];
      // A "*" anywhere in the list accepts every file, even after earlier entries failed.
      if(extension.compareTo("*") == 0) {
        return true;
      }
      // Plain suffix test with no dot added, e.g. "txt" matches "notes.txt" and also "mytxt".
      if(fichier.getName().endsWith(extension)
        || (fichier.isDirectory() && m_AcceptDirs)) {
        return true;
      }
    }
    // An empty extension array reaches here at once, so nothing is accepted, directories included.
    return false;
  }

  public String getDescription() {
    return m_Description;
  }

  public String getExtension(int i) {
    return m_Extensions[i];
  }

  public int getExtensionCount() {
    return m_Extensions.length;
  }

  public boolean isAcceptDirs() {
    return m_AcceptDirs;
  }

  private String[] m_Extensions = null;
  private String m_Description = null;
  private boolean m_AcceptDirs = true;
}
