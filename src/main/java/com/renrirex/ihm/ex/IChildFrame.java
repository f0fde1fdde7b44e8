package com.renrirex.ihm.ex;

import javax.swing.JComponent;

/**
 * L'interface des frames enfants contenue dans le mainFrame.
 */
public interface IChildFrame extends IView,
                                     IDocumentListener

{
  public IView getActiveView ();

  /**
   * create returns whether the frame was built; JChildFrame always returns true.
   */
  public boolean create (IView view, String title, int xSize, int ySize);

  public JComponent decoreViewBeforeCreation (IView view);
}
