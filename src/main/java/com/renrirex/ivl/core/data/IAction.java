package com.renrirex.ivl.core.data;

/**
 * Gives the menu labels for undoing and redoing one recorded action.
 */
public interface IAction
{
	   /**
	    * Get the text for Undo command.
	    */
	public String getUndoText();

	   /**
	    * Get the text for Redo command.
	    */
	public String getRedoText();
}
