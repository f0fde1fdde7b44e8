/*
 * Carries one item's selection change in a CheckComboBox: its index, the item, and its checked
 * state before and after the change.
 */
package dcsl.commonui.component;

import java.util.EventObject;

public class CheckComboBoxSelectionChangedEvent extends EventObject {

    private static final long serialVersionUID = -6683839018343684505L;

    private final int m_SelIndex;
    private final Object m_SelObject;
    private final boolean m_OldSelected;
    private final boolean m_NewSelected;

    public CheckComboBoxSelectionChangedEvent(CheckComboBox source, int selIndex, Object selObject, boolean oldSelected,
            boolean newSelected) {
        super(source);
        m_SelIndex = selIndex;
        m_SelObject = selObject;
        m_OldSelected = oldSelected;
        m_NewSelected = newSelected;
    }

    public int getSelIndex() {
        return m_SelIndex;
    }

    public Object getSelObject() {
        return m_SelObject;
    }

    /**
     * The constructor accepts only a CheckComboBox as the source, so callers get the typed source
     * without casting.
     */
    @Override
    public CheckComboBox getSource() {
        return (CheckComboBox) super.getSource();
    }

    public boolean isNewSelected() {
        return m_NewSelected;
    }

    public boolean isOldSelected() {
        return m_OldSelected;
    }
}
