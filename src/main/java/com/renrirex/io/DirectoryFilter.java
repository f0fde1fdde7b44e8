/*
 * Accepts only paths the file system reports as directories.
 */
package com.renrirex.io;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFilter implements FileFilter {
  public DirectoryFilter() {
    super();
  }

  public boolean accept(File pathname) {
    return pathname.isDirectory();
  }
}
