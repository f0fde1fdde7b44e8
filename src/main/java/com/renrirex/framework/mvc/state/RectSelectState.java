package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;

/**
 * State for selecting a bound in the scene
 */
public class RectSelectState extends RectMakerState {

	public void setOldVA(IBound VA)
	{
		m_OldVA = VA;
	}
	
	public IBound getOldVA()
	{
		return m_OldVA;
	}
	
	/**
	 * Select the object inside the new rect
	 */	
	public void onOK()
	{
		// Selects every scene object that intersects the dragged rectangle.
		Page pPage = getPage();
		Scene pScene = pPage.getScene();
		RectangleDroit pRect = (RectangleDroit)getObjectEx();

		// The old selection is cleared first, so the result replaces it rather than extending it.
		getGraphicCtrl().clearSelections(true);
		IIterator pObjects = pScene.getItems();
		for (pObjects.start(); !pObjects.exhausted();pObjects.next())
			if (((AObject)pObjects.getItem()).intersect(pRect))
			getGraphicCtrl().addSelection((AObject)pObjects.getItem());

		// Still needed for the redraw and to reset m_HasStarted. The rectangle stays out of the
		// scene because addObjectToScene is empty here.
		super.onOK();
		update();
	}

	/**
	 * Overridden to do nothing
	 */	
	public void addObjectToScene()
	{
	}


	/**
	 * Overridden to do nothing
	 */	
	public void removeObjectFromScene()
	{
	}

	/**
	 * @return a new RectSelectState
	 */		    
	public State makeSameState()
	{
	    return new RectSelectState(); 
	}
	
	private IBound m_OldVA;
}
