/*
 * Zooms the view to a rectangle dragged out while a crosshair cursor is shown. On release an empty
 * rectangle is ignored. Otherwise a ClientRectZoomedEdit from the current to the dragged client
 * rectangle is built, applied through redo, put on the view undo manager and announced by a misc
 * event.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.ClientRectZoomedEdit;
import com.renrirex.gui.graphic.edit.UndoableEdit2D;
import com.renrirex.gui.graphic.events.Event2D;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * ZoomBoundsState hat die Funktion einen ClientRect (Sichtfenster) anhand der Bounds (für Zoom) zu bestimmen
 * 
 */
public class ZoomBoundsState extends CreateBoundsState {
	
	public ZoomBoundsState () {
		initializeSelectionStyle();
	}
	
	public void activated (boolean value) {
		if (value) setCursor (Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR));
		else restoreCursor ();
	}

	protected void endDrag (MouseEvent e) {
		Rectangle2D.Double newR = getBounds ();
		if (!newR.isEmpty ()) {
			JComponent2D cmp = getComponent2D ();
			Rectangle2D.Double oldR = cmp.getClientRect ();
			UndoableEdit2D edit = new ClientRectZoomedEdit (cmp, oldR, newR);
			// The edit itself performs the zoom; nothing else here changes the client rect.
			edit.redo ();
			cmp.getViewUndoManager ().addEdit (edit);
			cmp.fireEvent2D (Event2D.MISC);
		}
	}
}
