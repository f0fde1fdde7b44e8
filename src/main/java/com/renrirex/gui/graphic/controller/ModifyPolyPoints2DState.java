/*
 * Moves one vertex of a polygon or polyline by dragging with the left button, snapping to the grid
 * when enabled. On the press the element is replaced by a clone in its parent composite and in the
 * selection's editor, and only the clone changes while dragging. On release the prepared replace
 * edit goes to the undo manager, the document is marked modified and the state pops itself off the
 * controller.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.ReplaceElement2DEdit;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.PolyPoints2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.selection.Element2DEditor;

import java.awt.event.MouseEvent;

/**
 * ModifyPolyPoints2DState deplace un point d'un polygone (ou d'une polyligne).
 * flatIndex est l'indice de l'abscisse dans le tableau des points : le point est flatIndex/2.
 */
public class ModifyPolyPoints2DState extends DragState {
	private ReplaceElement2DEdit m_Edit;
	private PolyPoints2D m_P;
	private int m_Index;

	public ModifyPolyPoints2DState (PolyPoints2D p, int flatIndex) {
		super (MouseEvent.BUTTON1_DOWN_MASK);
		setUseGridIfEnabled (true);
		m_P = p;
		// Example: flatIndex 6 addresses the abscissa of the fourth point, so the point index is
		// 3.
		m_Index = flatIndex / 2;
	}

	public void renderState (Renderer renderer) {
	}

	protected void beginDrag (MouseEvent e) {
		// Le clone remplace l'original, qui reste intact dans l'edition d'annulation.
		PolyPoints2D oldE = m_P;
		PolyPoints2D newE = (PolyPoints2D) m_P.clone ();
		JComponent2D cmp = getComponent2D ();
		m_Edit = new ReplaceElement2DEdit (cmp, oldE, newE);
		Composite2D composite = oldE.getParent ();
		m_P = newE;
		composite.replace (oldE, newE);
		Element2DEditor editor = cmp.getSelection ().getEditor (oldE);
		if (editor != null) editor.setElement (newE);
		super.beginDrag (e);
	}

	protected void dragged (MouseEvent e) {
		// The snapped client point is written into the clone on every move, and a scene event asks
		// views to refresh.
		m_P.set (m_Index, getClientCurrentDragPoint ());
		getComponent2D ().fireEvent2D (Event2D.SCENE);
	}

	protected void endDrag (MouseEvent e) {
		JComponent2D cmp = getComponent2D ();
		cmp.getUndoManager ().addEdit (m_Edit);
		cmp.setDocumentModified (true);
		cmp.fireEvent2D (Event2D.ACTIVE_STATE);
		getController ().pop ();
	}
}
