/*
 * Adapts a CheckComboBox as a JTable cell editor. The table passes the cell value to
 * getTableCellEditorComponent, which loads it into the combo's selection, and getCellEditorValue
 * later returns the selected items as the edited value. Editing ends through stopCellEditing,
 * whether the table requests it or the combo loses focus.
 */
package dcsl.commonui.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class CheckComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = -7813090398877151818L;

    private final CheckComboBox m_Component;

    public CheckComboBoxCellEditor(CheckComboBox component) {
        m_Component = component;
        // Sets the client property that Swing combo box UIs read to switch to table-editor
        // behaviour.
        m_Component.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        // Losing focus commits the edit, so clicking elsewhere does not leave the cell stuck in
        // editing state.
        m_Component.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                stopCellEditing();
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        return m_Component.getSelectedItems();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        setValue(value);
        return m_Component;
    }

    public void setValue(Object value) {
        // Null clears the selection by calling the setter with no items. A value that is neither a
        // Collection nor an Object array is ignored, and the previous selection stays.
        if (value == null) {
            m_Component.setSelectedItems();
        } else if (value instanceof Collection) {
            Collection<?> objs = (Collection<?>) value;
            m_Component.setSelectedItems(objs);
        } else if (value instanceof Object[]) {
            Object[] selected = (Object[]) value;
            m_Component.setSelectedItems(selected);
        }
    }

    public void setToolTipText(String text) {
        m_Component.setToolTipText(text);
    }

    @Override
    public boolean stopCellEditing() {
        // An editable combo gets an action event first, so whatever it does on action is finished
        // before super.stopCellEditing tells listeners to read getCellEditorValue.
        if (m_Component.isEditable()) {
            m_Component.actionPerformed(new ActionEvent(this, 0, ""));
        }
        return super.stopCellEditing();
    }

}
