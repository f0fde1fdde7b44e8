/*
 * Forwards the activated and deactivated events of a JChildFrame to its onActivate and
 * onDeactivate methods, which in turn notify the Mainframe.
 */
package com.renrirex.ihm.ex;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class JChildFrame_this_internalFrameAdapter extends InternalFrameAdapter
{
  JChildFrame_this_internalFrameAdapter (JChildFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  JChildFrame adaptee;

  public void internalFrameActivated (InternalFrameEvent e)
  {
    adaptee.onActivate( e );
  }

  public void internalFrameDeactivated (InternalFrameEvent e)
  {
    adaptee.onDeactivate( e );
  }
}
