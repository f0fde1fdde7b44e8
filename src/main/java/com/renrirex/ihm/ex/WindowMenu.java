/*
 * Builds a window menu each time it opens, with Cascade and Tile items and one item per internal
 * frame of the desktop, and empties it when it closes, so the frame list always matches the
 * desktop at opening time. Cascade and Tile act on the frames the desktop holds when they run.
 */
package com.renrirex.ihm.ex;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu "Fenetres" : cascade, mosaique et la liste des fenetres du bureau (reconstruite a chaque
 * ouverture).
 */
public class WindowMenu extends JMenu {

   public WindowMenu(MDIDesktopPane desktop) {
      super("Fenêtres");
      m_Desktop = desktop;
      addMenuListener(new MenuListener() {
         public void menuSelected(MenuEvent e) { buildItems(); }
         public void menuDeselected(MenuEvent e) { removeAll(); }
         public void menuCanceled(MenuEvent e) { removeAll(); }
      });
   }

   private void buildItems() {
      removeAll();
      JMenuItem cascade = new JMenuItem("Cascade");
      cascade.addActionListener(e -> cascade());
      add(cascade);
      JMenuItem tile = new JMenuItem("Mosaïque");
      tile.addActionListener(e -> tile());
      add(tile);
      JInternalFrame[] frames = m_Desktop.getAllFrames();
      // The separator appears only when there is at least one frame item to set apart.
      if (frames.length > 0)
         addSeparator();
      for (JInternalFrame frame : frames) {
         JMenuItem item = new JMenuItem(frame.getTitle());
         item.addActionListener(e -> select(frame));
         add(item);
      }
   }

   private void select(JInternalFrame frame) {
      try {
         // The frame is restored from an icon before it is selected; if either step is vetoed, it
         // is still brought to the front.
         frame.setIcon(false);
         frame.setSelected(true);
      } catch (PropertyVetoException ex) {
         // the frame refuses: it stays as it is
      }
      frame.toFront();
   }

   private void cascade() {
      int x = 0;
      Dimension size = m_Desktop.getSize();
      for (JInternalFrame frame : m_Desktop.getAllFrames()) {
         // Each frame is two thirds of the desktop and moves 24 pixels further along both axes;
         // with three frames on 900 × 600 they are 600 × 400 at (0,0), (24,24) and (48,48), and
         // the last one ends on top.
         frame.setBounds(x, x, size.width * 2 / 3, size.height * 2 / 3);
         frame.toFront();
         x += 24;
      }
   }

   private void tile() {
      JInternalFrame[] frames = m_Desktop.getAllFrames();
      if (frames.length == 0)
         return;
      // Equal full-height columns; the zero check avoids dividing by zero, and the remainder stays
      // empty, for example 1000 pixels over 3 frames gives 333 each with 1 pixel left.
      int w = m_Desktop.getWidth() / frames.length;
      for (int i = 0; i < frames.length; i++)
         frames[i].setBounds(i * w, 0, w, m_Desktop.getHeight());
   }

   private MDIDesktopPane m_Desktop;
}
