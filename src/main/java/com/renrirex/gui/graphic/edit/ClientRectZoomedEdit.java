/*
 * Inherits all behaviour from ClientRectMovedEdit unchanged and only forwards both constructors,
 * giving a distinct edit type.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;

import java.awt.geom.Rectangle2D;

public class ClientRectZoomedEdit extends ClientRectMovedEdit {

	public ClientRectZoomedEdit(JComponent2D cmp) {
		super(cmp);
	}

	public ClientRectZoomedEdit(JComponent2D cmp, Rectangle2D.Double oldR, Rectangle2D.Double newR) {
		super(cmp, oldR, newR);
	}

}
