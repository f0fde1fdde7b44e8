package com.renrirex.gui.graphic.listeners;

import com.renrirex.gui.graphic.components.JPanel2D;
import com.renrirex.ihm.ex.listener.ScrollBarDelegationWheelListener;

import java.awt.event.MouseWheelEvent;

/**
 * La molette fait defiler la barre verticale du JPanel2D source, la barre horizontale avec Shift.
 */
public class Panel2DMouseWheelListener extends ScrollBarDelegationWheelListener {

	public void mouseWheelMoved(MouseWheelEvent e) {
		JPanel2D panel = (JPanel2D) e.getSource();
		setScrollBar(e.isShiftDown() ? panel.getHorizontalScrollbar() : panel.getVerticalScrollbar());
		super.mouseWheelMoved(e);
	}
}
