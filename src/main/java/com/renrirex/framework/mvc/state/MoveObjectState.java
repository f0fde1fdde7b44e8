/*
 * Lets the user drag one object. A left press picks an object under the cursor within the page's
 * selection tolerance, mouse moves shift it while keeping the grab offset, and release ends the
 * state. The picked object and its starting gravity center are kept so that undo can move it back
 * and restore its selection if it had one.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.ObjectsAt;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;

/**
 * The state for moving a single object
 */
public class MoveObjectState extends GraphicState {

	public void onLeftButtonDown(int nFlags, VPoint pti)
	{
		Page pPage = getPage();

		VPoint point = pti;
		// Obtient les coordonnŽes reelles du point
		point = pPage.screenToScene(point);

		// Obtient la tolerance de selection du pPage
		VPoint pt = ObjectsAt.getTolerancePoint(pPage);

		m_CurrentItem = null;
		getScene().UpdateAllPages(null, null);
		IIterator iterItems = getGraphicCtrl().getPage().getVisibleObjects();
		ObjectsAt iterAt = new ObjectsAt(iterItems,point,pt);
		iterAt.start();

		Array objects = new Array();

		for ( iterAt.start(); !iterAt.exhausted(); iterAt.next())
			objects.prepend(iterAt.getItem());

		IIterator iter = objects.getItems();
		iter.start();
		// Both fields read the first item of the list without advancing the iterator, so they
		// always hold the same object, or null when nothing is hit.
		m_CurrentItem = getObject(iter);
		m_LastItem = getObject(iter);

		if (m_CurrentItem != null) {
			m_InitialPoint = m_CurrentItem.gravityCenter();
			// Offset from the gravity center to the click, in scene coordinates. With the center
			// at (10,10) and a click at (12,15) it is (2,5), so a later pointer at (20,20) passes
			// (18,15) to moveTo.
			m_Vector = getPage().screenToScene(pti).sub(m_InitialPoint);
			if (getGraphicCtrl().isSelected(m_CurrentItem)) {
				getGraphicCtrl().removeSelection(m_CurrentItem);
				m_ItemWasSelected = true;
			}
		}
		update();
	}

	public void onMouseMove(int nFlags, int x, int y)
	{
		VPoint pti = new VPoint(x,y);
		if( m_CurrentItem != null ) {
			// The old clipping area is widened by the new one so the redraw covers both the
			// previous position and the new one.
			IBound rect = m_CurrentItem.clippingArea();
			VPoint _pt = getPage().screenToScene(pti);
			m_CurrentItem.moveTo(_pt.sub(m_Vector));
			rect.extendTo(m_CurrentItem.clippingArea());
			update(rect);
		}
	}

	public void onLeftButtonUp(int nFlags, VPoint pti)
	{
		// Restores the selection removed at press time, then hands control back through interrupt.
		if (m_ItemWasSelected) getGraphicCtrl().addSelection(m_CurrentItem);
		interrupt(true);
		update();
	}

	public void onRightButtonUp(int nFlags, VPoint pti)
	{
		getController().onUndoLastAction();
		update();
	}

	public boolean canUndone()
	{
		return true;
	}

	public boolean runUndo()
	{
		replaceObject();
		getGraphicCtrl().updateWnd(true);
		return true;
	}

	public void replaceObject()
	{
		// A press that hit nothing leaves both items null; the NullPointerException that follows
		// is swallowed so undo still redraws.
		try
		{
			boolean selected = false;
			if (getGraphicCtrl().isSelected(m_CurrentItem))
			{
				getGraphicCtrl().removeSelection(m_LastItem);
				selected = true;	
			}	
			m_LastItem.moveTo(m_InitialPoint);
			if (selected)
			{
				getGraphicCtrl().addSelection(m_LastItem);
			}
		}
		catch (NullPointerException e) {}
		update();
	}
	
	public State makeSameState()
	{
		return new MoveObjectState();
	}

	protected AObject getObject(IIterator pIter)
	{
		AObject pResult = null;
		if (!pIter.exhausted()) {
			pResult = (AObject) pIter.getItem();
		}
		return pResult;
	}


	private boolean m_ItemWasSelected = false;

	private VPoint m_InitialPoint; // Le point initial.
	protected VPoint m_Vector; // Le vecteur.
	protected AObject m_CurrentItem; // L'objet courant.
	private AObject m_LastItem; // L'objet courant.
}
