/*
 * Forwards the horizontal scroll bar's adjustment events to
 * JPanel2D.onHorizontalScrollBarAdjustmentValueChanged, keeping one reference to that panel.
 */
package com.renrirex.gui.graphic.components;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JPanel2D_m_HorizontalScrollBar_adjustmentAdapter implements AdjustmentListener {
    private JPanel2D adaptee;
    JPanel2D_m_HorizontalScrollBar_adjustmentAdapter(JPanel2D adaptee) {
        this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.onHorizontalScrollBarAdjustmentValueChanged(e);
    }
}
