/*
 * A state bound to a GraphicCtrl, giving access to its page and scene. All redraw requests go to
 * that controller: every update overload funnels into the two-argument form, which asks for a
 * redraw. Subclasses such as the maker states override that form to draw extras after the redraw.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;




public class GraphicState extends EvtState
{



/**
 * The controller is cast, so it must be a GraphicCtrl.
 */
public GraphicCtrl getGraphicCtrl()
{

	GraphicCtrl pResult = (GraphicCtrl)getController();

	return pResult;
}

/**
 * Adds a null check on the cast controller to the inherited check.
 */
public boolean hasController()
{

	boolean result = super.hasController();
	if (result)
	{
		GraphicCtrl pCtrl = (GraphicCtrl)getController();
		result = (pCtrl != null);
	}
	return result;

}



public Page getPage(){
	return getGraphicCtrl().getPage();
}

public Scene getScene(){
	return getPage().getScene();
}
public void update(){ update(false,null); }
public void update(boolean updateAllScreen){ update(updateAllScreen,null); }
public void update(IIterator pIter){ update(false,pIter); }
/**
 * Only the iterator is passed on; shorter overloads arrive here, so this is the one to override.
 */
public void update(boolean updateAllScreen, IIterator pIter) {
	getGraphicCtrl().redraw(pIter);
}
	/**
	 * Redraws only the given bounds instead of the whole page.
	 */
	public void update(IBound rect) {
		getGraphicCtrl().redraw(rect);
	}


}
