/*
 * Leaves the control points where they were moved and hands every control point's position, in
 * index order, to the decorated MetaObject as its new points. Moves are always allowed.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaIndependantLayout extends MetaDecoratorLayout {
	public MetaIndependantLayout() {}
	public void recalc(IBound bounds){
	}
	public void recalc(ItemEvent event){
	 	//on recupere l'objet abstrait decoré
		MetaObject object = (MetaObject)getDecorator().getDecoratedObject();
		Array points = new Array();
		// With no control points the object is updated from an empty sequence.
		int size = getDecorator().getCtrlPoints().getCount();
		for (int i=0; i<size; i++){
			points.append(getDecorator().getPoint(i).getHighlight());
		}
//		on mets à jour l'objet abstrait
		object.update(points.getItems());
		
	}
	
	public boolean canMove(){
		return true;
	}

}
