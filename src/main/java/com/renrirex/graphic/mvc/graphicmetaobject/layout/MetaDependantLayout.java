package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.event.ItemEvent;

public class MetaDependantLayout extends MetaDecoratorLayout {
	public MetaDependantLayout() {
		super();
	}
	public void recalc(IBound bounds){
	}
	/**
	 * Keeps exactly four ring-ordered points a parallelogram. The opposite corner stays fixed and
	 * both neighbours are recomputed; for example, dragging index 0 fixes 2 and recomputes 3 and
	 * 1.
	 */
	public void recalc(ItemEvent event){
		VPoint A,B,D,Cp,Bp,Dp;
		Object source = event.getSource();
		
		int index1 = 0, index2 = 0 ;
		CtrlPoint fixe, move, rec1, rec2 ;
		// deplacement d'un point de controle
		if (event.getType() == ItemEvent.s_MOVED){
			if (source instanceof CtrlPoint) {
				index1 = getDecorator().getCtrlPoints().indexOf(source);
				index2 = (index1+2)%4; 
				
				fixe = getDecorator().getPoint(index2);
				rec1 = getDecorator().getPoint((index2+1)%4);
				rec2 = getDecorator().getPoint((index2+3)%4);
				move = getDecorator().getPoint(index1);
			
		 		A = (VPoint)(fixe.getHighlight().makeSameObject());
				B = (VPoint)(rec1.getHighlight().makeSameObject());
				
		 		Cp = (VPoint)(move.getHighlight().makeSameObject());
		 		
		 		
		 		D = (VPoint)(rec2.getHighlight().makeSameObject());
	
				// Calcul de la Bprime 
				
				Bp = new VPoint();
				// B' is where line AB meets the line through C' parallel to DA. Example: A=(0,0),
				// B=(1,0), D=(1,1), C'=(5,2) give B'=(3,0). Parallel sides AB and DA divide by zero.
				double ux = B.getX() - A.getX(), uy = B.getY() - A.getY();
				double vx = D.getX() - A.getX(), vy = D.getY() - A.getY();
				double t = ((Cp.getX() - A.getX()) * vy - (Cp.getY() - A.getY()) * vx) / (ux * vy - uy * vx);
				Bp.setX(A.getX() + t * ux);
				Bp.setY(A.getY() + t * uy);
				
				// Calcul du point D' point parallele
				Dp = new VPoint();
				// D' = C' + A - B', so the example gives D'=(2,2).
				Dp.setX(Cp.getX() + A.getX() - Bp.getX());
				Dp.setY(Cp.getY() + A.getY() - Bp.getY());
				fixe.setHighlight(A,false);				
				rec1.setHighlight(Bp,false);
				move.setHighlight(Cp,false);				
				rec2.setHighlight(Dp,false);
			}
		}
	}
	public boolean canMove(){
		return true;
	}

}
