/*
 * Declares an editor that starts, ends or cancels editing of a component inside a given container
 * panel.
 */
package com.renrirex.gui.core.components.editor;

import java.awt.Component;
import java.awt.Container;

public interface IComponentEditor {
  public void startEdition (IEditor cadre,Container panel);
  public void endEdition (Container panel);
  public void cancelEdition (Container panel);
  public Component getEditedComponent ();
}
