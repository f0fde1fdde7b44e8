/*
 * Models a directory tree as DefaultTreeModel nodes that each hold a File, rooted at a given file
 * or the first filesystem root. refresh keeps a subtree in step with the disk: for each directory
 * node it lists members through the optional filter, drops children no longer listed, adds new
 * ones via makeNode and the duplicate-checking insertNodeInto, then recurses into each child.
 */
package com.renrirex.ihm.components.filesystembrowser;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class FileSystemModel extends DefaultTreeModel{
  private File m_RootFile = null;
  private FilenameFilter m_FileFilter = null;

  public FileSystemModel(File rootFile){
    // Starts rootless because a null argument must first be replaced by the default root; reload
    // then tells listeners the root is in place.
    super(null);
    if(rootFile == null){
      rootFile = makeDefaultRootFile();
    }
    setRootFile(rootFile);
    setRoot(new DefaultMutableTreeNode(rootFile));
    setFileFilter(makeFileFilter());
    reload();
  }

  /**
   * Overrides the insertNodeInto to prevent duplicate nodes being added to the
   * tree.
   */
  public void insertNodeInto(MutableTreeNode newChild, 
                             MutableTreeNode parent,
                             int index){
    int i = 0;
    int count = parent.getChildCount();
    DefaultMutableTreeNode child = null;
    boolean insert = true;
    // Duplicates are matched on the user objects' toString, exact and case-sensitive; a match
    // drops the insert silently.
    String newName = ((DefaultMutableTreeNode)newChild).getUserObject().toString();
    for(i=0; i < count && insert; i++){
      child = (DefaultMutableTreeNode)parent.getChildAt(i);
      insert = (child.getUserObject().toString().compareTo(newName) != 0);
    }
    if(insert){
      super.insertNodeInto(newChild, parent, index);
    }
  }

  protected File makeDefaultRootFile(){
    return File.listRoots()[0];
  }

  /**
   * Exact, case-sensitive match of f's name against the listed names.
   */
  private boolean hasFile(File f, String[] directoryMembers){
    boolean result = false;
    int i = 0;
    for(i=0; (i < directoryMembers.length) && (!result); i++){
      result = (directoryMembers[i].compareTo(f.getName()) == 0);
    }
    return result;
  }

  private boolean hasFile(DefaultMutableTreeNode node, String file){
    boolean result = false;
    int i = 0;
    int count = node.getChildCount();
    DefaultMutableTreeNode child = null;
    for(i=0; (i < count) && (!result); i++){
      child = (DefaultMutableTreeNode)node.getChildAt(i);
      result = (((File)child.getUserObject()).getName().compareTo(file) == 0);
    }
    return result;
  }

  public void refresh(){
    refresh((TreeNode)getRoot());
  }

  public void refresh(TreeNode node){
    DefaultMutableTreeNode parent = null;
    DefaultMutableTreeNode child = null;
    File directory = null;
    String[] directoryMembers = null;

    int i = 0;
    int childrenCount = 0;

    // Since isLeaf is File.isFile, a vanished path is not a leaf and reaches list, which returns
    // null for it.
    if((node != null) && (!isLeaf(node))){
      parent = (DefaultMutableTreeNode)node;
      directory = (File)parent.getUserObject();
      FilenameFilter filter = getFileFilter();
      directoryMembers = directory.list(filter);
      if(directoryMembers != null){ // Some system files are unaccessible
        childrenCount = parent.getChildCount();
        // First do deletions
        for(i=0;i<childrenCount; i++){
          child = (DefaultMutableTreeNode)parent.getChildAt(i);
          if(!hasFile((File)child.getUserObject(), directoryMembers)){
            removeNodeFromParent(child);
            // Removal shifts later children down, so the index steps back and the bound shrinks:
            // with a, b, c and b gone, c is checked next at index 1.
            i--;
            childrenCount--;
          }
        }      
        // Now do insertions
        for(i=0; i<directoryMembers.length; i++){
          if(!hasFile(parent, directoryMembers[i])){
            child = makeNode(new File(directory, directoryMembers[i]), parent,i);
            // Index i is clamped to the child count so the insert stays in range, e.g. i = 4 with
            // two children inserts at 2; a null from makeNode skips the file.
            if(child != null) insertNodeInto(child, parent, Math.min(i, parent.getChildCount()));
          }
        }
        // Recounted after the edits; refreshing from the root therefore lists every reachable
        // directory below it.
        childrenCount = parent.getChildCount();
        for(i=0; i<childrenCount; i++){
          child = (DefaultMutableTreeNode)parent.getChildAt(i);
          refresh(child);
        }

      }
    }
  }

  /**
   * Subclass hook; returning null leaves the file out.
   */
  protected DefaultMutableTreeNode makeNode(File f, DefaultMutableTreeNode parent, int index){
    return new DefaultMutableTreeNode(f);
  }

  /**
   * A null filter makes File.list return every member.
   */
  protected FilenameFilter makeFileFilter(){
    return null;
  }

  /**
   * The result is the child's position among parent's tree nodes, as getChildAt sees them. It is
   * -1 if child is not a child of parent.
   */
  public int getIndexOfChild(Object parent, Object child){
    return super.getIndexOfChild(parent, child);
  }

  public boolean isLeaf(Object node){
    DefaultMutableTreeNode munode = (DefaultMutableTreeNode)node;
    return ((File)munode.getUserObject()).isFile();
  }

  public File getRootFile(){
    return m_RootFile;
  }

  /**
   * Does not replace the tree's root node, which the constructor built separately.
   */
  public void setRootFile(File rootFile){
    m_RootFile = rootFile;
  }

  public boolean hasRootFile(){
    return (m_RootFile != null);
  }

  public FilenameFilter getFileFilter(){
    return m_FileFilter;
  }

  public void setFileFilter(FilenameFilter fileFilter){
    m_FileFilter = fileFilter;
  }

  public boolean hasFileFilter(){
    return (m_FileFilter != null);
  }
}
