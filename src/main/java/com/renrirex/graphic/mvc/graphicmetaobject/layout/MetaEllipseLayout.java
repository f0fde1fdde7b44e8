package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaEllipseLayout extends MetaDependantLayout {
	public MetaEllipseLayout() {
		super();
	}
	public void recalc(IBound bounds){
	}
	/**
	 * The parallelogram is corrected first so the bounding rectangle uses the final points. Needs
	 * at least four control points.
	 */
	public void recalc(ItemEvent event){
//	 	On commencre par corriger tous les CtrlPoint
		super.recalc(event);
		
	 	//on recupere l'objet abstrait decoré
		MetaObject object = (MetaObject)getDecorator().getDecoratedObject();
		
		Array points = new Array();
		VPoint r ;
		VPoint t ;
//		on recupère tous les ctrlpoints
		points.appends(getDecorator().getAllCtrlPoints());
		Rectangle bound = new Rectangle();
		bound.clear();
//		On constitue le rectangle droit contenaant
		for (int i=0; i<4; i++){
			bound.addPoint(((CtrlPoint) points.getItem(i)).getHighlight());
		}
//		on vide les points
		points.clear();
//		on peuple le tableau ave les points importants
		points.append(bound.gravityCenter());
		
		t = bound.getPoint(1);
		r = bound.getPoint(2);
		
		// The object receives three points: the rectangle's centre, the midpoint of its corners 1
		// and 2, and corner 2.
		points.append(new VPoint((t.getX() + r.getX())/2.0,(t.getY() + r.getY())/2.0));
		points.append(r);
//		on mets à jour l'objet abstrait
		object.update(points.getItems());
		
	}
	
	public boolean canMove(){
		return true;
	}

	
}
