/*
 * Contract for running edits and keeping their undo history: onDo executes and records an edit,
 * onDone records an edit already applied, and onUndo and onRedo step through the history.
 */
package com.renrirex.gui.core.edit;

import com.renrirex.gui.core.properties.IPropertiesRootModel;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public interface IExecuteEditManager
{

	public UndoManager getUndoManager();
	public void setUndoManager(UndoManager undoMgr);

	public IPropertiesRootModel getPropertiesRootModel();
	
	public void onDo(ExecuteEdit edit);
	public void onDone(UndoableEdit edit);
	public void onUndo();
	public void onRedo();

}
