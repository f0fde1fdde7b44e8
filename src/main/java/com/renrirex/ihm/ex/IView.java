/*
 * Contract for a view that observes an IDocument and receives commands. Views can nest through a
 * parent view, and each is attached to a Mainframe. onCreate is the hook called once the view has
 * been set up.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.patterns.observers.IObserver;
import com.renrirex.ihm.ex.commands.event.iCommandListener;

public interface IView extends IIJLObject, // clonage, manipulation de classe
                               IObserver, IManagerClient,
                               iCommandListener
{
  public IDocument getDoc ();

  public IView getParentView ();

  public void setParentView (IView parent);

  public boolean hasParentView ();

  public IView getActiveView ();

  public Mainframe getMainframe ();

  public void setMainframe (Mainframe mainframe);

  public void onCreate ();
}
