/*
 * Implements a default document for a multi-document Swing frame. It holds the title, the backing
 * file, the modified flag, the disk timestamp, a lazily built UndoManager and a list of
 * IDocumentListener objects. The frame and child frame call the on* handlers, which pass to
 * overridable hooks such as openDocument and saveDocument; in this class those hooks only succeed.
 * File and modified-flag changes are pushed to the listeners. updateAllViews tells the listeners
 * in three ordered passes and then tells the Subject observers. The owning JMultiDocumentTemplate
 * supplies the parent frame, so setDocTemplate must be called before any method that reaches the
 * frame.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.patterns.observers.IObserver;
import com.renrirex.core.patterns.observers.Subject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListenerBridge;
import com.renrirex.ihm.ex.listener.DocListener;
import com.renrirex.io.FileEx;
import com.renrirex.io.FileFilterEx;
import com.renrirex.print.PageFormatEx;
import com.renrirex.print.PrintingOptions;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.undo.UndoManager;

public class JDocument extends Subject implements IDocument {
//valeurs par défaut
  private String m_Title = "Sans titre";
  private File m_File = null;
  private boolean m_IsModified = false;
  private JMultiDocumentTemplate m_DocTemplate = null;
  private UndoManager m_UndoManager = null;
  private Array m_DocumentListeners = new Array();
  /**
   * Disk timestamp recorded by openDocument; update compares the file's current lastModified
   * against it to detect outside changes.
   */
  private long m_LastModified = 0;

  public JDocument() {
    super();
  }

//impression  
  public PrintingOptions makePrintingOptions() {
    return new PrintingOptions(true, true);
  }
  /**
   * Uses the file's absolute path when there is one; a document that was never saved falls back to
   * the default title.
   */
  public String getPrintJobName() {
    String result = "Sans titre";
    if( getFile() != null)
      result = getFile().getAbsolutePath();
    return result;
  }
  public PageFormat makePageFormat() {
    return new PageFormatEx();
  }
//principaux acesseurs  
  public JMultiDocumentTemplate getDocTemplate() {
    return m_DocTemplate;
  }
  public void setDocTemplate(JMultiDocumentTemplate docTemplate ) {
    m_DocTemplate = docTemplate;
  }
//principaux acesseurs    
  public UndoManager makeUndoManager() {
    return new UndoManager();
  }
  /**
   * Throws if a manager is already present, so callers must call removeUndoManager before
   * replacing it.
   */
  public void setUndoManager( UndoManager manager ) {
    if( hasUndoManager() )
      throw new NullPointerException("Il y a déjà un manager, appelez la méthode removeUndoManager");
    m_UndoManager = manager;
  }
  /**
   * Creates the manager on first use through makeUndoManager, which subclasses can override;
   * hasUndoManager checks without creating one.
   */
  public UndoManager getUndoManager() {
    if( !hasUndoManager() )
      m_UndoManager = makeUndoManager();
    return m_UndoManager;
  }
  public boolean hasUndoManager() {
    return m_UndoManager != null;
  }
  public void removeUndoManager() {
    m_UndoManager = null;
  }
//acesseurs
  public String getTitle() {
    return m_Title;
  }
  public void setTitle(String title){
    m_Title = title;
  }
  public File getFile() {
    return m_File;
  }
  public void setFile(File file) {
    // The event is built before the assignment, so listeners get the previous file in it and can
    // read the new one through getFile.
    DocumentEvent event = new DocumentEvent(this, m_File);
    m_File = file;
    fireFileChanged(event);
  }
  public boolean hasFile() {
    return m_File != null;
  }
//Modified
  public void setModified( boolean modified ) {
    DocumentEvent event = new DocumentEvent(this, m_File);
    m_IsModified = modified;
    fireModifiedFlagChanged(event);
  }
  public boolean isModified() {
    return m_IsModified;
  }
  /**
   * A document with no file can always be edited; once a file is set, the result follows
   * File.canWrite, so undo and redo are blocked on read-only files.
   */
  public boolean canModifie() {
    boolean result = !hasFile();
    if( !result )
      result = m_File.canWrite();
    return result;
  }
//Views
  public IIterator getAllViews() {
    Mainframe frame = getMainframe();
    Array result = new Array();
    Array frames = frame.getChildFrames();
    int count = frames.getCount();
    for( int i = 0; i < count;i++) {
      IChildFrame current = (IChildFrame)frames.getItem(i);
      if( current.getDoc() == this)
        result.append( current );
    }
    return result.getItems();
  }
  public IView getActiveView(){
    return getMainframe().getActiveView();
  }
  /**
   * Searches child frames in order and stops at the first frame of this document that has a
   * non-null active view; it returns null if no frame qualifies.
   */
  public IView getSelectedView() {
    IView result = null;
    IIterator itFrames = getMainframe().getChildFrames().getItems();
    itFrames.start();
    while( !itFrames.exhausted() && result == null){
      if( ((IChildFrame)itFrames.getItem()).getDoc() == this )
        result = ((IChildFrame)itFrames.getItem()).getActiveView();
      itFrames.next();
    }
    return result;
  }
//Traitements de messages venant du childFrame ou de la mainframe
  public void onNewDocument(){
    newDocument();
  }
  public boolean onOpenDocument()   {
    return openDocument( getFile() );
  }
  public void onSaveDocument()    {
    if( hasFile() ) {
      if( saveDocument() )
        setModified( false );
    }
    else
      onSaveAsDocument();
  }
  /**
   * Loops until the user picks a file that does not exist, confirms overwriting an existing one,
   * or cancels. For example, choosing an existing file and declining the prompt reopens the
   * chooser, while cancelling leaves resultFile null so nothing is saved.
   */
  public void onSaveAsDocument()  {
    boolean result = false;
    File resultFile = null;
    Mainframe parentFrame = getMainframe();
    while( !result ) {
      File file = getFile();
      if( file == null ) {
        // With no file yet, the chooser is preselected with getDefaultFileName, which returns null
        // here, so no file is preselected unless a subclass overrides it.
        String fName = getDefaultFileName();
        if( fName != null )
          file = new FileEx( fName );
      }
      resultFile = chooseFileToSave( getDocTemplate().getParentFrame(),
                                     parentFrame.getCurrentDirectory(),
                                     getFileFilters(), false, true, file );
      if( resultFile  != null ){
        result = !resultFile.exists() ;
        if( !result )
          result = SwingUtilitiesEx.showConfirmMsg(parentFrame,resultFile.getAbsolutePath() + " existe deja. Voulez vous le remplacer ?");
      }
      else
        result = true;
    }
    // setFile runs before saveDocument so the save hook and the file listeners see the new target;
    // the flag is cleared only when the save reports success.
    if( resultFile != null ) {
      setFile( resultFile );
      if( saveDocument() )
        setModified( false );
    }
  }
  public Mainframe getMainframe() {
    // The template's parent frame must be a Mainframe, otherwise this cast fails.
    Mainframe result = (Mainframe)getDocTemplate().getParentFrame();
    return result;
  }
  /**
   * Returns only a JChildFrame; other IChildFrame implementations among this document's frames are
   * skipped.
   */
  public IChildFrame getChildFrame() {
    IIterator iter = getAllViews();
    JChildFrame result = null;
    iter.start();
    while( result == null && !iter.exhausted() ) {
      if( iter.getItem() instanceof JChildFrame) {
        result = (JChildFrame)iter.getItem();
        if( result.getDoc() != this )
          result = null;
      }
      iter.next();
    }
    return result;
  }
  protected File chooseFileToSave( Component parent, File root,FileFilter[] filter,
                                   boolean allFileEnable, boolean checkExtension,
                                   File selectedFile ) {
    return SwingUtilitiesEx.chooseFileToSave( parent, root,
                                              filter,
                                              allFileEnable, checkExtension,
                                              selectedFile );

  }
  public void onCloseDocument()   {
    closeDocument();
  }
  public void onCreateDocument()  {
    createDocument();
  }
//Methodes par défaut
  public void createDocument(){
    m_Title = getDefaultDocumentName();
    m_File = null;
    m_IsModified = false;
  }
  public void update(){
    if( hasFile() && getFile().lastModified() != getLastModified()){
      updateFromDisc();
    }
  }
  public void updateFromDisc() {
    // Reloading is a close followed by an open of the same file, and that open records the new
    // timestamp.
    boolean result = SwingUtilitiesEx.showConfirmMsg(getDocTemplate().getParentFrame(),"Le fichier " + '\"' + getFile().getAbsolutePath() + '\"' + " a été modifié, voulez vous le recharger depuis le disque ?");
    if( result ) {
      closeDocument();
      openDocument(getFile());
    }
  }
  public String getDefaultDocumentName() {
    return "Nouveau " + getDocTemplate().getTitle();
  }
  public String getDefaultFileName() {
      return null;
  }
  public boolean newDocument()    {
    return true;
  }
  /**
   * Expects a non-null file because its lastModified is read right away; storing the timestamp
   * here is what lets update detect a later change on disk.
   */
  public boolean openDocument( File file ) {
    m_File = file;
    setLastModified(getFile().lastModified());
    return true;
  }
  public boolean saveDocument()   {
    return true;
  }
  public boolean closeDocument() {
    return true;
  }
  public void onUndo(){
      if( canModifie() )
        if( getUndoManager().canUndo() )
          getUndoManager().undo();
  }
  public void onRedo(){
      if( canModifie() )
        if( getUndoManager().canRedo() )
          getUndoManager().redo();
  }
  /**
   * The edit is added to the undo history only after execute returns, so an edit whose execute
   * throws is not recorded.
   */
  public void onDo( IDocumentEdit edit ) {
    edit.setDocument(this);
    edit.execute();
    getUndoManager().addEdit( edit );
  }
  public boolean canUndo() {
    return getUndoManager().canUndo();
  }
  public boolean canRedo() {
    return getUndoManager().canRedo();
  }
  public boolean canCloseDocument() {
    return true;
  }

  public FileFilter[] getFileFilters() {
    // A single filter with the "*" pattern, described with the template's title.
    FileFilterEx[] result = { new FileFilterEx("*", "Fichier pour " + getDocTemplate().getTitle() ) };
    return result;
  }
  /**
   * Returns a fresh, empty document of the base type; JMultiDocumentTemplate uses it as a
   * prototype copy and then sets its template.
   */
  public IIJLObject makeSame() {
    JDocument result = new JDocument();
    return result;
  }
  public IIJLObject makeDeepSame() {
    throw new java.lang.UnsupportedOperationException("La m\u00e9thode makeDeepSame() nest pas encore impl\u00e9ment\u00e9e.");
  }

  public void commandActivated(CommandEvent evt) {
  }

  public void fillManager(aUiCommandManager manager) {
  }
  /**
   * The template's parent frame must implement iCommandListenerBridge for this cast.
   */
  public DocListener makeDocListener() {
    return new DocListener( (iCommandListenerBridge)getDocTemplate().getParentFrame());
  }
  public void addCommand( aUiCommandManager manager, String cmdUI ) {
    manager.getCommand( cmdUI ).addCommandListener( makeDocListener() );
  }
  /**
   * Returning null here means the template builds no command manager, unless a subclass returns
   * one.
   */
  public aUiCommandManager makeManager() {
    return null;
  }
  /**
   * Both observer entry points ignore their argument and refresh with a null event, so every
   * listener is notified.
   */
  public void Notify(){
    updateAllViews();
  }
  public void updateAll(IObserver source) {
    updateAllViews();
  }
  public void addDocumentListener(IDocumentListener listener) {
    getDocumentListeners().append(listener);
  }
  public void updateAllViews(){
    updateAllViews(null);
  }
  /**
   * Each listener gets onBeforeUpdate before any listener gets onUpdate, and then onAfterUpdate,
   * so the order holds across the whole list. The event's emitter is skipped in all three passes.
   * Afterwards the Subject observers are updated, with the emitter passed as the source when it is
   * an IObserver.
   */
  public void updateAllViews(DocumentEvent event){
    IIterator iter = getAllDocumentListeners();
    Object emitter = null;
    Object item = null;
    if( event != null && event.hasEmitter() )
      emitter = event.getEmitter();

    iter.start();
    while( !iter.exhausted() ) {
      item = iter.getItem();
      if( item != emitter)
        ((IDocumentListener)item).onBeforeUpdate(event);
      iter.next();
    }
    iter.start();
    while( !iter.exhausted() ) {
      item = iter.getItem();
      if( item != emitter)
        ((IDocumentListener)item).onUpdate(event);
      iter.next();
    }

    iter.start();
    while( !iter.exhausted() ) {
      item = iter.getItem();
      if( item != emitter)
        ((IDocumentListener)item).onAfterUpdate(event);
      iter.next();
    }
    IObserver source = emitter instanceof IObserver ? (IObserver)emitter : null;
    super.updateAll( source );
  }
  public void fireFileChanged( DocumentEvent event) {
    IIterator iter = getAllDocumentListeners();
    iter.start();
    while( !iter.exhausted() ) {
        ((IDocumentListener)iter.getItem()).onFileChanged(event);
      iter.next();
    }
  }
  public void fireModifiedFlagChanged( DocumentEvent event) {
    IIterator iter = getAllDocumentListeners();
    iter.start();
    while( !iter.exhausted() ) {
      ((IDocumentListener)iter.getItem()).onModifiedFlagChanged(event);
    iter.next();
    }
  }
  public Array getDocumentListeners() {
    return m_DocumentListeners;
  }
  public IIterator getAllDocumentListeners() {
    return getDocumentListeners().getItems();
  }
  public long getLastModified() {
    return m_LastModified;
  }
  public void setLastModified(long LastModified) {
    this.m_LastModified = LastModified;
  }
}
