package com.renrirex.threads;

import java.util.Vector;

/**
 * List of Runnables to execute using this thread.
 */
public class InvokerThread extends Thread
{
	//--------------------------------- INNER CLASS ------------------------------------------------
	//---------------------------------------------------------------------------------------------
	/**
	 * The monitor here tells if the thread is sleeping because the Runnables List is empty or not.
	 */
	class Monitor
	{
		/**
		 * Define if the thread is waiting that its array runnables is not empty. 
		 */
		private boolean m_Waiting = false;

		/**
		 * Sets if this InvokerThread is waiting that its runnables lisg is not empty.
		 * @param b Waiting state.
		 */
		synchronized void setWaiting(boolean b)
		{
			// Monitor has its own lock, so the waiting flag can be read without taking the
			// InvokerThread's lock.
			m_Waiting = b;
		}
		
		/**
		 * Return if this InvokerThread is waiting.
		 * @return True or false.
		 */
		synchronized boolean isWaiting()
		{
			return m_Waiting;
		}
	}
	
	//---------------------------------------- MEMBERS ----------------------------------------------
	//---------------------------------------------------------------------------------------------
	/**
	 * List of Runnaboles processed by this instance
	 */
	private Vector m_Runnables = new Vector();
	
	/**
	 * To know if this instance is waiting.
	 */
	private Monitor m_Monitor = new Monitor();
	
	/**
	 * The unique instance of the InvokeThread
	 */
	private static InvokerThread s_Instance = null;
	
	/**
	 * The unique thread group instance.
	 */
	private static ThreadsStack s_ThreadGroupInstance = null;
	
	//-------------------------------------- CONSTRUCTOR --------------------------------------------
	//---------------------------------------------------------------------------------------------
	/**
	 * Constructor creates the invoker thread with registered Runnables.
	 * @param parent THe parent group
	 * @param ch The name of this thread.
	 */
	protected InvokerThread(ThreadGroup parent, String ch)
	{
		super(parent,ch);
	}
	
	//--------------------------------------- STATIC METHOD ------------------------------------------
	//---------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------- 
	/**
	 * Return the unique instance of this class.
	 * This method may be made for a Thread Singleton.
	 * @return the instance.
	 */
	public static synchronized InvokerThread getInstance()
	{
		// The thread is created and started on first use. It then runs for the life of the
		// program, waiting in popRunnable while idle.
		if ( s_Instance == null )
		{
			s_Instance = new InvokerThread( getThreadGroupInstance(),"MainInvokerThread" );
			s_Instance.start();
		}
		
		return s_Instance;
	}
	
	//--------------------------------------------------------------------------------------------- 
	/**
	 * Return the unique ThreadGroup managing InvokerThreads.
	 * This method may also be made for a Thread Singleton. 
	 * @return theThreadGroup instance.
	 */
	public static ThreadsStack getThreadGroupInstance()
	{
		if ( s_ThreadGroupInstance == null )
		{
			s_ThreadGroupInstance = new ThreadsStack( "com.renrirex.threads" );
		}
		return s_ThreadGroupInstance;
	}
	
	// ---------------------------------------------------------------------------------------------
	/**
	 * Adds a Runnable to the List of Runnables to execute.
	 * @param treatment The treatmnent to execute.
	 */
	public static void invokeLater( Runnable treatment )
	{
		getInstance().addRunnable(treatment);
	}
	
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	/**
	 * To use please, only for waiting before fermeture. 
	 * @param treatment The treatment.
	 */
	public static void invokeAndWait( Runnable treatment )
	{
		// The lock on treatment is taken before queuing. The worker must take the same lock before
		// running the treatment, so its notify cannot come before this wait. The method must not
		// be called from the invoker thread itself, which would then wait for itself.
		synchronized( treatment )
		{
			getInstance().addRunnable(treatment);
			
			try
			{
				// Returns after the worker's notify. An interrupt is swallowed and also ends the
				// wait early.
				treatment.wait();
			} catch ( InterruptedException ie )
			{
				
			}
		}
	}
	
	//--------------------------------------------------------------------------------------------- 
	/**
	 * This processus adds a thread to execute Runnable methods now not in a InvokerThread.
	 * @param treatment The runnable to process.
	 */
	public static void invokeImmediately( 
			Runnable treatment )
	{
		// Runs on an idle pooled thread, or a new one, instead of the shared queue, so it does not
		// wait behind queued work.
		getThreadGroupInstance().invokeImmediately( treatment );
	}
	
	//--------------------------------------------------------------------------------------------- 
	/**
	 * This processus adds a thread to execute Runnable methods now not in a InvokerThread.
	 * @param treatment The runnable to process.
	 */
	public static void invokeImmediatelyAndWait( 
			Runnable treatment )
	{
		// The lock is held before handing off, for the same reason as in invokeAndWait.
		synchronized( treatment )
		{
			invokeImmediately( treatment );
			try
			{
				treatment.wait();
			} catch (InterruptedException e)
			{
			}
		}
	}	
	
	
	//--------------------------------------------------------------------------------------------- 
	//--------------------------------------------------------------------------------------------- 
	/**
	 * Implementation of Runnable. Execute the treatment in this Thread. 
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// popRunnable blocks until work is queued, so the loop ends only if a null runnable is
		// queued.
		Runnable treatment = popRunnable(); 
		
		while ( treatment != null )
		{
			// The treatment's lock is held while it runs, which is what lets a caller in
			// invokeAndWait wait on it.
			synchronized(treatment)
			{
				try
				{
					// Exceptions and Errors are printed and the loop goes on.
					treatment.run();
				} catch ( Throwable ex )
				{
					// TODO Afficher message : Une execption non interceptee peut fermer le thread.
					ex.printStackTrace();
				}
				// The notify also runs after a caught exception, so a waiting caller is always
				// released.
				treatment.notify();
			}
			
			treatment = popRunnable();
		}
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns if this Invoker Thread is currntly waiting for something (monitor). 
	 * @return true if this current thread is waiting.
	 */
	public boolean isWaiting()
	{
		return m_Monitor.isWaiting();
	}

	//--------------------------------------------------------------------------------------------- 
	/**
	 * Sets if this current runnable is waiting.
	 * @param isWaiting Is true if this runnablke is waiting.
	 */
	protected void setWaiting(boolean isWaiting)
	{
		m_Monitor.setWaiting(isWaiting);
	}
	
	// ---------------------------------------------------------------------------------------------
	/**
	 * Blocks until a runnable is available, then removes and returns the first one.
	 * @return The next runnable to process.
	 */
	protected synchronized Runnable popRunnable()
	{
		Runnable result = null;
		
		// A while loop, not an if: after a spurious wakeup or an ignored interrupt, the queue is
		// checked again.
		while (m_Runnables.size() == 0 )
		{
			try 
			{
				// Je signale que ce Thread est en attente avant d'attendre.
				setWaiting(true);
				wait();
			} catch ( java.lang.InterruptedException e ) { }
		}
	
		// Work runs first in, first out.
		result = (Runnable)m_Runnables.get(0);
		m_Runnables.remove(0);
		
		return result;
	}
	
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	/**
	 * Add a runnable to the ist on this InvokeThread.
	 * @param treatment THe treatment to invoke.
	 */
	protected synchronized void addRunnable( Runnable treatment )
	{
		// The flag is cleared before queuing, so ThreadsStack does not pick this busy thread
		// again. It is set again only when the queue runs empty.
		setWaiting(false);
		m_Runnables.add(treatment);
		// Wakes this thread if it is blocked in popRunnable.
		notify();
	}
	
	//------------------------------------- ACCESSOR -----------------------------------------------
	// ---------------------------------------------------------------------------------------------
	/**
	 * @return Returns the runnables.
	 */
	protected Vector getRunnables()
	{
		return m_Runnables;
	}
}
