package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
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
		Segment s1, s2;
		VPoint A,B,D,Cp,Bp,Dp;
		Object source = event.getSource();
		
		double m1, m2, b1, b2;
		int index1 = 0, index2 = 0 ;
		CtrlPoint fixe, move, rec1, rec2 ;
		// deplacement d'un point de controle
		if (event.getType() == 1){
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
	
				s1 = new Segment(A,B);
				s2 = new Segment(D,A);
				m1 = s1.getAbscisse();
				m2 = s2.getAbscisse();
				b1 = s1.getOrdonnee();
				
				// Line through C' parallel to DA, with m2 as slope and b2 as intercept.
				b2 = Cp.getY() - m2 * Cp.getX();
				// Calcul de la Bprime 
				
				Bp = new VPoint();
				// B' is where line AB meets that parallel. Example: A=(0,0), m1=0, b1=0, m2=1,
				// C'=(5,2) give b2=-3 and B'=(3,0). Equal slopes divide by zero.
				Bp.setX((b2 -b1)/(m1 - m2));
				Bp.setY(m1 * Bp.getX() + b1);
				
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
