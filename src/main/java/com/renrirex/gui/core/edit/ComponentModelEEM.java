/*
 * Edit manager tied to a ComponentModel. onDo runs an ExecuteEdit, and if it succeeds, onDone
 * stores it in the UndoManager and refreshes the model with updateAll. onUndo and onRedo step the
 * UndoManager and refresh the same way. A model must be set through the constructor or setModel
 * before an edit is recorded, undone or redone, because the refresh calls getModel().updateAll().
 */
package com.renrirex.gui.core.edit;

import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.properties.IPropertiesRootModel;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class ComponentModelEEM implements IExecuteEditManager
{
	
	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#getUndoManager()
	 */
	public UndoManager getUndoManager()
	{
		return m_UndoManager;
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#setUndoManager(UndoManager)
	 */
	public void setUndoManager(UndoManager undoMgr)
	{
		m_UndoManager = undoMgr;
	}

	public ComponentModel getModel()
	{
		return m_Model;
	}

	public void setModel(ComponentModel model)
	{
		m_Model = model;
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#getPropertiesRootModel()
	 */
	public IPropertiesRootModel getPropertiesRootModel()
	{
		return getModel();
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#onDo(ExecuteEdit)
	 */
	public void onDo(ExecuteEdit edit)
	{
		// If an edit's execute throws, the edit is not added to the undo history and no refresh
		// happens; the exception is swallowed.
		try
		{
			edit.execute();
			onDone(edit);
		}
		catch (Exception e)
		{
			// une action qui echoue n'est pas enregistree
		}
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#onDone(UndoableEdit)
	 */
	public void onDone(UndoableEdit edit)
	{
		getUndoManager().addEdit(edit);
		getModel().updateAll();
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#onUndo()
	 */
	public void onUndo()
	{
		// The canUndo check keeps undo from throwing CannotUndoException when there is nothing to
		// undo.
		if (getUndoManager().canUndo())
		{
			getUndoManager().undo();
			getModel().updateAll();
		}
	}

	/**
	 * @see com.renrirex.gui.core.edit.IExecuteEditManager#onRedo()
	 */
	public void onRedo()
	{
		if (getUndoManager().canRedo())
		{
			getUndoManager().redo();
			getModel().updateAll();
		}
	}
	
	public ComponentModelEEM()
	{
	}
	
	public ComponentModelEEM(ComponentModel model)
	{
		m_Model = model;
	}

	private UndoManager m_UndoManager = new UndoManager();
	private ComponentModel m_Model = null;
}
