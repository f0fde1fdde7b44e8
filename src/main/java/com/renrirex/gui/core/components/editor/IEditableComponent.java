package com.renrirex.gui.core.components.editor;

import com.renrirex.gui.core.edit.IExecuteEditManager;

public interface IEditableComponent {
	
  /**
   * Returns the IComponentEditor later handed to endEdition or cancelEdition.
   */
  public IComponentEditor getEditor (IEditor editor,int param1,int param2);
	
  public void endEdition (IExecuteEditManager propertyPanel,IComponentEditor component);
  
  public void cancelEdition (IComponentEditor component);
}
