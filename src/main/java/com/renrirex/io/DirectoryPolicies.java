/*
 * Maps arbitrary keys to directories, readable as File or path string, alongside a default
 * directory and a clear operation.
 */
package com.renrirex.io;

import java.io.File;

public interface DirectoryPolicies {
  public File getDirectory(Object key);
  public String getPath(Object key);
  public void put(Object key, File value);
  public void put(Object key, String value);
  public void setDefault(String value);
  public void setDefault(File value);
  public String getDefaultPath();
  public File getDefaultDirectory();
  public void clear();
}
