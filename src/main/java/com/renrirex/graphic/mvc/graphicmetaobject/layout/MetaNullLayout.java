/*
 * Ignores every recalc and refuses moves, so a decorator using it throws OperationNotApplied on
 * s_CANMOVE.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaNullLayout extends MetaDecoratorLayout {
	public MetaNullLayout() {
		super();
	}
	public void recalc(IBound bounds){
	}
	public void recalc(ItemEvent event){
	}
	
	public boolean canMove(){
		return false;
	}

}
