package com.renrirex.ihm.ex.explorer;

import javax.swing.AbstractListModel;

/**
 * Lists the children of the frame's open folder, or of the model root when none is open.
 */
public class ExplorerListModel
    extends AbstractListModel {
  private JExplorerFrame m_Frame;
  private Object m_Parent;

  /**
   * Modèle de l'explorer associé à ce modèle
   *
   * @param frame JExplorerFrame
   */
  public void setExplorerFrame(JExplorerFrame frame) {
    m_Frame = frame;
  }

  /**
   * Le modèle de l'explorer associé à ce modèle
   *
   * @return JExplorerFrame
   */
  public JExplorerFrame getExplorerFrame() {
    return m_Frame;
  }

  /**
   * Taille de la sous liste concernée
   *
   * @return int
   */
  public int getSize() {
    return getExplorerChildCount(getParent());
  }

  /**
   * Elélment de la sous listte indexé par index
   *
   * @param index int
   * @return Object
   */
  public Object getElementAt(int index) {
    return getExplorerFrame().getModel().getChild(getParent(),
                                                  index);
  }

  /**
   * Le noeud racine de la sous liste concernée
   *
   * @return Object
   */
  public Object getParent() {
    // Has side effects: while unlocked it follows the open folder, clears the list view selection
    // and fires a contents change.
    Object result = m_Parent;

    if (!isParentLock()) {
      Object current = getOpenFolder();
      boolean parentChange = false;

      // Size of the previous parent, so the event covers the rows shown before; an empty previous
      // parent gives 0 to -1.
      int lastIndex = 0;
      if (m_Parent != null) {
        lastIndex = getExplorerChildCount(m_Parent) - 1;
      }

      if ( (current != null) && (m_Parent != current)) {

        m_Parent = current;
        parentChange = true;
      }

      // Falls back to the root when no folder has been opened yet.
      if (m_Parent == null) {
        m_Parent = getExplorerFrame().getModel().getRoot();
        parentChange = true;
      }

      if (parentChange) {
        ( (JListView) getExplorerFrame().getListView()).getSelectionModel().
            clearSelection();
        fireContentsChanged(this,
                            0,
                            lastIndex);
      }

      // When locked, the remembered parent is returned unchanged, which is null if it was never
      // set.
      result = m_Parent;
    }

    return result;
  }

  /**
   * Définit si l'on peut changer de dossier
   *
   * @return boolean
   */
  public boolean isParentLock() {
    return m_LockParent;
  }

  /**
   * Interdit le changement de dossier
   */
  public void lockParent() {
    m_LockParent = true;
  }

  /**
   * Autorise le changement de dossier
   */
  public void unlockParent() {
    m_LockParent = false;
  }

  /**
   * Reads the field without following the open folder or firing events.
   */
  public Object getActualParent() {
    return m_Parent;
  }

  protected int getExplorerChildCount(Object parent) {
    return getExplorerFrame().getModel().getChildCount(parent);
  }

  Object getOpenFolder() {
    return getExplorerFrame().getOpenFolder();
  }

  private boolean m_LockParent = false;
}
