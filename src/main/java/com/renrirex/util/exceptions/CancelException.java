/*
 * Checked exception signalling a cancelled operation, carrying an optional action command that
 * stays null unless passed to the constructor or setter.
 */
package com.renrirex.util.exceptions;

public class CancelException
	extends Exception {

	public CancelException() {
		super();
	}

	public CancelException(String msg) {
		super(msg);
	}

	public CancelException(String msg, String actionCommand) {
		this(msg);
		m_ActionCommand = actionCommand;
	}

	public String getActionCommand() {
		return(m_ActionCommand);
	}

	public void setActionCommand(String actionCommand) {
		m_ActionCommand = actionCommand;
	}

	private String m_ActionCommand;

}
