/*
 * Adds to the document template a creation flag, fixed at construction, and an optional shared
 * clipboard container that stays null until setClipboard is called.
 */
package com.renrirex.ihm.ex;

import com.renrirex.dcp.collections.IContainer;

import javax.swing.JFrame;

public class JMultiDocumentTemplateEx extends JMultiDocumentTemplate {
  private boolean m_CanCreate = false;
  private IContainer m_Clipboard = null;
  public JMultiDocumentTemplateEx(IDocument document, IChildFrame childFrame,
                                  IView view, JFrame parent, boolean canCreate) {
    super( document, childFrame, view, parent);
    m_CanCreate = canCreate;
  }
  public boolean canCreate() {
    return this.m_CanCreate;
  }
  public void setClipboard( IContainer clipboard) {
    m_Clipboard = clipboard;
  }
  public IContainer getClipboard() {
    return m_Clipboard;
  }
}
