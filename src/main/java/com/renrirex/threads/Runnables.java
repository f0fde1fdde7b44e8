package com.renrirex.threads;

import java.util.Vector;

/**
 * List of Runnables to execute.
 */
public class Runnables implements Runnable
{
	/**
	 * List of runnables.
	 */
	private Vector m_Runnables = new Vector();

	
	// ---------------------------------------------------------------------------------------------
	/**
	 * Adds a runnable to the list 
	 * @param r The runnable to add in the list
	 */
	public void addRunnable(Runnable r)
	{
		m_Runnables.add(r);
	}


	// ---------------------------------------------------------------------------------------------
	/**
	 * Remove all runnables
	 *
	 */
	public void clearRunnables()
	{
		m_Runnables.clear();
	}

	// ---------------------------------------------------------------------------------------------
	public int getRunnablesCount()
	{
		return m_Runnables.size();
	}

	
	//--------------------------------------------------------------------------------------------- 
	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		int i = 0;
		// The count is read once: runnables added during run() are skipped in this pass. They run
		// in insertion order on the caller's thread, and an exception stops the rest.
		int count = m_Runnables.size();
		Runnable current = null;
		for ( i = 0; i < count; i++ )
		{
			current = (Runnable) m_Runnables.get(i);
			current.run();
		}
	}


}
