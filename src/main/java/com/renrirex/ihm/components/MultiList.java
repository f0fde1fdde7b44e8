/*
 * Shows rows of strings as several side-by-side single-selection lists, one list per column, each
 * under its own title, inside one scroll pane. Every row is one entry at the same index in each
 * column's DefaultListModel, so adding and removing touch all columns together, and column 0 holds
 * the key used by lookups. Selecting a row in any column is mirrored to the others through
 * valueChanged, which this panel receives from every list it builds.
 */
package com.renrirex.ihm.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MultiList
        extends JPanel
        implements ListSelectionListener {

////////////////////////////////////////////////////////////
//
// Public Section
//
////////////////////////////////////////////////////////////
    public MultiList(int NbColumns, Vector Titles) {

        // The column count must be set before initMultiList runs, since it sizes the grid and the
        // loop that creates the lists; Titles needs at least that many entries or building throws.
        setNbColumns(NbColumns);
        m_Lists = new Vector();
        m_Titles = new Vector(Titles);

        initMultiList();
    }

    protected void setNbColumns(int n) {
        m_NbColumns = n;
    }

    public int getNbColumns() {
        return m_NbColumns;
    }

    /**
     * Selecting here calls back into valueChanged, which calls this again; the re-entry ends
     * because selecting the row a list already has selected fires no new event.
     */
    public void setCurrentElement(int n) {
        Enumeration E = m_Lists.elements();
        while (E.hasMoreElements()) {
            JList J = (JList) E.nextElement();
            J.setSelectedIndex(n);
        }
    }

    public int getCurrentElement() {
        return ((JList) (m_Lists.elementAt(0))).getSelectedIndex();
    }

    public String getCurrentLabel(int NumColumn) {
        String Res = null;
        JList L = (JList) m_Lists.elementAt(NumColumn);
        int Index = L.getSelectedIndex();
        // A negative index means nothing is selected, so null is returned; entries are cast to
        // String.
        if (Index >= 0) {
            Res = (String) ((DefaultListModel) L.getModel()).getElementAt(Index);
        }
        return Res;
    }

    public void addElement(Enumeration E) {
        Enumeration Lst = m_Lists.elements();
        // The value enumeration drives the loop, one value per column from left to right, so more
        // values than columns runs Lst dry and throws NoSuchElementException, while fewer leaves
        // the later columns a row short.
        while (E.hasMoreElements()) {
            JList J = (JList) Lst.nextElement();
            DefaultListModel M = (DefaultListModel) J.getModel();
            M.addElement(E.nextElement());
        }
    }

    public void addElements(Enumeration E) {
        Enumeration Lst = m_Lists.elements();
        while (E.hasMoreElements()) {
            JList J = (JList) Lst.nextElement();
            DefaultListModel M = (DefaultListModel) J.getModel();
            M.addElement(E.nextElement());
            // After the last column the column enumeration restarts, so values fill whole rows in
            // turn: with 2 columns, a, b, c, d give column 0 a and c, column 1 b and d.
            if (!Lst.hasMoreElements()) {
                Lst = m_Lists.elements();
            }
        }
    }

    public void addElements(Hashtable HT) {

        Enumeration E;
        E = HT.keys();
        int j = 0;
        while (E.hasMoreElements()) {
            j++;
            String Key = (String) E.nextElement();
            Vector V = (Vector) HT.get(Key);
            DefaultListModel M = (DefaultListModel) ((JList) m_Lists.elementAt(0)).getModel();
            M.addElement(Key);
            // Each key goes to column 0 in the Hashtable's enumeration order; column i takes entry
            // i-1 of the key's Vector, filling from the last column back to 1: with 3 columns and
            // V = [x], column 2 gets the placeholder since index 1 is past the end, column 1 gets
            // x.
            for (int i = getNbColumns() - 1; i > 0; i--) {
                String S = (i - 1 < V.size()) ? (String) V.elementAt(i - 1) : null;
                // A null or missing entry is shown as a dash placeholder so the row keeps one
                // cell per column.
                if (S == null) {
                    S = "- - - - -";
                }
                M = (DefaultListModel) ((JList) m_Lists.elementAt(i)).getModel();
                M.addElement(S);
            }
        }
    }

    public boolean hasElement(String N) {
        boolean Result = false;
        Enumeration E = ((DefaultListModel) ((JList) m_Lists.elementAt(0)).getModel()).elements();
        while (!Result && E.hasMoreElements()) {
            String S = (String) E.nextElement();
            Result = S.equals(N);
        }
        return Result;
    }

    public void removeElement(String N) {
        if (hasElement(N)) {
            // The same index is removed from every column so rows stay aligned; only the first
            // match in column 0 goes.
            int Index = ((DefaultListModel) ((JList) m_Lists.elementAt(0)).getModel()).indexOf(N);
            Enumeration E = m_Lists.elements();
            while (E.hasMoreElements()) {
                JList J = (JList) E.nextElement();
                DefaultListModel M = (DefaultListModel) J.getModel();
                M.removeElementAt(Index);
            }
        }
    }

    /**
     * Overrides Container.removeAll to empty each column's model; the lists and scroll pane stay
     * in place.
     */
    @Override
	public void removeAll() {
        Enumeration E = m_Lists.elements();
        while (E.hasMoreElements()) {
            JList J = (JList) E.nextElement();
            DefaultListModel M = (DefaultListModel) J.getModel();
            M.removeAllElements();
        }
    }

////////////////////////////////////////////////////////////
//
// ListSelectionListener implementation
//
////////////////////////////////////////////////////////////
    @Override
	public void valueChanged(ListSelectionEvent evt) {
        int i;
        // Scans the changed range of the source list and mirrors a selected index to all columns;
        // single selection keeps this to at most one row.
        for (i = evt.getFirstIndex(); i <= evt.getLastIndex(); i++) {
            if (((JList) evt.getSource()).isSelectedIndex(i)) {
                setCurrentElement(i);
            }
        }
    }

////////////////////////////////////////////////////////////
//
// Protected Section
//
////////////////////////////////////////////////////////////
    protected void initMultiList() {
        int i = 0;
        JPanel Titles = new JPanel();
        JPanel Lists = new JPanel();
        JScrollPane SL = new JScrollPane(Lists);

        setLayout(new BorderLayout());
        add(Titles, BorderLayout.NORTH);
        Titles.setLayout(new FlowLayout());

        add(SL, BorderLayout.CENTER);
        Lists.setLayout(new GridLayout(1, getNbColumns()));

        // i counts down, so getNbColumns()-i runs 0, 1, 2 with 3 columns: lists enter m_Lists and
        // the grid in title order, and m_Lists index equals column number.
        for (i = getNbColumns(); i > 0; i--) {
            DefaultListModel DLM = new DefaultListModel();
            JList JL = new JList(DLM);
            JL.addListSelectionListener(this);
            JL.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
            m_Lists.add(JL);

            JPanel Pan = new JPanel();
            Pan.setLayout(new BorderLayout());
            Pan.setBorder
                (new SoftBevelBorder(
                        SoftBevelBorder.RAISED,
                        new Color((float) 0.75, (float) 0.75, (float) 0.75),
                        new Color((float) 0.25, (float) 0.25, (float) 0.25)));
            Pan.add(new JLabel((String)m_Titles.elementAt(getNbColumns()-i)), BorderLayout.NORTH);
            Pan.add(JL, BorderLayout.CENTER);
            Lists.add(Pan);
        }
    }

////////////////////////////////////////////////////////////
//
// Private Section
//
////////////////////////////////////////////////////////////
    private int m_NbColumns = 1;
    private Vector m_Lists = null;
    private Vector m_Titles = null;
}
