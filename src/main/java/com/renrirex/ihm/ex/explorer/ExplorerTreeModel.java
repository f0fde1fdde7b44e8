/*
 * Tree model over another TreeModel that hides leaf children, so the tree shows only folders.
 * Child counts, child lookups and child indexes are translated between tree positions, which count
 * non-leaves only, and positions in the wrapped model. getRoot, isLeaf and path changes are passed
 * through unchanged. setExplorerModel must be called before use.
 */
package com.renrirex.ihm.ex.explorer;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Modèle pour l'arbre.
 * Exclusivement les noeuds dossier. (on y remonte les getChildCount...)
 *
 */
public class ExplorerTreeModel
    extends DefaultTreeModel {
  private TreeModel m_ExplorerModel;

  /**
   * ExplorerTreeModel
   *
   * @param root TreeNode
   */
  public ExplorerTreeModel(TreeNode root) {
    super(root);
    setAsksAllowsChildren(true);
  }

  public void setExplorerModel(TreeModel model) {
    m_ExplorerModel = model;
  }

  public TreeModel getExplorerModel() {
    return m_ExplorerModel;
  }

  public Object getRoot() {
    // The root passed to the constructor is not used here; the wrapped model supplies it.
    return m_ExplorerModel.getRoot();
  }

  public Object getChild(Object parent,
                         int index) {
    return getExplorerModel().getChild(parent, indexInExplorer(parent, index));
  }

  public int getChildCount(Object parent) {
    int result = getExplorerModel().getChildCount(parent);
    // Example: 4 children of which 2 are leaves give a count of 2.
    result -= countLeaf(parent);
    return result;
  }

  public boolean isLeaf(Object node) {
    return getExplorerModel().isLeaf(node);
  }

  public void valueForPathChanged(TreePath path,
                                  Object newValue) {
    getExplorerModel().valueForPathChanged(path, newValue);
  }

  public int getIndexOfChild(Object parent,
                             Object child) {
    return indexInTree(parent, getExplorerModel().getIndexOfChild(parent, child));
  }

  public void addTreeModelListener(TreeModelListener l) {
    super.addTreeModelListener(l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    super.removeTreeModelListener(l);
  }

  /**
   * Example: for children leaf, folder, leaf, folder and tree index 1, dIndex drops to 0 at i=1
   * and to -1 at i=3, so the result is 3; an index with no matching folder gives -1.
   */
  public int indexInExplorer(Object parent,
                             int index) {
    int result = -1;

    Object current = null;
    int count = getExplorerModel().getChildCount(parent);
    int i = 0;
    int dIndex = index;

    for (i = 0; (result == -1) && (i < count); i++) {
      current = getExplorerModel().getChild(parent, i);
      if (!getExplorerModel().isLeaf(current)) {
        dIndex--;
      }
      if (dIndex == -1) {
        result = i;
      }
    }

    return result;
  }

  /**
   * Subtracts the leaves before the given position; with the same children, position 3 has two
   * leaves before it and maps to 1.
   */
  public int indexInTree(Object parent,
                         int index) {
    int result = index;

    Object current = null;
    int count = index;
    int i = 0;

    for (i = 0; i < count; i++) {
      current = getExplorerModel().getChild(parent, i);
      if (getExplorerModel().isLeaf(current)) {
        result--;
      }
    }

    return result;
  }

  public int countLeaf(Object parent) {
    int result = 0;

    Object current = null;
    int count = getExplorerModel().getChildCount(parent);
    int i = 0;

    for (i = 0; i < count; i++) {
      current = getExplorerModel().getChild(parent, i);
      if (getExplorerModel().isLeaf(current)) {
        result++;
      }
    }

    return result;
  }
}
