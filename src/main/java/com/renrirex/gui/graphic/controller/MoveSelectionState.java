/*
 * Moves the current selection by dragging with the left mouse button, snapping to the grid when it
 * is enabled. Each drag step shifts the selected elements by that step's client delta and fires a
 * scene event. On release one MoveElement2DEdit with the total delta is recorded, the document is
 * marked modified and the state pops itself off the controller.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.MoveElement2DEdit;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;

/**
 * MoveSelectionState ist zustaendig fuer die Verschiebung eines/mehrerer Objekte in der Zeichenflaeche.
 * 
 */
public class MoveSelectionState extends DragState {
	
	public MoveSelectionState () {
		super (MouseEvent.BUTTON1_DOWN_MASK);
		setUseGridIfEnabled (true);
	}
	
	public void renderState (Renderer renderer) {
	}
	
	protected void dragged (MouseEvent event) {
		Element2DArray elements = getComponent2D().getSelection().getElements ();
		double dx = getClientCurrentDX ();
		double dy = getClientCurrentDY ();
		elements.translate (dx, dy);
		getComponent2D().fireEvent2D (Event2D.SCENE);
	}
	
	public void endDrag (MouseEvent e) { 
		JComponent2D cmp = getComponent2D();
		Element2DArray elements = cmp.getSelection().getElements();
		// The elements already sit at their new place, so the edit only stores the summed delta of
		// the whole drag.
		double dx = getClientTotalDX ();
		double dy = getClientTotalDY ();
		MoveElement2DEdit edit = new MoveElement2DEdit (cmp, elements, dx, dy);
		cmp.getUndoManager().addEdit (edit);
		cmp.setDocumentModified (true);
		getController().pop ();
		repaint ();
	}
}
