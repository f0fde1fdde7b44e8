/*
 * Shows that a CheckComboBox toggles an item only when it is selected while its list is open. With
 * the list closed, setSelectedIndex and setSelectedItem check nothing and fire no event. With the
 * combo shown in a frame and its popup open, setSelectedIndex checks B and tells the listener
 * once.
 */
package dcsl.commonui.component;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Which selections of the combo check or uncheck an item. */
class CheckComboBoxTest {

    @Test
    void onlyAPickInTheOpenListTogglesTheItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CheckComboBox combo = new CheckComboBox(new Object[] { "A", "B", "C" });
            List<Object> events = new ArrayList<Object>();
            // The listener records each changed object, so an empty list means no event fired.
            combo.addSelectionChangedListener(e -> events.add(e.getSelObject()));
            combo.setSelectedIndex(1);
            combo.setSelectedItem("C");
            assertEquals(Arrays.asList(), combo.getSelectedItems());
            assertEquals(Arrays.asList(), events);

            JFrame frame = new JFrame();
            try {
                frame.add(combo);
                frame.pack();
                frame.setVisible(true);
                // The combo must be showing in a frame for the popup to open.
                combo.setPopupVisible(true);
                // What the open list does when an item is clicked.
                combo.setSelectedIndex(1);
                assertEquals(Arrays.asList("B"), combo.getSelectedItems());
                assertEquals(Arrays.asList("B"), events);
            } finally {
                // Disposed in finally so that a failed assertion does not leave a window open.
                frame.dispose();
            }
        });
    }
}
