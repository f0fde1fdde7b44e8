/*
 * Forwards clicks on the file component's browse button to FileComponent so it can open a file or
 * directory chooser.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileComponent_UiGetDir_Adapter implements ActionListener
{
  FileComponent m_Adaptee;
  protected FileComponent_UiGetDir_Adapter(FileComponent adaptee)
  {
    m_Adaptee = adaptee;
  }
  @Override
 public void actionPerformed(ActionEvent e)
  {
    m_Adaptee.uiGetDir_ActionPerformed();
  }
}
