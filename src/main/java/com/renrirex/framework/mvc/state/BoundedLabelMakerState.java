/*
 * Builds a BoundedLabel by dragging a rectangle. Each update sizes the label from the two drag
 * points, redraws, and overlays a grey outline of the drag area. On commit, the label is moved to
 * the first point and added to the scene, and all pages are refreshed. canApply rejects labels
 * whose clipping area is empty.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.mvc.models.Scene;

public class BoundedLabelMakerState extends RectStyledMakerState
{
@Override
public State makeSameState(){
    return new BoundedLabelMakerState();
}
    
	public BoundedLabelMakerState(){
	    super();
		Pen p = new Pen(Color.COLOR_GREY,1,8);
		// A default brush; only the pen is set explicitly for the drag outline.
		Brush b = new Brush();
		
		clipStyle = new Style(p,b);
	}
	@Override
	public boolean canApply()
	{
	    BoundedLabel label = (BoundedLabel) getObjectEx();
		RectTools tools = new RectTools(label.clippingArea());
		return !(tools.isEmpty());
	}

  public void update(){ update(false,null); }
  public void update(boolean updateAllScreen){ update(updateAllScreen,null); }
  public void update(IIterator pIter){ update(false,pIter); }
  public void update(boolean updateAllScreen,IIterator pIter){
	  super.update(updateAllScreen,pIter);
	  // The outline is drawn straight onto the page, over the normal redraw, only while an object
	  // exists and the state is neither interrupted nor aborted.
	  if(hasObjectEx()&&!isInterrupted()&&!isAborted()){
		  clip.set(getFirstPoint(),getSecondPoint());
		  getPage().directDraw(clip,clipStyle);
	  }
  }
  
	protected AObject makeObject(){
		BoundedLabel pResult = new BoundedLabel();
		return pResult;
	}
	
	protected void onUpdateObject()
	{

		BoundedLabel pRect = (BoundedLabel)getObjectEx();
		// The size is second point minus first point. Example: (10,20) to (60,50) gives (50,30).
		// Dragging left or up gives negative components.
		double sizeX = getSecondPoint().getX()-getFirstPoint().getX();
		double sizeY = getSecondPoint().getY()-getFirstPoint().getY(); 
		pRect.setSize(new VPoint(sizeX,sizeY));
		pRect.setText("test");
		update();
	}
	
	protected void addObjectToScene(){
		// The label is sized at the origin during the drag, so it is translated to the first point
		// once, here, before it joins the scene.
		getObjectEx().translate(getFirstPoint());
		// Calls the inherited update, so the committed label is redrawn without the drag outline.
		super.update();
		Scene pScene = getScene();
		pScene.add(getObjectEx());
		pScene.UpdateAllPages(null,null);
	}

	/**
	 * One rectangle, reused and reset to the drag points on every update.
	 */
	private IBound clip = new RectangleDroit();
	private Style clipStyle;

}
