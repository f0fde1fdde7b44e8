/*
 * Lays out components by the plain GridLayout rule, then mirrors each one vertically inside the
 * insets so rows fill from the bottom. The parent layout must run first, because the mirror reads
 * the positions it set.
 */
package com.renrirex.colormap.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * GridLayout qui remplit les lignes de bas en haut : le composant 0 est en bas.
 */
public class InvertGridLayout extends GridLayout
{
  public InvertGridLayout()
  {
    super();
  }

  public void layoutContainer(Container parent)
  {
    super.layoutContainer(parent);
    synchronized (parent.getTreeLock())
    {
      Insets insets = parent.getInsets();
      int bottom = parent.getHeight() - insets.bottom;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component c = parent.getComponent(i);
        // Example: insets 5 top and bottom, height 110, so bottom is 105; a 25-high component at
        // y=5 moves to 5+105-5-25=80, and one at y=80 moves to 5.
        c.setLocation(c.getX(), insets.top + bottom - c.getY() - c.getHeight());
      }
    }
  }
}
