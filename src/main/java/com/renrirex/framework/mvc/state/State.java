/*
 * Base class for interaction states driven by a StateController. On start a state records the
 * controller's last state alias. It finishes through end, which chooses between onOK and onCancel.
 * Interrupting a state asks the controller to run the recorded alias. makeSame clones a state
 * through the subclass's makeSameState, and undo and redo are refused unless a subclass overrides
 * them.
 */
package com.renrirex.framework.mvc.state;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.framework.mvc.stateController.StateController;

import java.io.Serializable;

public abstract  class State extends IJLObject implements Serializable
{
    protected StateController m_pController ;
    protected boolean m_Aborted ;
    protected boolean m_Interrupted ;
    /**
     * Alias copied from the controller at start; 0 until then, with m_AliasInitialized telling the
     * two cases apart.
     */
    int m_AliasUsed;
    boolean m_AliasInitialized;
    public State()
    {
        super();
        m_Aborted = false ;
        m_Interrupted = false ;
        m_AliasUsed = 0;
        m_AliasInitialized = false ;
        m_pController = null ;

    }

    public State(State oc)
    {
        super();
        m_Aborted = false ;
        m_Interrupted = false ;
        m_AliasUsed = 0;
        m_AliasInitialized = false ;
        m_pController = null ;

    }

    public State(StateController pCtrl)
    {
        super();
        m_Aborted = false ;
        m_Interrupted = false ;
        m_AliasUsed = 0;
        m_AliasInitialized = false ;

        m_pController = pCtrl;
    }
    
    public boolean isValid() { return true;}
    public boolean isInterrupted()
    {
        return m_Interrupted ;
    }
    public boolean isAborted()
    {
        return m_Aborted ;
    }

    /**
     * A controller must be set first, as for isRunning, interrupt, onCancel and getParentState,
     * since each dereferences getController().
     */
    public void start()
    {
        setAliasUsed((getController()).getLastStateAlias()) ;
        resetState() ;
    }

    public void end()
    {
        end(false) ;
    }
    /**
     * onOK runs only when cancel is false and canApply agrees; otherwise onCancel runs, which by
     * default aborts the controller's running state.
     */
    public void end(boolean cancel)
    {
        boolean ok = !cancel ;

		if (ok)
			ok = canApply();

        if (ok)
        {
            onOK();
        }
        else
        {
            onCancel();
        }
    }

    public void pause()
    {
    }
    public boolean isRunning()
    {
        // Identity comparison, so a clone made by makeSameState never counts as running.
        return (getController().getRunningState() == this) ;
    }

    public boolean hasStarted()
    {
        return true ;
    }
    public boolean canApply()
    {
        return hasStarted() ;
    }
    public void interrupt()
    {
        interrupt(true) ;
    }
    public void interrupt(boolean v)
    {
        // Passing false only clears the flag; true also asks the controller to run the state
        // stored by setAliasUsed.
        m_Interrupted = v ;
        if (isInterrupted())
        {
            (getController()).runStateByID(getAliasUsed()) ;
        }
    }
    public void abort()
    {
        // end runs first, so m_Aborted is still false while onCancel executes.
        end(true) ;
        m_Aborted = true ;
    }

    public void onOK()
    {

    }
    public void onCancel()
    {
        (getController()).abortRunningState() ;
    }
    public void resetState()
    {
        m_Aborted = false ;
        m_Interrupted = false ;
    }

    public StateController getController()
    {
        return m_pController ;
    }

    public void setController(StateController pController)
    {
        m_pController = pController ;
    }

    public boolean hasController()
    {
        return (m_pController != null) ;
    }
    public void setAliasUsed(int alias)
    {
        m_AliasInitialized = true ;
        m_AliasUsed = alias ;
    }
    public  int getAliasUsed()
    {
        return m_AliasUsed ;
    }
    public  boolean isAliasInitialized()
    {
        return m_AliasInitialized ;
    }

    public boolean canUndone(){ return false;}
    public  boolean runUndo() { return false;}
    public  boolean canRedone() {return false; }
    public  boolean runRedo() { return false;}

    public State getParentState()
    {
    	State pResult ;
        // By default every state's parent is the controller's default state.
        pResult = getController().getDefaultState() ;
        return pResult ;
    }
    
    public abstract State makeSameState() ;
    
    
    public IIJLObject makeSame()
    {
        return makeSameState() ;
    }


}
