/*
 * Zooms the page to a rectangle the user drags: the rectangle becomes the page's visible area when
 * the state is confirmed. In proportional mode a scaled copy is used instead. The visible area in
 * place before the zoom is kept so removeObjectFromScene can restore it.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;

public  class RectZoomState extends RectMakerState
{
    /**
     * Visible area before the last onOK; null until onOK runs, and restored as is by
     * removeObjectFromScene.
     */
    private IBound m_OldVA  ;
    private boolean m_Proportional ;

    public RectZoomState()
    {
    	super();
        m_OldVA = null ;
        m_Proportional = false ;
    }
    public void setOldVA(IBound r)
    {
        m_OldVA = r ;
    }
    public IBound getOldVA()
    {
        return m_OldVA ;
    }
    public void setProportional()
    {
        setProportional(true) ;
    }

    public void setProportional(boolean v)
    {
        m_Proportional = v ;
    }

    public boolean  isProportional()
    {
        return m_Proportional ;
    }

    
    /**
     * A right-button release undoes the controller's last action and redraws.
     */
    public void onRightButtonUp(int nFlags, VPoint point)
    {
        getController().onUndoLastAction();
        update() ;
    }

    
    public void onOK()
    {
        Page pPage = getPage() ;

        RectangleDroit pRect = (RectangleDroit) getObjectEx() ;
        // Saved before any change so the zoom can be reverted.
        setOldVA(pPage.getVisibleArea()) ;
        if (!isProportional())
        {
        	System.out.println("proport") ;
            pPage.setVisibleArea(pRect) ;
            System.out.println("end proport") ;
        }
        else
        {
        	System.out.println("not proport") ;
            // Proportional mode first passes the rectangle through RectTools.scaledGreater with
            // the page's window rectangle rather than applying it as drawn.
            RectTools r = new RectTools(pRect) ;
            r.scaledGreater(pPage.getWindowRect()) ;
            pPage.setVisibleArea(r) ;
        }
        System.out.println("onOk");
    	super.onOK() ;
        System.out.println("update");
        update() ;
        System.out.println("sort");
    }

    
    /**
     * Does nothing, so this state does not add the dragged rectangle to the scene.
     */
    public void addObjectToScene()
    {
    }


    public void removeObjectFromScene()
    {
        Page pPage = getPage() ;
        pPage.setVisibleArea(getOldVA()) ;
    }

    public State makeSameState()
    {
        // Only the proportional flag is copied; the saved visible area is not.
        RectZoomState pResult = new RectZoomState() ;
        pResult.setProportional(isProportional()) ;
        return pResult ;
    }

}
