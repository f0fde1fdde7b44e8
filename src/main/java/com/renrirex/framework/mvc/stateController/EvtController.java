/*
 * Forwards window mouse events to the running state, which must be an EvtState because each
 * handler casts it. It also holds the Control, Alt and Shift flags that its EvtTools listener
 * writes. The constructor registers an EvtState under id 0. createEvtTools builds a listener
 * through an overridable factory and links it back to this controller.
 */
package com.renrirex.framework.mvc.stateController;

import com.renrirex.framework.mvc.state.EvtState;
import com.renrirex.graphic.core.VPoint;

import java.awt.event.KeyEvent;

public  class EvtController extends StateController
{
    private EvtTools m_pEvtTools ;
    public EvtController()
    {
        m_pEvtTools = null ;
        addClass(0,new EvtState()) ;
    }

    public void setEvtTools(EvtTools eTools)
    {
        m_pEvtTools = eTools ;
    }

    public EvtTools getEvtTools()
    {
        return m_pEvtTools ;
    }

    public void removeEvtTools()
    {
        m_pEvtTools = null ;
    }

    public boolean hasEvtTools()
    {
        return (m_pEvtTools != null) ;
    }

    public void createEvtTools()
    {
        setEvtTools(makeEvtTools()) ;
        
        
        // Back-link so the tools forward events here instead of creating a controller of their
        // own.
        getEvtTools().setController(this) ;

    }

    public void onLeftDoubleClick(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onLeftDoubleClick(nFlags,point) ;
    }

    public void onLeftButtonUp(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onLeftButtonUp(nFlags,point) ;
    }

    public void onLeftButtonDown(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onLeftButtonDown(nFlags,point) ;
    }

    public void onRightButtonUp(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onRightButtonUp(nFlags,point) ;
    }

    public void onRightButtonDown(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onRightButtonDown(nFlags,point) ;
    }

    public void onRightDoubleClick(int nFlags, VPoint point)
    {
        ((EvtState)getRunningState()).onRightDoubleClick(nFlags,point) ;
    }

    public void onMouseMove(int nFlags, int x, int y)
    {
        ((EvtState)getRunningState()).onMouseMove(nFlags,x,y) ;
    }

    /**
     * Key events arrive here but are ignored unless a subclass overrides these methods.
     */
    public  void onKeyPressed(KeyEvent ke)
    {
    }

    public  void onKeyReleased(KeyEvent ke)
    {
    }

    public  void onKeyTyped(KeyEvent ke)
    {
    }

    protected EvtTools makeEvtTools()
    {
        return new EvtTools() ;
    }

    /**
     * Written by EvtTools on key and mouse events.
     */
    public boolean MK_CONTROL  = false;
    public boolean MK_ALT      = false;
    public boolean MK_SHIFT    = false;

}
