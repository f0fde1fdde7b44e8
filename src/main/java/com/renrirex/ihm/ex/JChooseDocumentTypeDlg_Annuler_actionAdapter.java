/*
 * Routes the Annuler button's action events to the dialog's Annuler_actionPerformed, which clears
 * the choice and hides the dialog.
 */
package com.renrirex.ihm.ex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JChooseDocumentTypeDlg_Annuler_actionAdapter implements ActionListener
{
  JChooseDocumentTypeDlg_Annuler_actionAdapter (JChooseDocumentTypeDlg adaptee)

  {
    this.adaptee = adaptee;
  }

  JChooseDocumentTypeDlg adaptee;

  public void actionPerformed (ActionEvent e)
  {
    adaptee.Annuler_actionPerformed( e );
  }
}
