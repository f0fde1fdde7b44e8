/*
 * Undoable edit that knows its target document and carries a parameter array. Because it extends
 * UndoableEdit it fits Swing undo managers. Bad parameters raise InvalidParametersException, and a
 * failed execute raises CannotExecuteException.
 */
package com.renrirex.ihm.ex;

import com.renrirex.ihm.ex.exceptions.CannotExecuteException;
import com.renrirex.ihm.ex.exceptions.InvalidParametersException;

import javax.swing.undo.UndoableEdit;

public interface IDocumentEdit extends UndoableEdit

{
  public void setDocument (IDocument doc);

  public IDocument getDocument ();

  public boolean hasDocument ();

  public void setParameters (Object[] params) throws InvalidParametersException;

  public Object[] getParameters ();

  public boolean hasParameters ();

  public void execute () throws CannotExecuteException;
}
