/*
 * Refuses moves and, on recalc, refreshes the MetaObject from the points of its implementation's
 * clipping area.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaTextLayout extends MetaDecoratorLayout {
	public MetaTextLayout() {
		super();
	}
	public void recalc(IBound bounds){
	}
	public void recalc(ItemEvent event){
	 	//on recupere l'objet abstrait decoré
		MetaObject object = (MetaObject)getDecorator().getDecoratedObject();
		// Control-point positions play no part; the object's own drawn bounds decide the update.
		IBound bound = object.getImpl().clippingArea();
		object.update(bound.getPoints());
		
	}
	
	public boolean canMove(){
		return false;
	}

}
