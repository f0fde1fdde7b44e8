/*
 * Declares a component that supplies an editor for a point x,y and is told when that edit ends or
 * is cancelled.
 */
package com.renrirex.gui.core.components.editor;

import com.renrirex.gui.core.edit.IExecuteEditManager;

public interface IEditableComponent {
	
  public IComponentEditor getEditor (IEditor editor,int x,int y);
	
  public void endEdition (IExecuteEditManager mgr,IComponentEditor editor);
  
  public void cancelEdition (IComponentEditor editor);
}
