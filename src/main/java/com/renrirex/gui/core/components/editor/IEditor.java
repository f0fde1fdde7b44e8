package com.renrirex.gui.core.components.editor;

import java.awt.Window;

/**
 * Une frame d'edition peut fournir la boite de dialogue utilisable
 * pour son propre edition :
 * soit un dialog ou plus simplement la frame.
 */

public interface IEditor {
  
  public Window getEditingWindow ();
  
  /**
   * endEdition and cancelEdition are the two ways an edition is closed.
   */
  public void endEdition ();
  
  public void cancelEdition ();    
}
