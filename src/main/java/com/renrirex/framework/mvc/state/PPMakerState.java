/*
 * Base for states that build a shape from clicked points. Presses or releases, chosen by the mode
 * a subclass sets, turn screen positions into scene points stored in m_Polypoint, whose last entry
 * is a floating point that mouse moves drag. Subclasses decide through canAddAndContinue when a
 * point is kept and when input ends, rebuild the shape in onUpdateObject, and create it in
 * makeObject. Ending input switches the controller to its default state; onOK puts the shape in
 * the scene and undo removes it.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.graphic.mvc.models.Scene;

/**
 * Generic state for the creating of Iobject
 */
public abstract class PPMakerState extends GraphicState {
	
	/**
	 * m_Mode is not set here, so it stays 0, which is CLICKDOWN, until a subclass calls setMode.
	 */
	public PPMakerState()
	{
		m_pObjectEx = null;
		m_pStyle = new Style();
		m_HasStarted = false;
		m_Polypoint.clear();
	}

	public PPMakerState(PPMakerState src)
	{
	}


	/**
	 * Built lazily; the style is read only at creation, so later style changes do not reach an
	 * existing object.
	 */
	public AObject getObjectEx()
	{
		if (m_pObjectEx == null) {
			m_pObjectEx = makeObject();
			m_pObjectEx.setStyle(getObjectStyle());
		}
		return m_pObjectEx;
	}

	public boolean hasObjectEx()
	{
		return (m_pObjectEx != null);
	}

	public void removeObjectEx()
	{
		removeObjectEx(false);
	}

	/**
	 * Only drops the reference; the next getObjectEx call builds a fresh object.
	 */
	public void removeObjectEx(boolean deleteObject)
	{
		if (hasObjectEx()) {
			m_pObjectEx = null;
		}
	}

	public void setObjectStyle( Style pStyle )
	{
		m_pStyle = pStyle;
	}
	public Style getObjectStyle()
	{
		return m_pStyle;
	}

	public void start()
	{
		super.start();
	}

	public void interrupt()
	{
		interrupt(true);
	}

	public void interrupt(boolean interrupt)
	{
		m_Interrupted = interrupt;
		if (isInterrupted()) {
				getController().runState(getController().getDefaultState());
		}
	}

	public void abort()
	{
		super.abort();
	}

	/**
	 * With CLICKDOWNUP a point is added both here and on release. Rectangle trace: the press adds
	 * the first point plus a floating copy (count 2), moves drag the copy, and the release fixes
	 * it as index 1 and ends the state because canAddAndContinue then says stop.
	 */
	public void onLeftButtonDown(int nFlags, VPoint pti)
	{
		VPoint inScreen = new VPoint(pti);
		switch (getMode()) {
		case CLICKDOWN:
		case CLICKDOWNUP:
			onAddPoint(getPage().screenToScene(inScreen));
			break;
		}
	}

	public void onLeftButtonUp(int nFlags, VPoint pti)
	{
		VPoint inScreen = new VPoint(pti);
		switch (getMode()) {
		case CLICKUP:
			onAddPoint(getPage().screenToScene(inScreen));
			break;
		case CLICKDOWNUP:
			onAddPoint(getPage().screenToScene(inScreen));
			break;
		}

	}

	public void onLeftDoubleClick(int nFlags, VPoint pti)
	{
			super.onLeftDoubleClick(nFlags, pti);
			interrupt(true);
	}

	/**
	 * Removes the most recent point while building; with no points the event goes to the base
	 * class.
	 */
	public void onRightButtonDown(int nFlags, VPoint pti)
	{
		if (m_Polypoint.getCount() > 0)
			onDeleteLastPoint();
		else
			super.onRightButtonDown(nFlags, pti);
	}

	public void onRightDoubleClick(int nFlags, VPoint point)
	{
		if (m_Polypoint.getCount() > 0)
			abort();
		else
			super.onRightDoubleClick(nFlags, point);
	}
	/**
	 * The floating point follows the mouse only after the first point exists and while building is
	 * neither aborted nor interrupted.
	 */
	public void onMouseMove(int nFlags, int x, int y)
	{
		VPoint pti = new VPoint(x,y);
		if (m_Polypoint.getCount() != 0 && !isAborted()
			&& !isInterrupted()) {
			VPoint inScreen = new VPoint(pti);
			lookingForPoint(getPage().screenToScene(inScreen));
		}
	}

	public boolean canUndone()
	{
		return true;
	}
	public boolean runUndo()
	{
		removeObjectFromScene();
		getGraphicCtrl().updateWnd(true);
		return true;
	}

	public boolean canRedone()
	{
		return true;
	}

	public boolean runRedo()
	{
		onOK();
		getGraphicCtrl().updateWnd(true);
		return true;
	}

	public void resetState()
	{
		super.resetState();
		m_HasStarted = false;
		removeObjectEx();
		m_Polypoint.clear();
	}

	public boolean hasStarted()
	{
		return m_HasStarted;
	}

	public void onOK()
	{
		System.out.println("addObjectToScene");
		addObjectToScene();
		System.out.println("update");
		update(true);
		m_HasStarted = false;
	}

	public void onCancel()
	{
			removeObjectEx(true);

		if (hasController()) {
			update(false);
			super.onCancel();
		}
	}

	public void update()
	{
		update(false, (IIterator)null);
	}

	public void update(boolean updateAllScreen)
	{
		update(updateAllScreen, (IIterator)null);
	}

	public void update(IIterator pIter)
	{
		update(false, pIter);
	}

	/**
	 * After the base redraw, the in-progress object is painted straight onto the page, but not
	 * once the state is interrupted or aborted.
	 */
	public void update(boolean updateAllScreen, IIterator pIter)
	{
		super.update(updateAllScreen, pIter);
		if (hasObjectEx() && !isInterrupted() && !isAborted())
			getPage().directDraw(getObjectEx());
	}

	public void update(IBound rect)
	{
		// getObjectEx builds the object first if none exists yet.
		rect.extendTo(getObjectEx().clippingArea());
		super.update(rect);
		if (hasObjectEx() && !isInterrupted() && !isAborted())
			getPage().directDraw(getObjectEx());
	}

	protected void setMode(int mode)
	{
		m_Mode = mode;
	}
	protected int getMode()
	{
		return m_Mode;
	}

	/**
	 * The index given to canAddAndContinue is that of the floating point. A false first flag drops
	 * it; a true second flag appends a copy of the last point as the new floating one, otherwise
	 * onLastPoint runs and input ends. onUpdateObject still runs for the final point, because the
	 * local flag is applied only by the closing interrupt call.
	 */
	protected void onAddPoint(VPoint point)
	{
		boolean interrupt = false;

		m_HasStarted = true;

		// Create point when user creates a poly object
		if (m_Polypoint.getCount() == 0)
			m_Polypoint.addPoint(new VPoint(point));

		Pair addAndContinue = canAddAndContinue(point, m_Polypoint.getCount() - 1);
		if (!isAborted()) {
			if (((Boolean)addAndContinue.getFirst()).booleanValue() == true) {

				beforeAddPoint(point);
				m_Polypoint.setPoint(point, m_Polypoint.getCount() - 1);
				afterAddPoint(point);
				if (m_Polypoint.getCount() == 1)
					onFirstPoint();
			} else {
				m_Polypoint.removePoint(m_Polypoint.getCount() - 1);
			}
			if (((Boolean)addAndContinue.getSecond()).booleanValue() == true)
				m_Polypoint.addPoint(m_Polypoint.getPoint(m_Polypoint.getCount() - 1));
			else {
				if (isAborted() ? false : true)
					onLastPoint();
				interrupt = true;
			}

			if (!isInterrupted() && !isAborted())
				onUpdateObject();
			interrupt(interrupt || isInterrupted());
		}
	}

	protected void onDeleteLastPoint()
	{
		int count = m_Polypoint.getCount();
		// With one fixed point plus the floating one there is nothing left to keep, so building is
		// aborted; with 4 entries, one is removed, leaving 3.
		if (count >= 0 && count <= 2)
			abort();
		else {
			m_Polypoint.removePoint();
			onUpdateObject();
		}
	}

	protected void onFirstPoint()
	{}

	protected void onLastPoint()
	{}

	protected void beforeAddPoint(VPoint point)
	{}

	protected void afterAddPoint(VPoint point)
	{}

	protected void lookingForPoint(VPoint point)
	{
		m_Polypoint.setPoint(point, m_Polypoint.getCount() - 1);
		onUpdateObject();
	}

	protected abstract Pair canAddAndContinue(VPoint p, int index);

	protected abstract void onUpdateObject();

	protected abstract AObject makeObject();

	protected void addObjectToScene()
	{
		Scene pScene = getScene();

		pScene.add( getObjectEx() );
		pScene.UpdateAllPages(null, null);
	}

	protected void removeObjectFromScene()
	{
		Scene pScene = getScene();

		pScene.remove( getObjectEx() );
		pScene.UpdateAllPages(null, null);
	}


	private int m_Mode;
	private AObject m_pObjectEx;
	private Style m_pStyle;
	protected boolean m_HasStarted;
	/**
	 * While building, the last entry is the floating point tracked by mouse moves.
	 */
	protected PolyPoints m_Polypoint = new PolyPoints();
	protected static final int CLICKDOWN = 0;
	protected static final int CLICKUP = 1;
    protected static final int CLICKDOWNUP = 2;

}
