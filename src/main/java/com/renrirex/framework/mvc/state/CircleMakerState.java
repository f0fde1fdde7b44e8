/*
 * Builds a Circle inscribed in the dragged rectangle. Each update centers the circle between the
 * two points and gives it the largest radius that fits both sides. It then redraws and overlays
 * the circle's clipping area in a translucent grey style. canApply rejects circles whose clipping
 * area is empty.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;




public class CircleMakerState extends RectMakerState
{


public CircleMakerState()
{
	Pen p = new Pen(Color.COLOR_GREY,1,8);
	Brush b = new Brush(Color.COLOR_GREY,4);
	b.setTransparency(20);
	
	clipStyle = new Style(p,b);
}


/**
 * A zero radius gives an empty clipping area, so a click without a drag cannot be applied.
 */
public boolean canApply()
{
	
	Circle pCirc = (Circle)getObjectEx();

	RectTools tools = new RectTools(pCirc.clippingArea());
	return (!tools.isEmpty());
}

	public void update(){ update(false,null); }
	public void update(boolean updateAllScreen){ update(updateAllScreen,null); }
	public void update(IIterator pIter){ update(false,pIter); }
	public void update(boolean updateAllScreen,IIterator pIter){
	  super.update(updateAllScreen,pIter);
	  if(hasObjectEx()&&!isInterrupted()&&!isAborted()){
		  // The overlay is the circle's own clipping area rather than the raw drag rectangle.
		  clip = getObjectEx().clippingArea();
		  getPage().directDraw(clip,clipStyle);
	  }
	}




protected void onUpdateObject()
{

	Circle pCirc = (Circle)getObjectEx();
	// The center is the midpoint and the radius is half the shorter side. Example: (0,0) to (10,6)
	// gives center (5,3) and radius min(5,3) = 3. abs makes dragging in any direction work.
	pCirc.setCenter(getSecondPoint().add(getFirstPoint()).div(2.0));
	pCirc.setRadius(Math.min(Math.abs(getSecondPoint().getX()-getFirstPoint().getX())/2.0,Math.abs(getSecondPoint().getY()-getFirstPoint().getY())/2.0));
	update();

}




	/**
	 * Returns a fresh maker of the same kind, so another circle can be drawn.
	 */
	public State makeSameState(){
	    return new CircleMakerState();
	}








@Override
protected AObject makeObject(){
	Circle pResult = new Circle();
	return pResult;
}

	private IBound clip;
	private Style clipStyle;
}
