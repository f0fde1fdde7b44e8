/*
 * Handles left presses that pick graphic objects. The point is mapped to scene coordinates and the
 * visible objects within tolerance of it are collected. The controller's selection is then updated
 * from the first selectable hit. A plain click replaces the selection and a Control-click toggles
 * the object. Clicking an already selected object moves the selection to the next selectable
 * object under the point.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.ObjectsAt;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;

public  class SelectObjectState extends GraphicState
{
    /**
     * First selectable object under the last left press, or the next one when cycling; null when
     * nothing selectable was hit.
     */
    private AObject m_CurrentItem ;

    public SelectObjectState()
    {
    	super();
    }

    
    public void onLeftButtonDown(int nFlags, VPoint point)
    {
        Page page = getPage();

        VPoint p = point ;
        p = page.screenToScene(p);

        VPoint tolerance = ObjectsAt.getTolerancePoint(page);
        m_CurrentItem = null ;
    	getScene().UpdateAllPages(null, null) ;

        IIterator iterItems = page.getVisibleObjects();

        ObjectsAt iterAt = new ObjectsAt(iterItems,p,tolerance);

        AObject item = null ;

        iterAt.start() ;
        Array objects = new Array() ;
        
        // collect the hit objects in reverse order, topmost first
        for(iterAt.start();!iterAt.exhausted();)
        {
        	objects.prepend(iterAt.getItem()) ;
            iterAt.next();
        }
        IIterator iter = objects.getItems();
        iter.start() ;
        // getNextObject advances iter, so a later call continues from the object after item.
        m_CurrentItem= item = getNextObject(iter);
        
        if (m_CurrentItem != null)
        {
            boolean go = true;
            
            if (go)
            {
                if(!getGraphicCtrl().isSelected(item))
                {
                    // Because > binds tighter than &, this reads as the MK_CONTROL flag and nFlags
                    // > 0, both boolean.
                    if(getGraphicCtrl().MK_CONTROL & nFlags > 0)
                    {
                        getGraphicCtrl().addSelection(item);
                    }
                    else
                    {
                        getGraphicCtrl().clearSelections();
                        getGraphicCtrl().addSelection(item) ;
                    }
                }
                else if(getGraphicCtrl().MK_CONTROL & nFlags > 0)
                {
                    getGraphicCtrl().removeSelection(item);
                }
                else
                {
                    // Already selected without Control: look further down the hit list. With A on
                    // top of B and A selected, the click deselects A and selects B.
                    m_CurrentItem = getNextObject(iter) ;
                    if (m_CurrentItem != null)
                    {
                        getGraphicCtrl().removeSelection(item);
                        if(!getGraphicCtrl().isSelected(item))
                        {
                            getGraphicCtrl().addSelection(m_CurrentItem);
                        }
                    }
                }
            }
            else
            {
                getGraphicCtrl().clearSelections();
            }
        }
        else
        {
            // Clicking empty space clears the selection unless Control is held.
            if(!(getGraphicCtrl().MK_CONTROL & nFlags > 0))
            {
                getGraphicCtrl().clearSelections();
            }
        }
        update() ;
    }

    
    public void onMouseMove(int nFlags, int x, int y)
    {
    }

    public State makeSameState()
    {
        return new SelectObjectState() ;
    }

    
    /**
     * Skips objects the controller rejects through canSelect and returns the first one it accepts,
     * or null when the iterator runs out. The iterator is left just past the returned object.
     */
    protected AObject getNextObject(IIterator pIter)
    {
        AObject  pResult = null ;
        while( (pResult == null) && !pIter.exhausted())
        {
            if (getGraphicCtrl().canSelect((AObject) pIter.getItem()))
                pResult = (AObject)pIter.getItem() ;

            pIter.next() ;
        }
        return pResult ;
    }
}
