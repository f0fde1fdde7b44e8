package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObjectBuilder;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaDecoratorLayout;

/**
 *  An object which manage the creation of MetaObjects.
 */
public class MetaObjectStateBuilder extends PPMakerState {
	
	/**
	 * Return true if the MetaObject has no implementation, is of type 9,
	 * or has a non-empty clipping area
	 */
	public boolean canApply()
	{
		// Calling getObjectEx first creates the drawn object if there is none yet, even on the
		// paths that never read its clipping area.
		AObject pObj = getObjectEx();
		boolean result = false;

		// A MetaObject with no implementation, or of type 9, is accepted without checking its
		// extent. Any other one needs a non-empty clipping area.
		if (((MetaObject)getObject()).getImpl()!= null) {
			if (((MetaObject)getObject()).getType() != MetaObjectBuilder.s_METAOBJECT_IMAGE) {
				RectTools tools = new RectTools(pObj.clippingArea());
				result = !tools.isEmpty();
			} else 
				result = true;
		} else
			result = true;
		
		return result;
	}

	/**
	 * @return a new MetaObjectStateBuilder
	 */	
	public State makeSameState()
	{
		return new MetaObjectStateBuilder();
	}

	protected VPoint getFirstPoint()
	{
		VPoint result = null;
		result = m_Polypoint.getPoint(0);
		return result;
	}

	/**
	 * While only one point exists, the first point is returned again, so the shape collapses to
	 * one point instead of throwing.
	 */
	protected VPoint getSecondPoint()
	{
		VPoint result = null;
		try {
			result = m_Polypoint.getPoint(1);
		} catch (IndexOutOfBoundsException ex) {
			result = m_Polypoint.getPoint(0);
		}
		return result;
	}


	public void onLeftButtonDown(int nFlags, VPoint pti)
	{
		// The Ctrl state is handed to MetaObjectBuilder before the base class places a point, so
		// point placement sees the modifier of this very event.
		if (getGraphicCtrl().MK_CONTROL & nFlags > 0)
			MetaObjectBuilder.setCtrlPressed(true);
		else
			MetaObjectBuilder.setCtrlPressed(false);
		
		super.onLeftButtonDown(nFlags, pti);
	}

	public void onMouseMove(int nFlags, int x, int y)
	{
		if (getGraphicCtrl().MK_CONTROL & nFlags > 0)
			MetaObjectBuilder.setCtrlPressed(true);
		else
			MetaObjectBuilder.setCtrlPressed(false);
		
		super.onMouseMove(nFlags, x, y);
	}

	protected Pair canAddAndContinue(VPoint p, int index)
	{
	    Pair result = new Pair(new Boolean(true), new Boolean(true));
	    // Every point is kept, and input ends at the last needed index. Example: with 3 needed
	    // points, input stops when index is 2.
	    if (index == MetaObjectBuilder.getNeededPoints((MetaObject)getObject()) - 1)
	        result.setSecond(new Boolean(false));
	    return result;
	}

	/**
	 * Create a IObject and return it 
	 */	
	protected AObject makeObject()
	{
		return (AObject)MetaObjectBuilder.makeObject((MetaObject)getObject());
	}

	/**
	 * Rebuilds the MetaObject from all points, including the trailing one that follows the cursor.
	 */
	protected void onUpdateObject()
	{
		((MetaObject)getObject()).create(m_Polypoint.getPoints());
		update();
	}

	protected void addObjectToScene()
	{
		getPage().getScene().add(getObject());
		getPage().getScene().UpdateAllPages(null, null);
		// Types 7 and 8 also get the graphic control as listener and become the only selection
		// once added.
		if (((MetaObject)getObject()).getType() == MetaObjectBuilder.s_METAOBJECT_TEXT || ((MetaObject)getObject()).getType() == MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT ) {
			((MetaObject)getObject()).attachListener(getGraphicCtrl());
			getGraphicCtrl().clearSelections(true);
			getGraphicCtrl().addSelection(getObject());
            update();
		}
	}


	/**
	 * Unlike PPMakerState, this returns to the graphic control's default state, not the
	 * controller's.
	 */
	public void interrupt(boolean interrupt)
	{
		m_Interrupted = interrupt;
		if (isInterrupted()) {
				getController().runState(getGraphicCtrl().getDefaultState());
		}
	}

	public void update(boolean updateAllScreen, IIterator pIter){
		super.update(updateAllScreen, pIter);
		// After the base refresh, the MetaObject itself is drawn on top while construction is
		// still running.
		if (!isInterrupted() && !isAborted())
			getPage().directDraw(getObject());
	}

	/**
	 * Return the building object
	 */
	public IObject getObject()
	{
		return m_Object;
	}
	
	/**
	 * Set the type and the layout of the object
	 * @param type, the type of the object
	 * @param layout, the layout to add to the object
	 */	
	public void setObjectProperties(int type, MetaDecoratorLayout layout)
	{
		setObjectType(type);
		setObjectLayout(layout);
	}
	
	/**
	 * Set the layout of the object
	 * @param layout, the layout to add
	 */	
	public void setObjectLayout(MetaDecoratorLayout layout)
	{
		((MetaObject)getObject()).setLayout(layout);
	}
	
	/**
	 * Set the type of the object
	 * @param type, the type
	 */	
	public void setObjectType(int type)
	{
    	// Type 7 and any unlisted value place a point on both press and release. The listed types
    	// place one only on release.
    	switch (type) {
    	case MetaObjectBuilder.s_METAOBJECT_RECTANGLE:
    	case MetaObjectBuilder.s_METAOBJECT_TRIANGLE:
    	case MetaObjectBuilder.s_METAOBJECT_ARC:
    	case MetaObjectBuilder.s_METAOBJECT_ELLIPSE:
    	case MetaObjectBuilder.s_METAOBJECT_LINE:
    	case MetaObjectBuilder.s_METAOBJECT_ARROW:
    	case MetaObjectBuilder.s_METAOBJECT_POLYGON:
		case MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT:
		case MetaObjectBuilder.s_METAOBJECT_IMAGE:
    		setMode(PPMakerState.CLICKUP);
    		break;
    		
		case MetaObjectBuilder.s_METAOBJECT_TEXT:
    		setMode(PPMakerState.CLICKDOWNUP);
    		break;
    	default:
    		setMode(PPMakerState.CLICKDOWNUP);
    		break;
    	}
		((MetaObject)getObject()).setType(type);

	}
	
	/**
	 * Set the image of the object
	 * @param image, the image to set
	 */	
	public void setImageName(String image)
	{
		((MetaObject)getObject()).setImageName(image);
	}

	private MetaObject m_Object = new MetaObject();
}
