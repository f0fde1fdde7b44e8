/*
 * Shows several single-selection lists side by side as the columns of one table, so row i of every
 * list forms one entry. Column 0 holds the keys that hasElement and removeElement search.
 * Selecting a row in any list selects the same row in all of them, through valueChanged and
 * setCurrentElement. initMultiList builds the lists once, from the column count and titles given
 * to the constructor, and needs at least as many titles as columns.
 */
package com.renrirex.ihm.ex.commands.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiList
  extends JPanel
  implements ListSelectionListener
{

  // Constructeur
  public MultiList(int nbColumns, Vector Titles)
  {
    super();
    // The count must be set and m_Lists created before initMultiList, which reads the count and
    // appends each new list.
    setNbColumns(nbColumns);
    m_Lists = new Vector();
    // The caller's title vector is copied into a new Vector.
    m_Titles = new Vector(Titles);
    initMultiList();
  }

  protected void setNbColumns(int n)
  {
    // Changing the count after construction adds or removes no lists.
    m_NbColumns = n;
  }

  public int getNbColumns()
  {
    return m_NbColumns;
  }

  public void setCurrentElement(int n)
  {
    JList L = null;
    Enumeration E = m_Lists.elements();
    while (E.hasMoreElements())
    {
      L = (JList) E.nextElement();
      // Keeps the rows aligned by giving every column the same selected index.
      L.setSelectedIndex(n);
    }
  }

  public int getCurrentElement()
  {
    int Result = -1;
    // Reads column 0 only; it gives -1 when nothing is selected.
    JList L = (JList) m_Lists.elementAt(0);
    Result = L.getSelectedIndex();
    return Result;
  }

  public String getCurrentLabel(int NumColumn)
  {
    int Index = -1;
    String Res = null;
    JList L = (JList) m_Lists.elementAt(NumColumn);
    Index = L.getSelectedIndex();
    // A column with no selection gives null.
    if (Index >= 0)
    {
      Res = (String) ( (DefaultListModel) L.getModel()).getElementAt(Index);
    }
    return Res;
  } // ----------------------------------------
  // Manipulations sur les éléments et les sélections
  // ----------------------------------------

  public void addElement(Enumeration E)
  {
    // Adds one row: the n-th value goes to the n-th list. Fewer values than columns leave the last
    // lists one row short.
    JList L = null;
    Enumeration Lst = m_Lists.elements();
    while (E.hasMoreElements())
    {
      L = (JList) Lst.nextElement();
      ( (DefaultListModel) L.getModel()).addElement(E.nextElement());
    }
  }

  /**
   * Fills rows in turn, wrapping back to column 0 after the last list. With 3 columns, values a to
   * f give rows (a, b, c) and (d, e, f).
   */
  public void addElements(Enumeration E)
  {
    Enumeration Lst = m_Lists.elements();
    while (E.hasMoreElements())
    {
      JList L = (JList) Lst.nextElement();
      ( (DefaultListModel) L.getModel()).addElement(E.nextElement());
      if (! (Lst.hasMoreElements()))
      {
        Lst = m_Lists.elements();
      }
    }
  }

  public void addElements(Hashtable HT)
  {
    String Key = null;
    String S = null;
    Enumeration E = HT.keys();
    int j = 0;
    while (E.hasMoreElements())
    {
      // Counts the keys seen; the value is not read later.
      j++;
      Key = (String) E.nextElement();
      Vector V = (Vector) HT.get(Key);
      ( (DefaultListModel) ( (JList) m_Lists.elementAt(0)).
       getModel()).addElement( Key);
      // Item i-1 of the vector goes to list i, after the key in list 0. A key "k" with [a, null]
      // gives the row k, a, "- - - - -". Rows follow the Hashtable's key order, not insertion
      // order.
      for (int i = V.size(); i > 0; i--)
      {
        S = (String) V.elementAt(i - 1);
        if (S == null)
        {
          S = "- - - - -"; // no i18n
        }
        ( (DefaultListModel) ( (JList) m_Lists.elementAt(i)).
         getModel()).addElement(S);
      }
    }
  }

  public boolean hasElement(String N)
  {
    boolean Result = false;
    Enumeration E = ( (DefaultListModel) ( (JList) m_Lists.elementAt(0)).
                     getModel()).elements();
    // Compares each column-0 entry with equals and stops at the first match.
    while (!Result && E.hasMoreElements())
    {
      Result = ( ( (String) (E.nextElement())).equals(N));
    }
    return Result;
  }

  public void removeElement(String N)
  {
    if (hasElement(N))
    {
      // indexOf finds the first match, so with duplicate keys only the first row is removed. The
      // same position is removed from every list so the rows stay aligned.
      int Index = ( (DefaultListModel) ( (JList) m_Lists.elementAt(0)).
                    getModel()).indexOf(N);
      Enumeration E = m_Lists.elements();
      while (E.hasMoreElements())
      {
        ( (DefaultListModel) ( (JList) E.nextElement()).getModel()).
            removeElementAt(Index);
      }
    }
  }

  public void removeAll()
  {
    // Empties every model but keeps the lists and titles. This overrides Container.removeAll, so
    // calling it on this panel removes no child components.
    Enumeration E = m_Lists.elements();
    while (E.hasMoreElements())
    {
      ( (DefaultListModel) ( (JList) E.nextElement()).getModel()).
          removeAllElements();
    }
  } // ----------------------------------------
  // Gestion des évènements
  // ----------------------------------------

  public void valueChanged(ListSelectionEvent evt)
  {
    // The event range covers both the old and the new selection; moving from row 2 to row 5 checks
    // rows 2 to 5, and only row 5 is passed on.
    for (int i = evt.getFirstIndex(); i <= evt.getLastIndex(); i++)
    {
      if ( ( (JList) evt.getSource()).isSelectedIndex(i))
      {
        setCurrentElement(i);
      }
    }
  } // ----------------------------------------
  // Construction géométrique des zones
  // ----------------------------------------

  protected void initMultiList()
  {
    int i = 0;
    JList L = null;
    JPanel Pan = null;
    JPanel Titles = new JPanel();
    JPanel Lists = new JPanel();
    // All columns sit in one panel inside a single scroll pane, so they scroll together.
    JScrollPane SL = new JScrollPane(Lists);
    setLayout(new BorderLayout());
    add(Titles, BorderLayout.NORTH);
    Titles.setLayout(new FlowLayout());
    add(SL, BorderLayout.CENTER);
    Lists.setLayout(new BoxLayout(Lists, BoxLayout.X_AXIS));
    DefaultListModel DLM = null;
    // The loop counts down, but the title index getNbColumns() - i counts up. With 3 columns, the
    // first list built gets title 0 and becomes element 0 of m_Lists.
    for (i = getNbColumns(); i > 0; i--)
    {
      DLM = new DefaultListModel();
      L = new JList(DLM);
      // Every list reports to this panel, which copies a new selection to all the others.
      L.addListSelectionListener(this);
      L.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_Lists.add(L);
      Pan = new JPanel();
      Pan.setLayout(new BorderLayout());
      Pan.setBorder(new SoftBevelBorder(BevelBorder.RAISED,
                                        new Color(0.75f, 0.75f, 0.75f),
                                        new Color(0.25f, 0.25f, 0.25f)));
      Pan.add(new JLabel( (String) (m_Titles.elementAt(getNbColumns() - i))),
              BorderLayout.NORTH);
      Pan.add(L, BorderLayout.CENTER);
      Lists.add(Pan);
    }
  }

  // ----------------------------------------
  // Les attributs
  // ----------------------------------------
  private int m_NbColumns = 1;
  /**
   * List order is column order; element 0 is the key column.
   */
  private Vector m_Lists = null;
  private Vector m_Titles = null;
} // fin de la classe MultiList
