/*
 * Routes file creation and root listing through one shared, replaceable FileSystemView held in a
 * static field. createFileObject and createNewFolder always delegate to the current view.
 * createTempFile and listRoots delegate only when that view is a FileSystemViewEx, and otherwise
 * fall back to the java.io.File static methods. setFileSystemView changes the view for every later
 * call, and setDefautFileSystemView restores the one captured at class load.
 */
package com.renrirex.core.system;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * <p>
 * Cette classe est un pont entre une instance de FileSysView(la classe de swing ou la classe
 * personalisee par l'applicatif) et le package com.renrirex.io
 * </p>
 */

public abstract class FileSystemViewBridge
{

   public static FileSystemView getFileSystemView() {return s_View;}

   public static void setFileSystemView(FileSystemView view) {s_View=view;}

   public static void setDefautFileSystemView() {setFileSystemView(s_DefaultView);}

   public static File createFileObject(String pathname) {
      return s_View.createFileObject(pathname);
   }

   public static File createFileObject(File parent,String child) {
      return s_View.createFileObject(parent,child);
   }

   public static File createNewFolder(File containingDir) throws IOException {
      return s_View.createNewFolder(containingDir);
   }

   public static File createTempFile(String prefix,String suffix) throws IOException
   {
      File result=null;
      if(s_View instanceof FileSystemViewEx)
         result=((FileSystemViewEx)s_View).createTempFile(prefix,suffix);
      else
         result=File.createTempFile(prefix,suffix);
      return result;
   }

   public static File createTempFile(String prefix,String suffix,File directory) throws IOException
   {
      File result=null;
      if(s_View instanceof FileSystemViewEx)
         result=((FileSystemViewEx)s_View).createTempFile(prefix,suffix,directory);
      else
         result=File.createTempFile(prefix,suffix,directory);
      return result;
   }

   public static File [] listRoots()
   {
      File [] result=null;
      if(s_View instanceof FileSystemViewEx)
         result=((FileSystemViewEx)s_View).listRoots();
      else result=File.listRoots();
      return result;
   }

   /**
    * Captured once at class load; FileSystemViewEx.getFileSystemView returns Swing's platform
    * view.
    */
   private static FileSystemView s_DefaultView=FileSystemViewEx.getFileSystemView();

   /**
    * Must stay declared after s_DefaultView: static fields initialize in textual order, so
    * declaring it first would copy null.
    */
   private static FileSystemView s_View=s_DefaultView;
}
