package com.renrirex.ihm.thread;

import java.awt.EventQueue;

/**
 * The <code>DispatchThreadModalRunnable</code> runs a runnable and blocks
 * the caller until it has finished; when called from the event dispatch
 * thread, events keep being dispatched while waiting.
 */
public class DispatchThreadModalRunnable {
  
  /**
   * The running state is kept in our own variable,
   * handled by synchronized access methods.
   */
  synchronized boolean isRunning() { return m_IsRunning; }

  synchronized void setRunning(boolean running) {
	// Only a change from running to stopped notifies, which wakes the caller waiting in invoke.
	if (m_IsRunning && ! running) {
	  // notify only if previously set
	  m_IsRunning = running;
	  notify();
	}
	else
	  m_IsRunning = running;
  }

  private void run_() { m_Runnable.run(); setRunning(false); }

  public void invoke(java.awt.Component parent, final java.lang.Runnable _run) {
	// Set before the task is scheduled. If the task finished first and the flag were set
	// afterwards, the wait would never end.
	setRunning(true);
	m_Runnable = _run;
	// delegate
	m_Delegate = new Runnable() { public void run() { run_(); } };
	com.renrirex.ihm.SwingUtilitiesEx.invokeImmediately(m_Delegate);
	try {
	  if (javax.swing.SwingUtilities.isEventDispatchThread()) {
		javax.swing.SwingUtilities.windowForComponent(parent);
		m_TheQueue = parent.getToolkit().getSystemEventQueue();
		// On the dispatch thread, waiting would block the task and the UI, so this loop pulls and
		// dispatches events itself until the task clears the flag.
		while (isRunning()) {
		  try {
			java.awt.AWTEvent event = m_TheQueue.getNextEvent();
			Object src = event.getSource();
			if (event instanceof java.awt.ActiveEvent) { ((java.awt.ActiveEvent) event).dispatch(); }
			else if (src instanceof java.awt.Component) { ((java.awt.Component) src).dispatchEvent(event); }
			else if (src instanceof java.awt.MenuComponent) { ((java.awt.MenuComponent) src).dispatchEvent(event); }
			else { System.err.println("Unable to dispatch: " + event); }
		  }
		  catch(Exception ex) { ex.printStackTrace(); }
		  if (! isRunning()) { System.out.println("->> leaving"); }
		}
	  }
	  else
		synchronized (this) {
		  // The loop repeats the check after each wake-up, so a wake-up while still running goes
		  // back to waiting.
		  while (isRunning())
			wait();
		}
	} catch (InterruptedException ex) { ex.printStackTrace(); }
  }

  private boolean m_IsRunning = false;
  private java.lang.Runnable m_Runnable;
  private EventQueue m_TheQueue;
  private Runnable m_Delegate;
};
