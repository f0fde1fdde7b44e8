/*
 * A JPanel-based view that keeps its subject, which is the document it shows, along with a parent
 * view and a main frame, all as plain fields. Its update hooks and command hooks do nothing, and
 * it reports itself as its own active view. makeSame gives a blank panel with no subject, so
 * whoever creates it must set the subject.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.CommandEvent;

import javax.swing.JPanel;

public class JPanelView extends JPanel implements IView {
  private ISubject m_Document = null;
  private IView m_Parent = null;
  private Mainframe m_Frame = null;

  /**
   * The subject is cast to IDocument, so a subject of any other kind makes this call fail.
   */
  public IDocument getDoc() {
    return (IDocument)getSubject();
  }

  public IIJLObject makeSame() {
    return new JPanelView();
  }

  public IIJLObject makeDeepSame() {
    return makeSame();
  }

  public void setSubject(ISubject subject) {
    m_Document = subject;
  }
  public ISubject getSubject() {
    return m_Document;
  }

  public boolean hasSubject() {
    return m_Document != null;
  }

  public void onCreate() {
  }

  public void update() {
  }
  public void beforeUpdate() {
  }
  public void afterUpdate() {
  }

  public IView getParentView() {
    return m_Parent;
  }

  public void setParentView(IView parentView) {
    m_Parent = parentView;
  }

  public boolean hasParentView() {
    return m_Parent != null;
  }

  public IView getActiveView() {
    return this;
  }
  public com.renrirex.ihm.ex.Mainframe getMainframe() {
    return m_Frame;
  }
  public void setMainframe( Mainframe frame ) {
    m_Frame = frame;
  }
  public void commandActivated( CommandEvent evt ) {
  }

  public void fillManager(aUiCommandManager manager) {
  }

  public aUiCommandManager makeManager() {
    return null;
  }

}
