/*
 * Turns AWT mouse and key callbacks into calls on an EvtController. Each mouse callback first
 * copies the event's Control, Shift and Alt state into the controller's flags. It then passes
 * button presses, releases, double clicks and moves on with a VPoint of the event position. When
 * no controller was set, one is created on first use. Every getController call also makes sure the
 * controller points back to this object. m_DeleteController marks a controller created here, and
 * only then does removeController also clear the controller's back-reference.
 */
package com.renrirex.framework.mvc.stateController;

import com.renrirex.graphic.core.VPoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

public  class EvtTools implements MouseListener, MouseMotionListener, KeyListener, ActionListener, Serializable
{
    /**
     * Controller that receives events; null until it is set or first created by getController.
     */
    private EvtController m_pController ;
    /**
     * True only for a controller made by makeController or flagged by deleteController();
     * setController resets it.
     */
    private boolean m_DeleteController ;

    /**
     * Guards the relinking in getController so that a nested getController call made from
     * updateController does not relink again.
     */
    private boolean m_IsUpdating;

    public EvtTools()
    {
        m_pController = null ;
        m_DeleteController =false ;

        m_IsUpdating = false ;
    }

    /**
     * Never returns null: with no controller it creates one through makeController and marks it as
     * owned.
     */
    public EvtController  getController()
    {
        if (!hasController())
        {
            m_pController = makeController() ;
            m_DeleteController = true ;
        }
        if (!isUpdating())
        {
            m_IsUpdating = true ;
            updateController(m_pController) ;
            m_IsUpdating = false ;
        }
        return m_pController ;
    }

    public void setController(EvtController pCtrl)
    {
        // Replacing the controller first drops the old one, clearing its back-reference only if it
        // was owned, then marks the new one as not owned. Passing the current controller changes
        // nothing.
        if (pCtrl != m_pController)
        {
            removeController() ;
            deleteController(false) ;
            m_pController = pCtrl ;
        }
    
    }

    public boolean hasController()
    {
        return (m_pController != null ) ;
    }

    public void removeController()
    {
        removeController(false) ;
    }

    public void removeController(boolean deleteCtrl)
    {
        if  (hasController())
        {

            // Without ownership the link is simply forgotten, and the controller keeps its
            // reference to this object.
            if (deleteCtrl || isDeleteController())
            {
                if (m_pController.hasEvtTools() && (m_pController.getEvtTools() == this))
                {
                    m_pController.removeEvtTools() ;
                }

            }

            m_pController = null ;
        }
    }

    public void deleteController()
    {
        deleteController(true) ;
    }

    public void deleteController(boolean deleteCtrl)
    {
        m_DeleteController = deleteCtrl ;
    }

    /**
     * Runs the state with the given id, creating a controller if needed; always reports the
     * command as handled.
     */
    public boolean onWndCommand( int nID)
    {
        (getController()).runStateByID(nID) ;

        return true ;
    }

	public void keyPressed(KeyEvent ke)
    {
        (getController()).onKeyPressed(ke) ;
        // Key presses only set flags. keyReleased clears each one when its own key is released, so
        // releasing Shift while Control is held leaves MK_CONTROL true.
        if (ke.isControlDown())
            (getController()).MK_CONTROL = true;
        if (ke.isAltDown())
            (getController()).MK_ALT = true;
        if (ke.isShiftDown())
            (getController()).MK_SHIFT = true;
    }

	public void keyReleased(KeyEvent ke)
    {
        (getController()).onKeyReleased(ke) ;
        if (ke.getKeyCode() == KeyEvent.VK_CONTROL)
            (getController()).MK_CONTROL = false;
        if (ke.getKeyCode() == KeyEvent.VK_ALT)
            (getController()).MK_ALT = false;
        if (ke.getKeyCode() == KeyEvent.VK_SHIFT)
            (getController()).MK_SHIFT = false;
    }

	public void keyTyped(KeyEvent ke)
    {
        (getController()).onKeyTyped(ke) ;
    }

    public void onWndLeftDoubleClick(int nFlags, VPoint point)
    {
        // Every mouse callback calls checkKeyPressed, which calls getController, so a controller
        // exists by the time these checks run.
        if (hasController())
            (getController()).onLeftDoubleClick(nFlags,point) ;
    }

    public void onWndLeftButtonUp(int nFlags, VPoint point)
    {
        if (hasController())
            (getController()).onLeftButtonUp(nFlags,point) ;
    }

    public void onWndLeftButtonDown(int nFlags, VPoint point)
    {
        if (hasController())
            (getController()).onLeftButtonDown(nFlags,point) ;
    }

    public void onWndRightButtonUp(int nFlags, VPoint point)
    {
        if (hasController())
            (getController()).onRightButtonUp(nFlags,point) ;
    }

    public void onWndRightButtonDown(int nFlags, VPoint point)
    {
        if (hasController())
            (getController()).onRightButtonDown(nFlags,point) ;
    }

    public void onWndRightDoubleClick(int nFlags, VPoint point)
    {
        if (hasController())
            (getController()).onRightDoubleClick(nFlags,point) ;
    }

    /**
     * No hasController check here, so a move creates the controller if none exists.
     */
    public void onWndMouseMove(int nFlags, int x, int y)
    {
        (getController()).onMouseMove(nFlags,x,y) ;
    }

    public void checkKeyPressed(MouseEvent e)
    {
        // Mouse events overwrite all three flags with the event's modifier state, replacing
        // whatever key events set.
        getController().MK_CONTROL = e.isControlDown();
        getController().MK_SHIFT = e.isShiftDown();
        getController().MK_ALT = e.isAltDown();
    }

	public void mouseMoved(MouseEvent e)
    {
        checkKeyPressed(e);
        // The event id, not the modifier mask, is passed as nFlags; a drag is reported as an
        // ordinary move.
        onWndMouseMove(e.getID(), e.getX(), e.getY()) ;
    } 

	public void mouseDragged(MouseEvent e)
    {
        checkKeyPressed(e);
        onWndMouseMove(e.getID(), e.getX(), e.getY()) ;
    }

    
	public void mouseExited(MouseEvent e)
    {
        checkKeyPressed(e);
    }

	public void mouseEntered(MouseEvent e)
    {
        checkKeyPressed(e);
    }

	public void mouseReleased(MouseEvent e)
    {
        checkKeyPressed(e);
        VPoint point = new VPoint(e.getX(), e.getY());

        // Button 1 is tested first, so an event carrying both masks counts as a left-button event;
        // other buttons are ignored.
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
            onWndLeftButtonUp(e.getID(), point) ;
        else if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK)
            onWndRightButtonUp(e.getID(), point) ;
    }

	public void mousePressed(MouseEvent e)
    {

        checkKeyPressed(e);
        VPoint point = new VPoint(e.getX(), e.getY());

        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
        onWndLeftButtonDown(e.getID(), point) ;
        else if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK)
            onWndRightButtonDown(e.getID(), point) ;
    }

	public void mouseClicked(MouseEvent e)
    {
        checkKeyPressed(e);
        // Only a click count of exactly 2 is handled; single and triple clicks do nothing beyond
        // refreshing the flags.
        if (e.getClickCount() == 2)
        {
            VPoint point = new VPoint(e.getX(), e.getY());

            if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
                onWndLeftDoubleClick(e.getID(), point) ;
            else if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK)
                onWndRightDoubleClick(e.getID(), point) ;

        }
    }
	public void actionPerformed(ActionEvent AE)
    {
        
    }

    protected boolean isDeleteController()
    {
        return m_DeleteController ;
    }

    protected void setUpdating()
    {
        setUpdating(true) ;
    }

    protected void setUpdating(boolean v)
    {
        m_IsUpdating = v ;
    }

    protected boolean isUpdating()
    {
        return m_IsUpdating ;
    }

    protected EvtController makeController()
    {
        return new EvtController() ;
    }

    protected void updateController(EvtController pCtrl)
    {
        // Sets the back-reference only when it is missing or points at another EvtTools.
        if (!pCtrl.hasEvtTools() || (pCtrl.getEvtTools() != this))
        {
            pCtrl.setEvtTools(this) ;
        }
    }

}
