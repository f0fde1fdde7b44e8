/*
 * Listener callbacks for the start and the end of a state, each receiving a StateEvent.
 */
package com.renrirex.ivl.ihm.graph.core.subplot;

public interface IStateListener
{
	public void stateStartPerformed(StateEvent evt);

	public void stateEndPerformed(StateEvent evt);
}
