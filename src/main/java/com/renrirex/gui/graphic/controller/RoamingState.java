/*
 * Pans the view by dragging, by default with the left button, and shows a hand cursor while
 * active. Each step shifts the client rectangle against the mouse movement in client units, clamps
 * it to the maximum client rectangle if one is set, and fires a client-rect event. The whole drag
 * becomes one ClientRectMovedEdit on the view undo manager, and the document is not marked
 * modified.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.ClientRectMovedEdit;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class RoamingState extends DragState {

	private ClientRectMovedEdit m_Edit;
	
	public RoamingState () {
		this (MouseEvent.BUTTON1_DOWN_MASK);
	}
	
	public RoamingState (int buttonMask) {
		super (buttonMask);
	}
	
	public void activated (boolean activated) {
		if (activated) setCursor (Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
		else restoreCursor ();
	}
	
	protected void beginDrag (MouseEvent e) {
		// The old rectangle is captured here; the new one stays null until endDrag fills it in.
		m_Edit = new ClientRectMovedEdit (getComponent2D(), getComponent2D().getClientRect(), null);
	}
	
	protected void dragged (MouseEvent e) {
		Point current = getCurrentDragPoint ();
		Point last = getLastDragPoint ();
		Point2D.Double dxy = new Point2D.Double (current.x - last.x, current.y - last.y);
		getComponent2D ().deltaToClient (dxy, dxy);
		double dx = dxy.x, dy = dxy.y;
		
		if (dx != 0 || dy != 0) {
			JComponent2D cmp = getComponent2D ();
			
			Rectangle2D.Double clientRect = cmp.getClientRectRef ();
			// Subtracting moves the view opposite to the mouse, so the drawing seems to follow the
			// pointer.
			clientRect.x -= dx;
			clientRect.y -= dy;
			checkPosition(clientRect);
			// repaint erfolgt durch Client-Rect-Event
			cmp.fireEvent2D (Event2D.CLIENT_RECT);
		}
	}
	
	
	/**
	 * Begrenzt das Client-Rect auf die maximale Ausdehnung der Zeichenfläche, falls eine gesetzt wurde
	 * @param clientRect ist immer != null
	 */
	private void checkPosition (Rectangle2D.Double clientRect) {
		Rectangle2D.Double maxClientRect = getComponent2D ().getMaxClientRect ();
		
		if (maxClientRect != null) {
			if (clientRect.x < maxClientRect.x) 
				clientRect.x = maxClientRect.x;
			if (clientRect.y < maxClientRect.y)	
				clientRect.y = maxClientRect.y;
			// Example: with a limit at x 0 and width 100, a rect of width 40 at x 70 would end at
			// 110, so x becomes 60. A rect wider than the limit ends flush right, because this
			// check runs after the left one.
			if (clientRect.x + clientRect.width > maxClientRect.x + maxClientRect.width) 
				clientRect.x = maxClientRect.x + maxClientRect.width - clientRect.width;
			if (clientRect.y + clientRect.height > maxClientRect.y + maxClientRect.height)
				clientRect.y = maxClientRect.y + maxClientRect.height - clientRect.height;
		}
	}

	
	protected void endDrag (MouseEvent e) {
		JComponent2D cmp = getComponent2D ();
		m_Edit.setNewRectangle (cmp.getClientRect ());
		cmp.getViewUndoManager ().addEdit (m_Edit);
		cmp.fireEvent2D (Event2D.MISC);
	}
	
	public void renderState (Renderer renderer) {
	}
}
