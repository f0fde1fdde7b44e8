/*
 * AWT event that carries an IIVLState from a source component, so an IStateListener can read which
 * state started or ended.
 */
package com.renrirex.ivl.ihm.graph.core.subplot;

import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.IIVLState;

import java.awt.AWTEvent;
import java.awt.Component;

public class StateEvent extends AWTEvent
{
	public StateEvent(Component source, IIVLState state)
	{
		// The id 1999 is handed to AWTEvent unchanged, so getID() returns 1999 for every
		// StateEvent.
		super(source, 1999);
		setState(state);
	}

	public IIVLState getState()
	{
		return m_State;
	}

	protected void setState(IIVLState state)
	{
		m_State = state;
	}

	private IIVLState m_State = null;
}
