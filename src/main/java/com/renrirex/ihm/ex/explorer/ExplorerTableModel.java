/*
 * Table model that shows the children of the explorer's open folder as rows and the folder node's
 * properties as columns. getParent follows the frame's open folder unless locked and falls back to
 * the tree root. It fires a structure change when the folder changes and rebuilds m_NbLines, a
 * per-row count of text lines that the registered tableChanged listener also rebuilds. Column
 * metadata and cell values come from IExplorerNode casts and fall back to defaults when the node
 * is of another type. Column width changes received through propertyChange are written back to the
 * folder node.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.VDebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Modèle de table
 */
public class ExplorerTableModel
    extends AbstractTableModel
    implements PropertyChangeListener {
  /**
   * ExplorerFrame qui possède ce modèle
   */
  private JExplorerFrame m_Frame;
  /**
   * Le noeud sur lequel on réalise l'affichage de table
   */
  private Object m_Parent;

  /**
   * ExplorerTableModel
   */
  public ExplorerTableModel() {
    super();

    // Rebuilds the per-row line cache on every table event, so getNbTextLines(row) matches the
    // current rows.
    addTableModelListener(new TableModelListener() {
      /**
       * Evenement de mise à jour du modèle de la table
       *
       * @param e TableModelEvent
       */
      public void tableChanged(TableModelEvent e) {
        VDebug.println("TableChanged");
        m_NbLines = null;
        int Res = 1;

        int nbl = getRowCount();
        int nbc = getColumnCount();
        m_NbLines = new int[nbl];

        for (int i = 0; i < nbl; i++) {
          Res = 1;
          for (int j = 0; j < nbc; j++) {
            int TmpRes = getNbTextLines(i, j);
            if (TmpRes > Res) {
              Res = TmpRes;
            }
          }
          // Each row keeps the largest line count among its cells, and at least 1.
          m_NbLines[i] = Res;
        }
      }
    });
  }

  public int getColumnCount() {
    int Res = 1;
    try {
      // A parent that is not an IExplorerNode yields a single column.
      Res = ( (IExplorerNode)getParent()).getNbProperties();
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getColumnCount : Modèle de table attendu");
    }

    return Res;
  }

  public Class getColumnClass(int index) {
    Class Res = Object.class;

    try {
      IExplorerNode Node = null;
      Node = (IExplorerNode)getParent();
      if (index < Node.getNbProperties()) {
        Res = Node.getPropertyClass(index);
      }
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getColumnClass : Modèle de table attendu");
    }

    return Res;
  }

  public String getColumnName(int index) {
    // The default is the standard spreadsheet-style name, used when the node is not an
    // IExplorerNode or the index is beyond its properties.
    String Res = super.getColumnName(index);

    try {
      IExplorerNode Node = null;
      Node = (IExplorerNode)getParent();
      if (index < Node.getNbProperties()) {
        Res = Node.getPropertyName(index);
      }
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getColumnName : Modèle de table attendu");
      e.printStackTrace();
    }

    return Res;
  }

  public int getColumnWidth(int index) {
    // -1 is returned when no width is known.
    int Res = -1;
    try {
      IExplorerNode Node = null;
      Node = (IExplorerNode)getParent();
      if (index < Node.getNbProperties()) {
        Res = Node.getPropertyWidth(index);
      }
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getColumnName : Modèle de table attendu");
    }

    return Res;
  }

  public void setColumnWidth(int index,
                             int width) {
    try {
      IExplorerNode Node = null;
      Node = (IExplorerNode)getParent();
      if (index < Node.getNbProperties()) {
        Node.setPropertyWidth(index,
                              width);
      }
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getColumnName : Modèle de table attendu");
    }
  }

  public Object getValueAt(int row,
                           int column) {
    Object Res = "OYO";
    try {
      // The row's child is itself read as an IExplorerNode, and the column index selects its
      // property.
      Res = ( (IExplorerNode)getExplorerFrame().getModel().getChild(getParent(),
          row)).getProperty(column);
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getValueAt(" + row + ";" + column +
                     ") : Modèle de table attendu");
    }

    return Res;
  }

  public int getNbTextLines(int row) {
    // Precondition: m_NbLines has been filled by getParent or by a table event, and row is within
    // it.
    int Res = m_NbLines[row];
    return Res;
  }

  public int getNbTextLines(int row,
                            int column) {
    int Res = 1;
    try {
      // A non-String value throws ClassCastException, which is caught and counts as one line.
      String Text = (String)getValueAt(row, column);

      int size = Text.length();
      for (int i = 0; i < size; i++) {
        // A trailing newline adds no line; for example "a\nb\n" counts 2 lines.
        if ( (Text.charAt(i) == '\n') && (i < size - 1)) {
          Res++;
        }
      }
    }
    catch (ClassCastException e) {}
    return Res;
  }

  public IExplorerNode getRowAt(int row) {
    IExplorerNode Res = null;
    try {
      Res = (IExplorerNode)getExplorerFrame().getModel().getChild(getParent(),
          row);
    }
    catch (ClassCastException e) {
      VDebug.println("ExplorerTableModel.getRowAt : Modèle de table attendu");
    }
    return Res;
  }

  public int getRowCount() {
    return getExplorerChildCount(getParent());
  }

  /**
   * Reading the parent has side effects: it may switch to the open folder, rebuild the line cache
   * and fire a structure change.
   */
  public Object getParent() {
    Object result = m_Parent;
    boolean parentChange = false;

    if (!isParentLock()) {
      // The open folder replaces m_Parent only when it is non-null, so a null open folder keeps
      // the previous parent.
      Object current = getOpenFolder();
      if ( (current != null) && (m_Parent != current)) {

        m_Parent = current;
        parentChange = true;
      }

      if (m_Parent == null) {
        m_Parent = getExplorerFrame().getModel().getRoot();
        parentChange = true;
      }

      // On récupère le nombre de lignes par élément.
      if (parentChange || (m_NbLines == null) ||
          ( (m_NbLines != null) &&
           (m_NbLines.length != getExplorerChildCount(m_Parent)))) {

        // The cache is rebuilt on a folder change, when it is missing, or when the child count no
        // longer matches its length; for example, 3 children with 2 properties cost 6
        // getNbTextLines calls.
        m_NbLines = null;
        int Res = 1;

        int nbl = getExplorerChildCount(m_Parent);
        // Here the parent is cast directly, so it must be an IExplorerNode or the
        // ClassCastException propagates.
        int nbc = ( (IExplorerNode)m_Parent).getNbProperties();
        m_NbLines = new int[nbl];

        for (int i = 0; i < nbl; i++) {
          Res = 1;
          for (int j = 0; j < nbc; j++) {
            int TmpRes = getNbTextLines(i, j);
            if (TmpRes > Res) {
              Res = TmpRes;
            }
          }
          m_NbLines[i] = Res;
        }
      }

      if (parentChange) {
        // Fired after the cache is rebuilt, so listeners reading line counts see the new folder's
        // rows.
        fireTableStructureChanged();
      }

      result = m_Parent;
    }

    return result;
  }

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

  public Object getActualParent() {
    return m_Parent;
  }

  protected int getExplorerChildCount(Object parent) {
    return getExplorerFrame().getModel().getChildCount(parent);
  }

  Object getOpenFolder() {
    return getExplorerFrame().getOpenFolder();
  }

  public void propertyChange(PropertyChangeEvent evt) {
    TableColumn C = null;
    int index = -1;

    // On attend un changement de largeur
    boolean Affect = evt.getPropertyName().equals("width");

    // Only a "width" change whose source is a TableColumn and whose new value is an Integer is
    // stored; other events are ignored and a failed cast is swallowed.
    if (Affect) {
      try {
        C = (TableColumn)evt.getSource();
        index = C.getModelIndex();
        // The column's model index, not its view position, selects the node property to update, so
        // reordering columns does not send widths to the wrong property.
        setColumnWidth(index, ( (Integer)evt.getNewValue()).intValue());
      }
      catch (ClassCastException e) {
      }
    }
    else {
      evt.getNewValue();
    }
  }

  private boolean m_LockParent = false;
  /**
   * Indexed by row; each entry is at least 1.
   */
  private int m_NbLines[] = null;
}
