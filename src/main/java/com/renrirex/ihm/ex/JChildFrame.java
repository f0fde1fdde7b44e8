/*
 * Internal frame that hosts the views of a document inside a Mainframe, and acts both as a view
 * and as a document listener. create decorates a view (by default inside a scroll pane), records
 * it, makes this frame its parent and then calls the onCreate hook. Activation, deactivation,
 * closing and closed events are each forwarded to the Mainframe, which also decides whether a user
 * close may go ahead. The title is rebuilt from the document's file, write access and modified
 * flag whenever the document reports a flag or file change.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.CommandEvent;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class JChildFrame extends JInternalFrame
 implements IChildFrame

{
  public JChildFrame ()
  {
    try
    {
      // Any exception from jbInit is only printed, so construction continues, possibly with some
      // listeners missing.
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Always returns true. It does not set the document, so getDoc stays null until setSubject is
   * called, and createTitle depends on it.
   */
  public boolean create (IView view, String title, int xSize, int ySize)
  {
    // Définition de la frame :
    setSize( xSize, ySize );
    setTitle( title );
    setMaximizable( true );
    setIconifiable( true );
    setClosable( true );
    setResizable( true );

    // Construction de la vue :
    JComponent comp = decoreViewBeforeCreation( view );

    // The view is appended to the list, so the first view ever passed to create or addView is the
    // one getActiveView returns.
    m_Childs.append( view );
    view.setParentView( this );

    getContentPane().setLayout( new BorderLayout() );
    // The decorated component, not the bare view, fills the centre of the content pane.
    getContentPane().add( comp, BorderLayout.CENTER );

    // onCreate runs only after the view is recorded and placed, so an override can rely on
    // getActiveView.
    onCreate();

    return true;
  }

  public void onCreate ()

  {
  }

  protected void addView (IView view)
  {
    // Records the view only; it is not decorated, parented or added to the content pane.
    m_Childs.append( view );
  }

  /**
   * Gère le décoration de la vue.<br>
   * <p/>
   * Par défaut, on ajoute la vue dans une scrollpane ;
   *
   * @param view la vue
   * @return comp le composant à placer dans le noeud central de la fenêtre enfant.
   */
  public JComponent decoreViewBeforeCreation (IView view)
  {
    JComponent comp = ( JComponent )view;

    JScrollPane scroll = new JScrollPane();
    // The view must be a JComponent or the cast throws ClassCastException; the scroll pane
    // wrapping it is what gets returned.
    scroll.getViewport().add(( JComponent )view );

    comp = scroll;

    return comp;
  }

  public IIJLObject makeSame ()
  {
    // Returns a fresh empty frame: no views, document, parent or Mainframe are copied, and
    // makeDeepSame gives exactly the same result.
    return new JChildFrame();
  }

  public IIJLObject makeDeepSame ()
  {
    return this.makeSame();
  }

  private void jbInit () throws Exception
  {
    // CLOSING
    this.addInternalFrameListener(
     new InternalFrameAdapter()
     {
       // The closing event fires before the frame closes and goes to onClosing, while the closed
       // event that follows goes to onClose.
       public void internalFrameClosing (InternalFrameEvent e)
       {
         onClosing( e );
       }
     } );

    // CLOSE
    this.addInternalFrameListener(
     new InternalFrameAdapter()
     {
       public void internalFrameClosed (InternalFrameEvent e)
       {
         onClose( e );
       }
     } );

    // Activation and deactivation are routed through a separate adapter class to onActivate and
    // onDeactivate.
    this.addInternalFrameListener( new JChildFrame_this_internalFrameAdapter( this ) );
  }

  public void onActivate (InternalFrameEvent e)
  {
    // Each of the four handlers passes this frame to the Mainframe, so setMainframe must be called
    // before the frame receives any event.
    getMainframe().onActivateChildFrame( this );
  }

  public void onDeactivate (InternalFrameEvent e)
  {
    getMainframe().onDeactivateChildFrame( this );
  }

  public void onClose (InternalFrameEvent e)
  {
    getMainframe().onCloseChildFrame( this );
  }

  public void onClosing (InternalFrameEvent e)
  {
    getMainframe().onClosingChildFrame( this );
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ************************IMPLEMENTATION DE ICHILDFRAME*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  public IView getActiveView ()
  {
    // Always index 0, the first view added, so at least one view must come from create or addView
    // before this is called.
    return ( IView )m_Childs.getItem( 0 );
  }

  public IView getParentView ()
  {
    return m_Parent;
  }

  public Mainframe getMainframe ()
  {
    return m_MainFrame;
  }

  public void setMainframe (Mainframe mainFrame)
  {
    m_MainFrame = mainFrame;
  }

  public IDocument getDoc ()
  {
    return m_Document;
  }

  public void setParentView (IView parent)
  {
    m_Parent = parent;
  }

  public boolean hasParentView ()
  {
    return ( m_Parent != null );
  }

  public void setSubject (ISubject subject)
  {
    // The subject must be an IDocument or the cast fails; it becomes the document that getDoc
    // returns.
    m_Document = ( IDocument )subject;
  }

  public ISubject getSubject ()
  {
    return m_Document;
  }

  public boolean hasSubject ()
  {
    return ( m_Document != null );
  }

  /**
   * The observer callbacks do nothing here; the frame reacts to its document only through the
   * IDocumentListener methods.
   */
  public void update ()
  {

  }

  public void beforeUpdate ()
  {

  }

  public void afterUpdate ()
  {

  }

  public void onModifiedFlagChanged (DocumentEvent evt)
  {
    // Both flag and file changes rebuild the title, and createTitle ignores the event, reading the
    // document's current state instead.
    updateTitle( evt );
  }

  public void onFileChanged (DocumentEvent evt)
  {
    updateTitle( evt );
  }

  public void onBeforeUpdate (DocumentEvent evt)
  {
  }

  public void onUpdate (DocumentEvent evt)
  {
  }

  public void onAfterUpdate (DocumentEvent evt)
  {
  }

  public void updateTitle (DocumentEvent evt)
  {
    setTitle( createTitle( evt ) );
  }

  public String createTitle (DocumentEvent evt)
  {
    // Example: a modified document backed by /data/a.txt with no write access gives "/data/a.txt
    // (Lecture seule) *"; an unmodified document with no file gives just its default name.
    String title = "";
    if( getDoc().hasFile() )
    {
      File file = getDoc().getFile();
      title += file.getAbsolutePath();
      // canWrite is also false when the file does not exist, so a missing file gets the read-only
      // suffix too.
      if( file.canWrite() == false )
        title += " (Lecture seule)";
    }
    else
    {
      title = getDoc().getDefaultDocumentName();
    }

    if( getDoc().isModified() )
      title += " *";

    return title;

  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************SURCHARGE DU COMPORTEMENT NORMAL DE LA FERMETURE DES IHMS*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  public void doDefaultCloseAction ()
  {
    // A user close first asks Mainframe.canClose, and when that returns false the frame stays
    // open.
    if( getMainframe().canClose( this ) )
      super.doDefaultCloseAction();
  }

  public void noConfirmCloseAction ()
  {
    // Skips the canClose check and closes straight away.
    super.doDefaultCloseAction();
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************MISE EN OEUVRE DU SERVICE DE GESTION DES COMMANDES*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  public void commandActivated (CommandEvent evt)
  {
  }

  public void fillManager (aUiCommandManager manager)
  {
  }

  public aUiCommandManager makeManager ()
  {
    // No command manager is provided, so callers receive null.
    return null;
  }

  public void delete ()
  {
    // Drops every reference and discards the view list; afterwards create, addView and
    // getActiveView would hit the null list, so the frame must not be used again.
    m_Document = null;
    m_Parent = null;
    m_Childs.clear();
    m_Childs = null;
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************ATTRIBUTS PRIVES*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  private IDocument m_Document = null;

  private IView m_Parent = null;

  /**
   * Views in insertion order; index 0 is the one treated as active.
   */
  private Array m_Childs = new Array();

  private Mainframe m_MainFrame = null;
}
