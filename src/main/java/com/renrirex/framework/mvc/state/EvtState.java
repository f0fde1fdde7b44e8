/*
 * The base state for mouse events. Each handler forwards the event to the parent state, so a
 * subclass overrides only the events it handles and leaves the rest to its parents. Forwarding
 * stops at a state that is its own parent.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.framework.mvc.stateController.EvtController;
import com.renrirex.graphic.core.VPoint;




public class EvtState extends State
{



public EvtState getWinParentState(){
	// The parent state must itself be an EvtState, because it is cast.
	EvtState result = (EvtState) getParentState();
	return result;
}

	public EvtState(){
		super();
	}
public EvtState(EvtController pCtrl)
{
	super(pCtrl);
}




public void onLeftDoubleClick(int nFlags, VPoint point){
	EvtState pState = getWinParentState();
	// The self check ends the bubbling at a state that is its own parent, avoiding endless
	// recursion.
	if (pState != this)
		pState.onLeftDoubleClick(nFlags, point);
}

public void onLeftButtonUp(int nFlags, VPoint point){
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onLeftButtonUp(nFlags, point);
}

public void onLeftButtonDown(int nFlags, VPoint point){
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onLeftButtonDown(nFlags, point);
}

public void onRightButtonUp(int nFlags, VPoint point){
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onRightButtonUp(nFlags, point);
}

public void onRightButtonDown(int nFlags, VPoint point){
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onRightButtonDown(nFlags, point);
}

public void onRightDoubleClick(int nFlags, VPoint point)
{
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onRightDoubleClick(nFlags, point);
}


public void onMouseMove(int nFlags, int x,int y)
{
	EvtState pState = getWinParentState();
	if (pState != this)
		pState.onMouseMove(nFlags, x,y);
}



/**
 * Gives a fresh, controller-less state of the same class.
 */
@Override
public State makeSameState()
{
	return new EvtState();
}


}
