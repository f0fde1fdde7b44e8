package com.renrirex.gui.misc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Affiche un menu contextuel au point de l'evenement souris qui le declenche (appui ou relachement
 * selon la plate-forme).
 */
public class PopupListener extends MouseAdapter
{
  public PopupListener(JPopupMenu popupMenu)
  {
    m_PopupMenu = popupMenu;
  }

  public void mousePressed(MouseEvent e)
  {
    maybeShowPopup(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    maybeShowPopup(e);
  }

  private void maybeShowPopup(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      m_PopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  private JPopupMenu m_PopupMenu;
}
