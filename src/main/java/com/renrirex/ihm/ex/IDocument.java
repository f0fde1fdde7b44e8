/*
 * Contract for a document in the multi-document framework, tied to a JMultiDocumentTemplate and
 * observed by its views. It holds a title, an optional backing file and a modified flag. The on*
 * methods are lifecycle hooks, while newDocument, openDocument, saveDocument and closeDocument
 * return whether the action succeeded. Edits arrive as IDocumentEdit objects alongside a Swing
 * UndoManager, and changes reach IDocumentListener observers through updateAllViews.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.iCommandListener;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.undo.UndoManager;

public interface IDocument extends IIJLObject, // clonage, manipulation de classe
                                   ISubject, IManagerClient,
                                   iCommandListener
{
  public JMultiDocumentTemplate getDocTemplate ();

  public void setDocTemplate (JMultiDocumentTemplate docTemplate);

  public String getTitle ();

  public void setTitle (String title);

  public String getDefaultDocumentName ();

  public String getDefaultFileName ();

  public File getFile ();

  public void setFile (File file);

  public boolean hasFile ();

  public void setModified (boolean modified);

  public boolean isModified ();

  public boolean canModifie ();

  public IIterator getAllViews ();

  public IView getActiveView ();

  public void createDocument ();

  public void onNewDocument ();

  public boolean onOpenDocument ();

  public void onSaveDocument ();

  public void onSaveAsDocument ();

  public void onCloseDocument ();

  public void onCreateDocument ();

  public boolean newDocument ();

  public boolean openDocument (File file);

  public boolean saveDocument ();

  public boolean closeDocument ();

  public boolean canCloseDocument ();

  public FileFilter[] getFileFilters ();

  public void onRedo ();

  public void onUndo ();

  /**
   * An IDocumentEdit is a Swing UndoableEdit, so the same object can be handed to the UndoManager
   * returned below.
   */
  public void onDo (IDocumentEdit edit);

  public UndoManager getUndoManager ();

  public boolean canUndo ();

  public boolean canRedo ();

  public void addDocumentListener (IDocumentListener observer);

  public void updateAllViews ();

  public void updateAllViews (DocumentEvent evt);
}
