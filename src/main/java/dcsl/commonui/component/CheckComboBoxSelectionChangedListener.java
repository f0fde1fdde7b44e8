/*
 * Callback for receiving a CheckComboBoxSelectionChangedEvent when an item's selection changes.
 */
package dcsl.commonui.component;

import java.util.EventListener;

public interface CheckComboBoxSelectionChangedListener extends EventListener {

    public void selectionChanged(CheckComboBoxSelectionChangedEvent event);

}
