/*
 * Binds one document prototype, child frame prototype and view prototype to a parent frame and an
 * optional command manager. The constructor points the document back at its template. The manager
 * is built lazily from the document's makeManager. It is then filled in turn by the parent frame,
 * the view, the child frame and the document, and it drives the menu bar and toolbars. makeSame
 * clones the three prototypes into a new template.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.filechooser.FileFilter;

public class JMultiDocumentTemplate extends IJLObject implements IManagerClient {

  private JFrame m_ParentFrame = null;
  private IChildFrame m_ChildFrame = null;
  private IDocument m_Document = null;
  private IView m_View = null;
  private String m_Title = "";
  private JMenuBar m_MenuBar = null;
  private Array m_ToolBars = new Array();
  private aUiCommandManager m_Manager = null;

  public JMultiDocumentTemplate( IDocument document, IChildFrame childFrame,
                                 IView view, JFrame parent) {
    super();
    m_Document = document;
    m_ChildFrame = childFrame;
    m_View = view;
    m_ParentFrame = parent;
    m_Document.setDocTemplate( this );
  }

  public void setTitle( String title ){
    m_Title = title;
  }
  public String getTitle( ) {
    return m_Title;
  }
  public void setParentFrame(JFrame parent) {
    m_ParentFrame = parent;
  }
  public JFrame getParentFrame(){
    return m_ParentFrame;
  }

  public FileFilter[] getFileFilters() {
    return m_Document.getFileFilters();
  }
  public void setMenuBar( JMenuBar menuBar ) {
    m_MenuBar = menuBar;
  }
  /**
   * With a manager, each call builds a new menu bar and stores it over the previous one; otherwise
   * the bar set through setMenuBar is returned.
   */
  public JMenuBar getMenuBar(){
    if( hasManager() )
      setMenuBar( getManager().createMenuBar() );
    return m_MenuBar;
  }
  public boolean hasMenuBar() {
    return m_MenuBar != null || hasManager();
  }
  /**
   * With a manager, its toolbars are created again on each call; otherwise the toolbars stored
   * locally are used.
   */
  public IIterator getToolBars() {
    IIterator result = null;
    if( hasManager() ) {
      getManager().createToolBars();
      result = getManager().getToolBars();
    }
    else
      result = m_ToolBars.getItems();
    return result;
  }
  /**
   * When makeManager returns null, nothing is cached and initialization is tried again on every
   * call.
   */
  public aUiCommandManager getManager() {
    if( m_Manager == null )
      initializeManager();
    return m_Manager;
  }
  /**
   * The shortcut manager is attached before fillManager so that commands added while filling can
   * use it; only a Mainframe parent provides one.
   */
  private void initializeManager() {
    m_Manager = makeManager();
    if( m_Manager != null ) {
      m_Manager.createManager();
      if( m_ParentFrame instanceof Mainframe) {
        Mainframe frame = (Mainframe)m_ParentFrame;
        m_Manager.setShortCutManager( frame.getShortCutManager() );
      }
      fillManager( m_Manager );
    }
  }
  public void setManager( aUiCommandManager manager ) {
    m_Manager = manager;
  }
  /**
   * Calls getManager, so asking the question can trigger manager creation.
   */
  public boolean hasManager() {
    return getManager() != null;
  }
  public void fillManager(aUiCommandManager manager) {
    if( getParentFrame() instanceof IManagerClient ) {
      IManagerClient parent = (IManagerClient)getParentFrame();
      parent.fillManager( manager );
    }
    m_View.fillManager( manager );
    m_ChildFrame.fillManager( manager );
    m_Document.fillManager( manager );
  }
  public aUiCommandManager makeManager() {
    return m_Document.makeManager();
  }

  /**
   * The copy has no parent frame. makeDocument first points the new document at this template, and
   * then the new template's constructor repoints it to the copy.
   */
  public IIJLObject makeSame() {
    JMultiDocumentTemplate result = null;
    result = new JMultiDocumentTemplate(makeDocument(),
                                        makeChildFrame(),
                                        makeView(),
                                        null);

    return result;
  }
  public IIJLObject makeDeepSame() {
    return this.makeSame();
  }
  public IChildFrame makeChildFrame() {
    return (IChildFrame )m_ChildFrame.makeSame();
  }
  public IDocument makeDocument() {
    IDocument result = (IDocument )m_Document.makeSame();
    result.setDocTemplate(this);
    return result;
  }
  public IView makeView() {
    return (IView)m_View.makeSame();
  }
}
