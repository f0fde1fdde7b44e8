/*
 * Routes the OK button's action events to the dialog's OK_actionPerformed, which confirms the
 * current list selection.
 */
package com.renrirex.ihm.ex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JChooseDocumentTypeDlg_OK_actionAdapter implements ActionListener

{
  JChooseDocumentTypeDlg_OK_actionAdapter (JChooseDocumentTypeDlg adaptee)

  {
    this.adaptee = adaptee;
  }

  JChooseDocumentTypeDlg adaptee;

  public void actionPerformed (ActionEvent e)
  {
    adaptee.OK_actionPerformed( e );
  }
}
