/*
 * Receives document notifications: modified-flag and file changes, plus an update split into
 * before, during and after phases.
 */
package com.renrirex.ihm.ex;

import java.util.EventListener;

public interface IDocumentListener extends EventListener
{
  public void onModifiedFlagChanged (DocumentEvent evt);

  public void onFileChanged (DocumentEvent evt);

  public void onBeforeUpdate (DocumentEvent evt);

  public void onUpdate (DocumentEvent evt);

  public void onAfterUpdate (DocumentEvent evt);
}
