/*
 * Attaches a JCorePanel2D to a JScrollPaneAdapter, detaches it with null and attaches it again.
 */
package com.renrirex.gui.graphic.scroll;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.gui.graphic.components.JCorePanel2D;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JScrollPaneAdapterTest {

    @Test
    void panelSetAgainAfterNullIsListenedToAgain() {
        JScrollPaneAdapter adapter = new JScrollPaneAdapter();
        JCorePanel2D panel = new JCorePanel2D();
        adapter.setPanel2D(panel);
        adapter.setPanel2D(null);
        adapter.setPanel2D(panel);
        // After that cycle, exactly one JPanel2DComponentAdapter must remain among the panel's
        // component listeners.
        assertEquals(1, Arrays.stream(panel.getComponentListeners())
                .filter(l -> l instanceof JPanel2DComponentAdapter).count());
    }
}
