/*
 * Forwards Enter in the file text field to FileComponent, which validates the typed path; it keeps
 * a reference to that component.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileComponent_PathChanged_Adapter implements ActionListener
{
  FileComponent m_Adaptee;

  protected FileComponent_PathChanged_Adapter(FileComponent adaptee)
  {
    m_Adaptee = adaptee;
  }
  @Override
 public void actionPerformed(ActionEvent e)
  {
    m_Adaptee.pathchanged_ActionPerformed();
  }
}
