package com.renrirex.gui.graphic.components;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.gui.graphic.elements.RotableRectangle2D;
import com.renrirex.gui.graphic.events.Event2D;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

/** The scroll bars of a JPanel2D follow the view's scene and visible rect. */
class JPanel2DTest {

    @Test
    void horizontalBarKeepsItsPositionWhenTheViewNarrows() {
        JCorePanel2D view = new JCorePanel2D();
        JPanel2D panel = new JPanel2D();
        panel.setView(view);
        RotableRectangle2D rect = new RotableRectangle2D();
        rect.set(-600, 0, 700, 100);
        view.addElement(rect);

        // the scene reaches 600 to the left of the view and stops before its right edge
        view.setBounds(0, 0, 400, 300);
        view.setClientRect(new Rectangle2D.Double(0, 0, 400, 300));
        view.fireEvent2D(Event2D.CLIENT_RECT, null);
        assertEquals(0, panel.getHorizontalScrollbar().getValue());
        assertEquals(400, panel.getHorizontalScrollbar().getVisibleAmount());

        view.setBounds(0, 0, 200, 300);
        view.setClientRect(new Rectangle2D.Double(0, 0, 200, 300));
        view.fireEvent2D(Event2D.CLIENT_RECT, null);
        assertEquals(0, panel.getHorizontalScrollbar().getValue());
        assertEquals(200, panel.getHorizontalScrollbar().getVisibleAmount());
    }
}
