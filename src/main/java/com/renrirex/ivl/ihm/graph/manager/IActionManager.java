/*
 * Contract for an undo/redo history: actions are recorded, undone and redone one at a time, with
 * text describing the next undo or redo for the user interface.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.ivl.core.data.IAction;

public interface IActionManager {
  public void setCapacity(int capacity);

  public void addAction(IAction action);

  public void undoLastAction();

  public void redoLastAction();

  public boolean canUndo();

  public boolean canRedo();

  public String getUndoActionText();

  public String getRedoActionText();
}
