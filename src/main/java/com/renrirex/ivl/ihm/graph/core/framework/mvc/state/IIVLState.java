/*
 * Gives a state a text label and a flag for running alone.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

public interface IIVLState {
	
	public String getStateText();
	
	public boolean isRunningAlone();

}
