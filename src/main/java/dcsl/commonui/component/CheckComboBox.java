/*
 * Lets the user toggle a check mark on each item of a combo box. The checked items are kept in an
 * insertion-ordered set, which the renderer reads to draw check boxes and the closed combo's
 * summary. Choosing an item while the popup is open toggles it and notifies the registered
 * listeners before the normal action event.
 */
package dcsl.commonui.component;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo dont chaque élément peut être coché. Choisir un élément dans la liste inverse son état
 * coché et prévient les {@link CheckComboBoxSelectionChangedListener}.
 */
public class CheckComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds each checked item once, in the order it was checked. This set is the only record of
     * checked state; the combo's own selected item is just the last one chosen.
     */
    private final Set<Object> m_Selected = new LinkedHashSet<Object>();

    public CheckComboBox(Object[] items) {
        super(items);
        setRenderer(new CheckRenderer());
    }

    public void addSelectionChangedListener(CheckComboBoxSelectionChangedListener l) {
        listenerList.add(CheckComboBoxSelectionChangedListener.class, l);
    }

    public void removeSelectionChangedListener(CheckComboBoxSelectionChangedListener l) {
        listenerList.remove(CheckComboBoxSelectionChangedListener.class, l);
    }

    /**
     * @return les éléments cochés, dans l'ordre où ils ont été cochés.
     */
    public Object getSelectedItems() {
        // Returns a copy, so changing the returned list does not change the checked items.
        return new ArrayList<Object>(m_Selected);
    }

    public void setSelectedItems(Object... items) {
        setSelectedItems(Arrays.asList(items));
    }

    /**
     * Replaces the checked items without notifying any listener. Duplicates collapse into one
     * entry.
     */
    public void setSelectedItems(Collection<?> items) {
        m_Selected.clear();
        m_Selected.addAll(items);
        repaint();
    }

    @Override
    protected void fireActionEvent() {
        Object item = getSelectedItem();
        // Toggles only for a choice made in the open popup of a non-editable combo. A programmatic
        // setSelectedItem while the popup is hidden, or a keyboard choice with the popup closed,
        // changes nothing here.
        if (item != null && !isEditable() && isPopupVisible()) {
            boolean old = m_Selected.contains(item);
            if (old) {
                m_Selected.remove(item);
            } else {
                m_Selected.add(item);
            }
            // The event carries the item's index, the item, and its state before and after; the
            // two states are always opposite.
            CheckComboBoxSelectionChangedEvent event = new CheckComboBoxSelectionChangedEvent(this,
                    getSelectedIndex(), item, old, !old);
            for (CheckComboBoxSelectionChangedListener l : listenerList
                    .getListeners(CheckComboBoxSelectionChangedListener.class)) {
                l.selectionChanged(event);
            }
        }
        // The ordinary action event still fires after the selection listeners, whether or not an
        // item was toggled.
        super.fireActionEvent();
    }

    private final class CheckRenderer extends JCheckBox implements ListCellRenderer<Object> {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // An index below zero is the closed combo's display area. It lists the checked items
            // in check order, so checking "B" and then "A" shows "B, A", and an empty set shows
            // empty text.
            if (index < 0) {
                List<String> texts = new ArrayList<String>();
                for (Object o : m_Selected) {
                    texts.add(String.valueOf(o));
                }
                setText(String.join(", ", texts));
                setSelected(false);
            } else {
                setText(String.valueOf(value));
                setSelected(m_Selected.contains(value));
            }
            // The colours are set on every call because one check box draws every row.
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return this;
        }
    }
}
