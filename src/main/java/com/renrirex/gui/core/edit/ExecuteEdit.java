package com.renrirex.gui.core.edit;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;

public class ExecuteEdit extends AbstractUndoableEdit
{
	
	public void execute() throws Exception
	{
		// 	rien n'est fait par defaut
	}
	
	/**
	 * Reexecute l'action d'edition.
	 * Une exception levee par l'execution est cachee.
	 */
	public void redo()
		throws CannotRedoException
	{
		try
		{
			// execute runs before super.redo, so if it throws, this edit stays marked as not done.
			execute();
			super.redo();
		}
		catch (Exception e)
		{
			// l'exception est ignoree
		}
	}

}
