package com.renrirex.framework.mvc.stateController;

import com.renrirex.core.Aliases;
import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.tools.Builder;

import java.util.Stack;

/**
 * Builds states by ID through the inherited make()/hasId() and keeps them on a stack. Finished
 * states go to the history stack, or to the trash when they cannot be undone or history is off.
 * The state built from ID 0 is the default state and is never placed on the stack.
 */
public class StateController extends Builder
{

// Constructor/Destructor --------------------------------------------------------------------

    public StateController()
    {
        m_CommandID = new Aliases();
        m_DeleteHistoStack = true;
        m_SaveHisto = true;
    }

// Accessors/Mutators ------------------------------------------------------------------------

/**
 * Return the last pushed state in this Stack
 *
 * @return the last pushed state in this Stack
 */
    public State getRunningState()
    {
        State result = null;
        // With an empty stack the default state is returned, which is null when the builder has no
        // ID 0.
        if (!m_StatesStack.empty())
        {
            result = (State) m_StatesStack.peek();
        }
        else
        {
            result = getDefaultState();
        }
        return result;
    }

/**
 * Run the given state
 *
 * @param pState The state to be runed
 */
    public void runState(State pState)
    {
        // The current state is ended and popped before the new one is pushed. If it is the default
        // state it is ended but stays, because popState() never removes it.
        State pState_ = getRunningState();
        if (pState_ != null)
        {
            pState_.end();
            popState();
        }
	    // Pushing the default state is a no-op, so start() then goes to whatever is on top, or to
	    // the default state when the stack is empty.
	    pushState(pState);
        getRunningState().start();
    }

/**
 * Call the given state
 *
 * @param pState The state to be called
 */
    public void callState(State pState)
    {
        // Unlike runState(), the current state is paused and left on the stack beneath the called
        // one.
        State pState_ = getRunningState();
        if (pState_ != null)
        {
            pState_.pause();
        }
	pushState(pState);
        getRunningState().start();
    }

/**
 * Abort the running state without histo
 */
    public void abortRunningState()
    {
    	// History is turned off so the popped state goes to the trash. It is then turned back on
    	// whatever the earlier setting was. end() is not called on the aborted state.
    	saveHisto(false);
    	popState();
    	saveHisto(true);
    }

/**
 * Remove every state in then stack
 */
    public void pruneStack()
    {
        // Each state is ended before it is popped, so it is finished before it moves to history or
        // trash.
        while (!m_StatesStack.empty())
        {
            ((State)m_StatesStack.peek()).end();
            popState();
        }
    }

/**
 * @return the statesStack size
 */
    public int stackDepth()
    {
        return m_StatesStack.size();
    }

/**
 * Associates a State ID with a command ID
 * @param stateID the ID of the State
 * @param commandID the Command ID
 */
    public void addCommandID(int stateID, int commandID)
    {
        m_CommandID.addAlias(new Integer(stateID), new Integer(commandID));
    }

/**
 * Returns the State ID associated with a given command ID
 *
 * @param commandID the command ID
 * @return the State ID associated with the given command ID
 */
    public int getStateID(int commandID)
    {
        return((Integer)m_CommandID.getName(new Integer(commandID)));
    }

/**
 * Returns true if there is a commandID for the given ID
 * @return true if there is a commandID for the given ID
 */
    public boolean hasCommandID(int commandID)
    {
        return(m_CommandID.hasAlias(new Integer(commandID)));
    }

/**
 * Return the commandID associated with a given StateID
 * @return the commandID associated with a given StateID
 */
    public int getCommandID(int stateID)
    {
        // Returns 0 when the state ID has no alias; only the first alias is used.
        int result = 0;
        IIterator pIter = m_CommandID.getAlias(new Integer(stateID));
        pIter.start();
        if (!pIter.exhausted())
        {
            result = ((Integer)pIter.getItem()).intValue();
            pIter.next();
        }
        return(result);
    }

/**
 * Returns the last known StateID
 * @return the last known StateID
 */
    public int getLastStateAlias()
    {
		return(m_LastStateAlias);
    }

/**
 * Runs a state of a given ID in current controler
 */
    public void runStateByID(int ID)
    {
        // An ID that has an alias is treated as a command ID and translated, otherwise it is used
        // as the state ID. The resolved ID is the one recorded as the last alias.
        int realID = ID;
    	if (hasCommandID(ID))
        {
            realID = getStateID(ID);
        }
        m_LastStateAlias = realID;
		State pState = makeState(realID);
		runState(pState);
    }

/**
 * Returns true if there is an available state for the given ID
 * @return true if there is an available state for the given ID
 */
    public boolean isAvailableState(int ID)
    {
    	return hasId(ID);
    }

/**
 * Create a State of a given ID
 * @param ID the id if the state to be created
 * @return the created state
 */
	public State makeState(int ID)
	{
		// The controller is set on every built state, so a state can reach its controller.
		State pResult = (State)make(ID);
        pResult.setController(this);
		return pResult;
	}

/**
 * @return the default state
 */
	public State getDefaultState()
	{
		State pResult = null;
		// Built once from ID 0 and cached, so identity comparisons with it stay valid. It stays
		// null while the builder has no ID 0.
		if (m_pDefaultState == null && hasId(0))
		{
			m_pDefaultState = makeState(0); 
		}
		pResult = m_pDefaultState;
		return pResult;
	}

// Public operations -------------------------------------------------------------------------

/**
 * Push the given state in the histoStack
 *
 * @param pState The state to be pushed
 */
    public void pushHistoStack(State pState)
    {
        m_HistoStack.push(pState);
    }

/**
 * Pop the first state from the current contents of the HistoStack.
 */
    public void popHistoStack()
    {
       	popHistoStack(false);
    }

/**
 * Pop the first state from the current contents of the HistoStack.
 */
    public void popHistoStack(boolean deleteState)
    {
         m_HistoStack.pop();
    }

/**
 * @return the HistoStack
 */
    public Stack getHistoStack()
    {
    	return(m_HistoStack);
    }

/**
 * Peeks the last finished state
 * @return the last finished state
 */
    public State getLastRunningState()
    {
        return (State) m_HistoStack.peek();
    }

/**
 * Clear the HistoStack content
 */
    public void clearHistoStack()
    {
    	m_HistoStack.clear();
    }

/**
 * Enabled the States history saving
 */
    public void saveHisto()
    {
        saveHisto(true);
    }

/**
 * Enable/disable the States history saving
 */
    public void saveHisto(boolean saveHisto)
    {
        m_SaveHisto = saveHisto;
    }

/**
 * @return true if the History records the states
 */
    public boolean isSavingHisto()
    {
        return m_SaveHisto;
    }

/**
 * @return true if the HistoStack is not empty
 */
    public boolean hasHisto()
    {
        return(!m_HistoStack.empty());
    }

/**
 * @param pState The state to be pushed in the RedoStack
 */
    public void pushRedoStack(State pState)
    {
        m_RedoStack.push(pState);
    }

/**
 * Pop the first pushed state from the current contents of the RedoStack.
 */
    public void popRedoStack()
    {
       	popRedoStack(false);
    }

/**
 * Pop the first pushed state from the current contents of the RedoStack.
 */
    public void popRedoStack(boolean deleteState)
    {
        m_RedoStack.pop();
    }

/**
 * Peek the last pushed state of the RedoStack
 */
    public State getLastUndoneState()
    {
        return (State) m_RedoStack.peek();
    }

/**
 * Clear the current contents of the RedoStack.
 */
    public void clearRedoStack()
    {
    	m_RedoStack.clear();
    }

/**
 * @return true if the RedoStack is not empty
 */
    public boolean hasRedo()
    {
        return(!m_RedoStack.empty());
    }

/**
 * Undo the last action
 */
    public void onUndoLastAction()
    {
        if (canUndoLastAction())
        {
            boolean undoneResult = getLastRunningState().runUndo();
            if (undoneResult)
            {
                if (getLastRunningState().canRedone())
                {
                    pushRedoStack(getLastRunningState());
                }
                else
                {
                    undoneResult = false;
                }
            }
        	// The state leaves the history whether or not its undo succeeded.
        	popHistoStack(!undoneResult);
        }
    }

/**
 * @return true if the HistoStack is not empty
 */
    public boolean canUndoLastAction()
    {
        boolean result = hasHisto();
        if (result)
        {
            result = getLastRunningState().canUndone();
        }
        return result;
    }

/**
 * Redo the last undone action
 */
    public void onRedoLastAction()
    {
        if (canRedoLastAction())
        {
            boolean redoneResult = getLastUndoneState().runRedo();
            if (redoneResult)
            {
                if (getLastUndoneState().canUndone())
                {
                    pushHistoStack(getLastUndoneState());
                }
                else
                {
                    redoneResult = false;
                }
            }
            popRedoStack(!redoneResult);
        }
    }

/**
 * @return true if the RedoStack is not empty
 */
    public boolean canRedoLastAction()
    {
        boolean result = hasRedo();
        if (result)
        {
            result = getLastUndoneState().canRedone();
        }
        return result;
    }

// Private/protected operations --------------------------------------------------------------

 /**
 * Push the given state in the stack
 *
 * @param pState The state to be pushed
 */
    protected void pushState(State pState)
    {
        // Compared by identity; this call may build the default state on first use.
        if (pState != getDefaultState())
        {
            m_StatesStack.push(pState);
        }
    }

/**
 * Pop the first state from the current contents of the Stack.
 */
    protected void popState()
    {
        // With an empty stack the running state is the default state (or null on both sides), so
        // nothing is popped.
        if (getRunningState() != getDefaultState())
        {
            if (isSavingHisto())
            {
				// Only states that report they can be undone are kept for undo.
				if (getRunningState().canUndone())
                {
            		pushHistoStack(getRunningState());
                }
            	else
                {
            		m_StatesTrash.push(getRunningState());
                }
            }
            else
            {
            	m_StatesTrash.push(getRunningState());
            }
            m_StatesStack.pop();
        }
    }

/**
 * @return the clone of the given state
 */
    protected State makeSame(State src)
    {
    	return(src.makeSameState());
    }

/**
 * @see com.renrirex.core.IIJLObject#makeSame()
 */
    @Override
    public IIJLObject makeSame ()
    {
        // Returns a new, empty controller; no states, aliases or stacks are copied.
        return (new StateController());
    }

// Attributes ---------------------------------------------------------------------------------

    /** The Stack of the folded States*/
    private Stack m_StatesStack = new Stack();
    /** The redo stack */
    protected Stack m_RedoStack = new Stack();
    /** The histo stack */
    private Stack m_HistoStack = new Stack();
    /** The switch to delete the History when command aborted */
    boolean m_DeleteHistoStack;
    /** The switch to enable the History saving */
    boolean m_SaveHisto;
    /** The States Trash Stack */
    private Stack m_StatesTrash = new Stack();
    /** The command ID to State ID translation table*/
    private Aliases m_CommandID;
    /** The default state instance used as default state*/
    private State m_pDefaultState = null;
    /** The last run state alias */
    private int m_LastStateAlias = 0;
}
