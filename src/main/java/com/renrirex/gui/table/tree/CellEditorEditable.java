/*
 * Supplies the listener bookkeeping of a Swing CellEditor, so subclasses only add the editing
 * component and value. Listeners are kept in an EventListenerList; stopCellEditing always accepts
 * the edit and sends editingStopped, while cancelCellEditing sends editingCanceled.
 */
package com.renrirex.gui.table.tree;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
 *  Base d'editeur de cellule : toujours editable, ne selectionne pas la cellule,
 *  arret et annulation previennent les listeners.
 */
public abstract class CellEditorEditable implements CellEditor
{
	protected EventListenerList listenerList = new EventListenerList();

	public Object getCellEditorValue()
	{
		return null;
	}

	public boolean isCellEditable(EventObject e)
	{
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return false;
	}

	public boolean stopCellEditing()
	{
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}

	public void addCellEditorListener(CellEditorListener l)
	{
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		listenerList.remove(CellEditorListener.class, l);
	}

	protected void fireEditingStopped()
	{
		Object[] listeners = listenerList.getListenerList();
		// The list stores class and listener as pairs, hence the step of 2 and the i + 1 access;
		// walking from the end notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener)listeners[i + 1]).editingStopped(new ChangeEvent(this));
		}
	}

	protected void fireEditingCanceled()
	{
		Object[] listeners = listenerList.getListenerList();
		// Same pair walk as fireEditingStopped, with a new ChangeEvent built for each listener.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener)listeners[i + 1]).editingCanceled(new ChangeEvent(this));
		}
	}
}
