/*
 * Adds listRoots and createTempFile to the Swing FileSystemView contract so FileSystemViewBridge
 * can delegate them, and overrides both createFileObject forms. Every one of these bodies throws
 * UnsupportedOperationException, so a concrete subclass must override each method that callers
 * reach through the bridge.
 */
package com.renrirex.core.system;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * <p>
 * Cette classe etend les fonctionnalites de FileSystemView
 * </p>
 */

public abstract class FileSystemViewEx extends FileSystemView
{

   /**
    * Hides the inherited static and returns Swing's platform view, not an instance of this class.
    */
   public static FileSystemView getFileSystemView() {return FileSystemView.getFileSystemView();}

   public File [] listRoots()
   {
      throw new UnsupportedOperationException("FileSystemViewEx::Methode à implémenter : listRoots()");
   }

   public File createFileObject(String pathname)
   {
      throw new UnsupportedOperationException("FileSystemViewEx::Methode à implémenter : makeFile(String pathname)");
   }

   public File createFileObject(File parent,String child)
   {
      throw new UnsupportedOperationException("FileSystemViewEx::Methode à implémenter : makeFile(File parent,String child)");
   }

   public File createTempFile(String prefix,String suffix) throws IOException
   {
      throw new UnsupportedOperationException("FileSystemViewEx::Methode à implémenter : createTempFile(String parent,String child)");
   }

   public File createTempFile(String prefix,String suffix,File directory) throws IOException
   {
      throw new UnsupportedOperationException("FileSystemViewEx::Methode à implémenter : createTempFile(String parent,String child,File directory)");
   }
}
