package com.renrirex.threads;

import java.util.Vector;

public class ThreadsStack extends ThreadGroup
{
	private Vector m_Threads = new Vector();
	
	/**
	 * Returns the topmost thread group reachable from the current thread.
	 * @return The root thread group.
	 */
	public static ThreadGroup getThreadRoot()
	{
		// Walks up to the topmost group. If getParent throws, for example a SecurityException, the
		// last group reached is used.
		ThreadGroup parent = Thread.currentThread().getThreadGroup();
		ThreadGroup result = null;
		
		while ( parent != null )
		{
			result = parent;
			
			try
			{
				parent = parent.getParent();
			}catch ( Exception ex )
			{
				parent = null;
			}
		}
		
		return result;	
	}
	
	protected ThreadsStack( String name )
	{
		super( getThreadRoot(), name );
	}
	
	// ---------------------------------------------------------------------------------------------
	/**
	 * Runs the treatment on a waiting invoker thread, creating a new one if none is waiting.
	 * @param r The kind of treatment.
	 */
	protected synchronized void invokeImmediately( Runnable r )
	{
		int count = m_Threads.size();
		InvokerThread thread = null;
		// Takes the first pooled thread whose flag says it is waiting. addRunnable clears that
		// flag, so the same idle thread is not handed two jobs.
		for ( int i = 0; thread == null && i < count; i++ )
		{
			thread = (InvokerThread) m_Threads.get(i);
			if ( thread.isWaiting() == false )
			{
				thread = null;
			}
		}
		
		if ( thread == null )
		{
			// New threads are named by pool position, e.g. "InvokerThread.0", "InvokerThread.1".
			thread = new InvokerThread( InvokerThread.getThreadGroupInstance(), "InvokerThread." + m_Threads.size() );
			m_Threads.add(thread);
			// Starting before queuing is harmless: the queue is checked under the thread's lock,
			// so the runnable is picked up in either order.
			thread.start();
		}
		
		thread.addRunnable(r);			
	}

}
