/*
 * Forwards the vertical scroll bar's adjustment events to
 * JPanel2D.onVerticalScrollBarAdjustmentValueChanged, keeping one reference to that panel.
 */
package com.renrirex.gui.graphic.components;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JPanel2D_m_VerticalScrollBar_adjustmentAdapter implements AdjustmentListener {
    private JPanel2D adaptee;
    JPanel2D_m_VerticalScrollBar_adjustmentAdapter(JPanel2D adaptee) {
        this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
        adaptee.onVerticalScrollBarAdjustmentValueChanged(e);
    }
}
