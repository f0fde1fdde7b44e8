package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaRectangleLayout extends MetaDependantLayout {
	public MetaRectangleLayout() {
		super();
	}
	public void recalc(IBound bounds){
	}
	/**
	 * After the parallelogram correction, only the first three corners are passed, because the
	 * fourth follows from them.
	 */
	public void recalc(ItemEvent event){
//	 	On commencre par corriger tous les CtrlPoint
		super.recalc(event);
		
	 	//on recupere l'objet abstrait decoré
		MetaObject object = (MetaObject)getDecorator().getDecoratedObject();
		
		Array points = new Array();
//		on recupère les trois premiers ctrlpoints
		for (int i=0; i<3; i++){
			points.append(getDecorator().getPoint(i).getHighlight());
		}
//		on mets à jour l'objet abstrait
		object.update(points.getItems());
		
	}
	
	public boolean canMove(){
		return true;
	}

}
