/*
 * Subclasses File but sends each overridden query and operation to a delegate File obtained from
 * FileSystemViewBridge. The constructors still pass the path to the superclass, but the overridden
 * methods read only the delegate. The static createTempFile and listRoots methods also go through
 * the bridge instead of File. The no-argument constructor sets no delegate, and hasFileImpl
 * reports whether one has been set.
 */
package com.renrirex.io;

import com.renrirex.core.system.FileSystemViewBridge;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Classe File "bridguée".
 */
public class FileEx extends File {
  /**
   * No delegate is set here; it stays unset until create or setFileImpl is called.
   */
  public FileEx() {
    super("");
  }

  public FileEx(String pathname) {
    super(pathname);
    // Runs after super so that the delegate is built from the same pathname.
    create(pathname);
  }

  public FileEx(File parent, String child) {
    super(parent, child);
    setFileImpl(FileSystemViewBridge.createFileObject(parent, child));
  }

  public FileEx(String parent, String child) {
    super(parent, child);
    // The parent string is first turned into a bridge object, and the child is then resolved
    // against it.
    File parentF = FileSystemViewBridge.createFileObject(parent);
    setFileImpl(FileSystemViewBridge.createFileObject(parentF, child));
  }

  /**
   * Replaces the delegate; the path held by the superclass stays as it was.
   */
  public void create(String pathname) {
    setFileImpl(FileSystemViewBridge.createFileObject(pathname));
  }

  public boolean canRead() {
    return getFileImpl().canRead();
  }

  public boolean canWrite() {
    return getFileImpl().canWrite();
  }

  /**
   * The comparison is made by the delegate, not by this object's own path.
   */
  public int compareTo(File pathname) {
    return getFileImpl().compareTo(pathname);
  }

  public boolean createNewFile() throws IOException {
    return getFileImpl().createNewFile();
  }

  public static File createTempFile(String prefix, String suffix, File directory)
      throws IOException {
    return FileSystemViewBridge.createTempFile(prefix, suffix, directory);
  }

  public static File createTempFile(String prefix, String suffix)
      throws IOException {
    return FileSystemViewBridge.createTempFile(prefix, suffix);
  }

  public boolean delete() {
    return getFileImpl().delete();
  }

  public void deleteOnExit() {
    getFileImpl().deleteOnExit();
  }

  /**
   * equals and hashCode both delegate, which keeps them consistent with each other.
   */
  public boolean equals(Object obj) {
    return getFileImpl().equals(obj);
  }

  public boolean exists() {
    return getFileImpl().exists();
  }

  public File getAbsoluteFile() {
    return getFileImpl().getAbsoluteFile();
  }

  public String getAbsolutePath() {
    return getFileImpl().getAbsolutePath();
  }

  public File getCanonicalFile() throws IOException {
    return getFileImpl().getCanonicalFile();
  }

  public String getCanonicalPath() throws IOException {
    return getFileImpl().getCanonicalPath();
  }

  public String getName() {
    return getFileImpl().getName();
  }

  public String getParent() {
    return getFileImpl().getParent();
  }

  public File getParentFile() {
    return getFileImpl().getParentFile();
  }

  public String getPath() {
    return getFileImpl().getPath();
  }

  public int hashCode() {
    return getFileImpl().hashCode();
  }

  public boolean isAbsolute() {
    return getFileImpl().isAbsolute();
  }

  public boolean isDirectory() {
    return getFileImpl().isDirectory();
  }

  public boolean isFile() {
    return getFileImpl().isFile();
  }

  public boolean isHidden() {
    return getFileImpl().isHidden();
  }

  public long length() {
    return getFileImpl().length();
  }

  public String [] list() {
    return getFileImpl().list();
  }

  public String [] list(FilenameFilter filter) {
    return getFileImpl().list(filter);
  }

  public File [] listFiles() {
    return getFileImpl().listFiles();
  }

  public File [] listFiles(FileFilter filter) {
    return getFileImpl().listFiles(filter);
  }

  public File [] listFiles(FilenameFilter filter) {
    return getFileImpl().listFiles(filter);
  }

  public static File [] listRoots() {
    return FileSystemViewBridge.listRoots();
  }

  public boolean mkdir() {
    return getFileImpl().mkdir();
  }

  public boolean mkdirs() {
    return getFileImpl().mkdirs();
  }

  public boolean renameTo(File dest) {
    return getFileImpl().renameTo(dest);
  }

  public boolean setLastModified(long time) {
    return getFileImpl().setLastModified(time);
  }

  public boolean setReadOnly() {
    return getFileImpl().setReadOnly();
  }

  public String toString() {
    return getFileImpl().toString();
  }

  public URL toURL() throws MalformedURLException {
    return getFileImpl().toURL();
  }

  /**
   * Returns null when no delegate has been set.
   */
  public File getFileImpl() {
    return m_FileImpl;
  }

  /**
   * Lets subclasses swap the delegate.
   */
  protected void setFileImpl(File fileImpl) {
    m_FileImpl = fileImpl;
  }

  public boolean hasFileImpl() {
    return m_FileImpl != null;
  }

  private File m_FileImpl;
}
