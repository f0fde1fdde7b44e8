/*
 * Opens the menu editor when the menus button is clicked; the preference value is cast to a
 * command manager, and nothing happens when the component has no preference.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuComponent_CallMenus_Adapter implements ActionListener
{
  MenuComponent m_Adaptee;

  MenuComponent_CallMenus_Adapter(MenuComponent adaptee)
  {
    m_Adaptee = adaptee;
  }

  @Override
 public void actionPerformed(ActionEvent e)
  {
    if (m_Adaptee.hasPreference())
      {
        aUiCommandManager menus = (aUiCommandManager)m_Adaptee.getPreference().getValue();
        menus.editMenu();
      }
  }
}
