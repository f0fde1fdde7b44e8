/*
 * Main window of a Swing multi-document application. It keeps a repository of document templates
 * keyed by title, opens each document in its own internal frame on a scrolled desktop, and tracks
 * the active frame to choose menus, toolbars and command managers. create() must run first: it
 * builds the desktop, the template repository and the main command manager, whose commands come
 * back through commandActivated to the onXxx handlers. Opening matches a file against each
 * template's file filters, reuses a document already open on the same file, and records files in a
 * recent-file list. Exit asks every child frame whether it can close, then either ends the JVM or
 * keeps the window open.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.IRepository;
import com.renrirex.dcp.collections.IndexedRepository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.ClassFilter;
import com.renrirex.dcp.operators.ExistingObject;
import com.renrirex.dcp.operators.TypeFilter;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.commands.commands.ShortCutManager;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiFileList;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.UiFileListListener;
import com.renrirex.ihm.ex.commands.event.iCommandListener;
import com.renrirex.ihm.ex.commands.event.iCommandListenerBridge;
import com.renrirex.ihm.ex.exceptions.CannotExitException;
import com.renrirex.ihm.ex.listener.DocListener;
import com.renrirex.ihm.ex.listener.FrameListener;
import com.renrirex.ihm.ex.listener.ViewListener;
import com.renrirex.ihm.ex.operators.ChildFrameDocumentMap;
import com.renrirex.ihm.layers.ToolBarLayout;
import com.renrirex.io.FileList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

public class Mainframe extends JFrame
                       implements IManagerClient, iCommandListenerBridge, UiFileListListener {

   /**
    * Returns a fresh Mainframe on which create() has not been called, so its desktop, templates
    * and manager are still null.
    */
   public IIJLObject makeSame() {
      Mainframe result = new Mainframe();
      return result;
   }

   /**
    * Same as makeSame(); no state of this frame is carried over to the new one.
    */
   public IIJLObject makeDeepSame() { return makeSame(); }

   /**
    * Each default listener is built once per instance and only forwards to the matching onXxx
    * handler, so the menu items from makeFileMenu and the buttons from makeToolBar share them.
    */
   public java.awt.event.ActionListener getDefaultOnNewDocumentListener() { 
      return m_OnNewDocumentListener; 
   }
   public java.awt.event.ActionListener getDefaultOnOpenDocumentListener() { 
      return m_OnOpenDocumentListener; 
   }
   public java.awt.event.ActionListener getDefaultOnSaveDocumentListener() { 
      return m_OnSaveDocumentListener; 
   }
   public java.awt.event.ActionListener getDefaultOnSaveAsDocumentListener() { 
      return m_OnSaveAsDocumentListener; 
   }
   public java.awt.event.ActionListener getDefaultOnCloseDocumentListener() { 
      return m_OnCloseDocumentListener; 
   }
   public java.awt.event.ActionListener getDefaultOnExitApplicationListener() { 
      return m_OnExitApplicationListener; 
   }

   /**
    * Replaced each time updateCommandItems falls back to the main manager's menu bar.
    */
   private JMenuBar m_DefaultMenuBar = null;
   public void setDefaultMenuBar(JMenuBar menuBar) { m_DefaultMenuBar = menuBar; }
   public JMenuBar getDefaultMenuBar() { return m_DefaultMenuBar; }

   private MDIDesktopPane m_Desktop = null;
   public MDIDesktopPane getDesktop() { return m_Desktop; }

   private JScrollPane m_ScrollPane = null;
   /**
    * Document templates keyed by title (see addDocTemplate); null until create() runs, so template
    * methods called before that throw NullPointerException.
    */
   private IRepository m_DocsTemplate = null;

   private Icon m_NewIcon = null;
   private Icon m_OpenIcon = null;
   private Icon m_SaveIcon = null;

   private JToolBar m_DefaultToolBar = null;
   public void setDefaultToolBar(JToolBar ToolBar) { m_DefaultToolBar = ToolBar; }
   public JToolBar getDefaultToolBar() { return m_DefaultToolBar; }
   /**
    * Holds the current toolbars in the NORTH area of the content pane; updateCommandItems empties
    * and refills it.
    */
   private JPanel m_ToolBarsPanel = new JPanel();
   public JPanel getToolBarsPanel() { return m_ToolBarsPanel; }
   public void clearToolBars() {
      getToolBarsPanel().removeAll();
   }
   public void addToolBar(JToolBar toolBar) {
      getToolBarsPanel().add(toolBar);
   }


   public Icon getDefaultNewIcon() { return m_NewIcon; }
   public Icon getDefaultOpenIcon() { return m_OpenIcon; }
   public Icon getDefaultSaveIcon() { return m_SaveIcon; }

   /**
    * Prefers the command manager of the active document's template and falls back to the main
    * manager when there is no active document or that template has none.
    */
   public aUiCommandManager getActiveManager() {
      aUiCommandManager result = null;

      if (hasActiveDocument())
         result = getActiveFrame().getDoc().getDocTemplate().getManager();
      if (result == null)
         result = getManager();

      return result;
   }

   public IDocument getActiveDocument() {
      IDocument result = null;
      if (hasActiveFrame())
         result = getActiveFrame().getDoc();
      return result;
   }
   /**
    * A document counts as active exactly when a child frame is active; the frame's document is not
    * checked for null.
    */
   public boolean hasActiveDocument() {
      return hasActiveFrame();
   }

   /**
    * Needs an active frame; with none, getActiveFrame() is null and this call throws
    * NullPointerException.
    */
   public IView getActiveView() {
      return getActiveFrame().getActiveView();
   }

   /**
    * Set by onActivateChildFrame and cleared by onCloseChildFrame once no internal frame remains
    * on the desktop.
    */
   private IChildFrame m_ActiveFrame = null;
   public IChildFrame getActiveFrame() { return m_ActiveFrame; }
   public boolean hasActiveFrame() { return m_ActiveFrame != null; }
   /**
    * Every child frame made by createDocument, in creation order; onCloseChildFrame removes them.
    */
   private Array m_AllFrames = new Array();
   public Array getChildFrames() { return m_AllFrames; }
   /**
    * Yields the document of each child frame, in child-frame order, through ChildFrameDocumentMap
    * wrapped in ExistingObject.
    */
   public IIterator getDocuments() {
      return new ExistingObject(new ChildFrameDocumentMap(getChildFrames().getItems()));
   }
   protected void setActiveFrame(IChildFrame activeFrame) {
      m_ActiveFrame = activeFrame;
   }

   public java.io.File getCurrentDirectory() {
      return SwingUtilitiesEx.getCurrentDirectory();
   }


   public IRepository getDocsTemplate() { return m_DocsTemplate; }
   public void setDocsTemplate(IRepository docsTemplate) { m_DocsTemplate = docsTemplate; }
   public boolean hasDocsTemplate() { return m_DocsTemplate != null; }
   public IRepository makeDocsTemplate() {
      IRepository result = new IndexedRepository();
      return result;
   }
   /**
    * The cast to IIndexedIterator lets callers such as makeFileFilters read each template's key
    * while iterating.
    */
   public IIndexedIterator getDocs() {
      return (IIndexedIterator) getDocsTemplate().getItems();
   }
   /**
    * Keys the template by its title; requires create() to have built the repository.
    */
   public void addDocTemplate(JMultiDocumentTemplate docTemplate) {
      m_DocsTemplate.insert(docTemplate.getTitle(), docTemplate);
   }

   /**
    * With two or more templates, a modal dialog asks which one to use, and a cancelled dialog
    * yields null. With a single template, that template is taken without asking.
    */
   public JMultiDocumentTemplate chooseDocTemplate() {
      JMultiDocumentTemplate result = null;
      JChooseDocumentTypeDlg dlg = null;

      if (m_DocsTemplate.getCount() > 1) {
         dlg = new JChooseDocumentTypeDlg(m_DocsTemplate.getItems(),
                                              this,
                                              "Choissez une type de fichier à créer",
                                              true);
         dlg.show();
         if (dlg.isOK()) {
            result = (JMultiDocumentTemplate) m_DocsTemplate.getItem(dlg.getSelection());
         }
      }
      else {
         IIterator iter =  m_DocsTemplate.getItems();
         iter.start();
         result = (JMultiDocumentTemplate) iter.getItem();
      }

      return result;
   }

   /**
    * Order matters: the desktop and template repository must exist before createDefault, because
    * updateCommandItems and fillManager run inside it.
    */
   public boolean create() {
      setTitle("MDI Test");

      m_Desktop = makeDesktopPane();
      m_ScrollPane = makeDesktopScollPane(m_Desktop);

      m_DocsTemplate = makeDocsTemplate();

      getContentPane().setLayout(new BorderLayout());
      addCenterPanel(getContentPane(), m_ScrollPane);

      getToolBarsPanel().setLayout(new ToolBarLayout(2, 2));
      getContentPane().add(getToolBarsPanel(), BorderLayout.NORTH);

      // A title-bar close goes through onTryExitApplication, which either exits the JVM or
      // switches the frame to DO_NOTHING_ON_CLOSE so it stays open.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent e) {
            onTryExitApplication();
         }
      });

      createDefault();

      return true;
   }

   /**
    * Builds and installs the main command manager, lays out its menu bar and toolbars, then
    * subscribes this frame to its commands. setManager must come before updateCommandItems, which
    * reads getManager().
    */
   public boolean createDefault() {
      aUiCommandManager manager = makeManager();
      manager.createManager();
      setManager(manager);

      updateCommandItems();

      fillManager(getManager());

      return true;
   }

   /**
    * Override point. updateCommandItems, fillManager and updateSavesCmd cast the manager to
    * MainFrameManager, so a replacement must still be one.
    */
   public aUiCommandManager makeManager() {
      return new MainFrameManager(this);
   }

   public void setManager(aUiCommandManager manager) {
      m_Manager = manager;
   }
   public aUiCommandManager getManager() {
      return m_Manager;
   }
   public ShortCutManager getShortCutManager() { return getManager().getShortCutManager(); }

   /**
    * The main manager comes first, then each template's manager in repository order. For example,
    * two templates give a result with three entries.
    */
   public IIterator getManagers() {
      Array result = new Array();

      result.append(m_Manager);
      IIterator iter = m_DocsTemplate.getItems();
      JMultiDocumentTemplate docTempl = null;
      iter.start();
      while (!iter.exhausted()) {
         docTempl = (JMultiDocumentTemplate) iter.getItem();
         result.append(docTempl.getManager());
         iter.next();
       }
       return result.getItems();
   }

   /**
    * A null template (no choice made) yields null and nothing is built. Otherwise the document
    * takes the frame as listener and checks in both frame and view before the frame is created
    * with the document's title at 500 by 350. The frame is then added both to the desktop and to
    * getChildFrames().
    */
   public IDocument createDocument(JMultiDocumentTemplate docTemplate) {
      IDocument result = null;

      if (docTemplate != null) {
         IChildFrame childFrame = docTemplate.makeChildFrame();
         IView view = docTemplate.makeView();
         IDocument doc = docTemplate.makeDocument();

         doc.onCreateDocument();
         doc.addDocumentListener(childFrame);
         doc.checkIn(childFrame);
         doc.checkIn(view);

         result = doc;

         childFrame.setMainframe(this);
         childFrame.create(view, doc.getTitle(), 500, 350);
         m_Desktop.add((JInternalFrame) childFrame);
         getChildFrames().append(childFrame);

         // The view is told it was created last, after its frame holds it and sits on the desktop.
         view.onCreate();
    }

      return result;
   }

   /**
    * Paths are relative to the working directory, and ImageIcon does not throw on a missing file.
    * Call this before makeFileMenu or makeToolBar, which read these icons.
    */
   public boolean LoadDefaultIcons() {
      m_NewIcon = new ImageIcon("icons/nouveau.gif");
      m_OpenIcon = new ImageIcon("icons/ouvrir.gif");
      m_SaveIcon = new ImageIcon("icons/sauvegarder.gif");

      return true;
   }

   /**
    * Each item uses the shared default listener for its action, so the menu calls the same
    * handlers as the toolbar buttons.
    */
   public javax.swing.JMenu makeFileMenu() {
      javax.swing.JMenu result = new javax.swing.JMenu("Fichier");
      JMenuItem current = null;

      current = new JMenuItem("Nouveau", getDefaultNewIcon());
      current.addActionListener(getDefaultOnNewDocumentListener());
      result.add(current);

      current = new JMenuItem("Ouvrir ...", getDefaultOpenIcon());
      current.addActionListener(getDefaultOnOpenDocumentListener());
      result.add(current);

      current = new JMenuItem("Fermer");
      current.addActionListener(getDefaultOnCloseDocumentListener());
      result.add(current);

      result.addSeparator();

      current = new JMenuItem("Sauvegarder", getDefaultSaveIcon());
      current.addActionListener(getDefaultOnSaveDocumentListener());
      result.add(current);

      current = new JMenuItem("Sauvegarder sous ...");
      current.addActionListener(getDefaultOnSaveAsDocumentListener());
      result.add(current);

      result.addSeparator();

      current = new JMenuItem("Quitter");
      current.addActionListener(getDefaultOnExitApplicationListener());
      result.add(current);

      return result;
   }

   public javax.swing.JMenu makeWindowMenu() {
      JMenu result = new WindowMenu(m_Desktop);
      return result;
   }


   /**
    * Only New, Open and Save get buttons; their icons are null if LoadDefaultIcons was not called.
    */
   public javax.swing.JToolBar makeToolBar() {
      javax.swing.JToolBar result = new javax.swing.JToolBar();
      javax.swing.JButton button = null;

      button = new javax.swing.JButton(getDefaultNewIcon());
      button.addActionListener(getDefaultOnNewDocumentListener());
      result.add(button);

      button = new javax.swing.JButton(getDefaultOpenIcon());
      button.addActionListener(getDefaultOnOpenDocumentListener());
      result.add(button);

      button = new javax.swing.JButton(getDefaultSaveIcon());
      button.addActionListener(getDefaultOnSaveDocumentListener());
      result.add(button);

      return result;
   }

   public MDIDesktopPane makeDesktopPane() {
      return new MDIDesktopPane();
   }

   /**
    * The desktop becomes the viewport's view, so the scroll pane scrolls over it.
    */
   public JScrollPane makeDesktopScollPane(MDIDesktopPane desktop) {
      JScrollPane result = new JScrollPane();
      result.getViewport().add(desktop);
      return result;
   }

   public void addCenterPanel(java.awt.Container content,
                              JComponent cPanel) {
      content.add(cPanel, BorderLayout.CENTER);
   }

   /**
    * With null options, JOptionPane shows the standard buttons of the given option type. It
    * returns the chosen option constant, or CLOSED_OPTION if the dialog is dismissed.
    */
   public int messageBox(String msg, String title, int type) {
      return javax.swing.JOptionPane.showOptionDialog(this,
                                                      msg,
                                                      title,
                                                      type,
                                                      javax.swing.JOptionPane.QUESTION_MESSAGE,
                                                      null,
                                                      null,
                                                      null);
   }

   /**
    * Returns null when no template was chosen. Otherwise the new document gets onNewDocument only
    * after its frame exists.
    */
   public IDocument onNewDocument() { 
      IDocument result = null;
      JMultiDocumentTemplate docTemplate = chooseDocTemplate();
      
      result = createDocument(docTemplate);
      if (result != null)
         result.onNewDocument();

      return result;
   }

   public void onOpenDocument() {
      onOpenDocument(null);
   }

   /**
    * Stores each template's filter array in rep under that template's own repository key and
    * returns the total filter count; templates without filters are skipped. For example, templates
    * with 2 and 1 filters give a count of 3.
    */
   protected int makeFileFilters(IndexedRepository rep) {
      int count = 0;
      IIndexedIterator iter = getDocs();
      FileFilter[] filters = null;

      iter.start();
      while (!iter.exhausted()) {
         filters = ((JMultiDocumentTemplate) iter.getItem()).getFileFilters();
         if (filters != null) {
            rep.insert(iter.getIndex(), filters);
            count += filters.length;
         }
         iter.next();
      }
      return count;
   }

   /**
    * Flattens all template filters, leaving out defaultFilter because it is passed to the chooser
    * separately, then maps the chosen file back to a template.
    */
   public void onOpenDocument(FileFilter defaultFilter) {
      File result = null;

      IndexedRepository rep = new IndexedRepository();
      int count = makeFileFilters(rep);

      FileFilter[] filters = null;
      FileFilter[] current = null;
      int i=0, j=0;
      // The array is sized for the full count, and j advances only for kept filters.
      filters = new FileFilter[count];
      IIndexedIterator iter = (IIndexedIterator) rep.getItems();
      iter.start();
      while (!iter.exhausted()) {
         current = (FileFilter[]) iter.getItem();
         count = current.length;
         for (i=0; i<count; i++)
            if (current[i] != defaultFilter) {
               filters[j] = current[i];
               j++;
            }
         iter.next();
      }

      result = chooseFileToOpen(this,
                                getCurrentDirectory(),
                                filters,
                                false,
                                null,
                                defaultFilter);

		boolean openable = isOpenable(result);
		if (openable) {
			JMultiDocumentTemplate docTempl = null;

			// Reuses the rep iterator: the first template in repository order with a filter
			// accepting the file wins. Its key in rep is the same as its key in getDocsTemplate().
			iter.start();
			while((docTempl == null) && !iter.exhausted())
			{
				current = (FileFilter[]) iter.getItem();
				count = current.length;
				for (i=0; (docTempl == null) && (i<count); i++)
					if (current[i].accept(result))
						docTempl = (JMultiDocumentTemplate) getDocsTemplate().getItem(iter.getIndex());
				iter.next();
			}
			// A file that no filter accepts is ignored without a message.
			if (docTempl != null)
				openDocument(docTempl, result);
		}
	}
	
	/**
	 * Same template lookup as onOpenDocument, but for a file supplied by the caller, with no
	 * dialog.
	 */
	public void onOpenFile(File file) {
		boolean openable = isOpenable(file);
		if (openable) {
			IndexedRepository rep = new IndexedRepository();
			int count = makeFileFilters(rep);
			FileFilter[] current = null;
			int i=0, j=0;
			FileFilter[] filters = new FileFilter[count];
			IIndexedIterator iter = (IIndexedIterator) rep.getItems();
			JMultiDocumentTemplate docTempl = null;

			iter.start();
			while((docTempl == null) && !iter.exhausted())
			{
				current = (FileFilter[]) iter.getItem();
				count = current.length;
				for (i=0; (docTempl == null) && (i<count); i++)
					if (current[i].accept(file))
						docTempl = (JMultiDocumentTemplate) getDocsTemplate().getItem(iter.getIndex());
				iter.next();
			}
			if (docTempl != null)
				openDocument(docTempl, file);
		}
   }
	
	/**
	 * The file is pushed onto the recent list whether or not it was already open.
	 */
	protected void openDocument(JMultiDocumentTemplate docTempl, File f) {
		IDocument doc = getDocument(f);
		getRecentFileList().pushOnTop(f);
		if (doc == null) {
			createDocument(docTempl);
			// Relies on the new frame having become active through onActivateChildFrame during
			// createDocument; otherwise getActiveDocument() is not the new document.
			getActiveDocument().setFile(f);
			// If loading fails, the frame just created is closed again.
			if (!getActiveDocument().onOpenDocument())
				onCloseDocument();
		}
		else {
			// Already open: its internal frame is brought to the front instead of loading a second
			// copy.
			JInternalFrame frame = getInternalFrame(doc);
			if (frame != null) {
				childFrameToFront(frame);
			}
      }
    }

   public void childFrameToFront(JInternalFrame frame) {
      SwingUtilitiesEx.internalFrameToFront(frame);
   }

   protected File chooseFileToOpen(Component parent,
                                   File root,
                                   FileFilter[] filter,
                                   boolean allFileEnable,
                                   String title,
                                   FileFilter defaultFilter)
   {
      File result = null;

      result = SwingUtilitiesEx.chooseFileToOpen(parent,
                                                 root,
                                                 filter,
                                                 allFileEnable,
                                                 title,
                                                 defaultFilter);
      return result;
   }

   /**
    * Pushes the file onto the recent list only if the save left the document with a file, then
    * refreshes Save and Save All enablement.
    */
   public void onSaveDocument() {
      if (hasActiveDocument()) {
         IDocument doc = getActiveDocument();

         doc.onSaveDocument();
         if (doc.hasFile())
            getRecentFileList().pushOnTop(doc.getFile());
         updateSavesCmd();
      }
   }


   /**
    * Closing goes through the internal frame's default close action, so the close handling
    * installed on that frame decides the outcome.
    */
   public void onCloseDocument() {
      if (hasActiveFrame()) {
         ((JInternalFrame) getActiveFrame()).doDefaultCloseAction();
      }
   }

   public void onSaveAsDocument() {
      if (hasActiveDocument()) {
         IDocument doc = getActiveDocument();

         doc.onSaveAsDocument();
         if (doc.hasFile())
            getRecentFileList().pushOnTop(doc.getFile());
      }
   }

   /**
    * Calls onSaveDocument on every open document, modified or not, then refreshes Save All.
    */
   public void onSaveAllDocuments() {
      IIterator iter = getDocuments();
      iter.start();
      while (!iter.exhausted()) {
         ((IDocument) iter.getItem()).onSaveDocument();
         iter.next();
      }

      updateSavesCmd();
    }

   /**
    * Asks each child frame in turn and stops at the first refusal; frames asked before it have
    * already had onCloseDocument called. The loop walks a copy, so removals from getChildFrames()
    * during closing do not disturb it.
    */
   public void onExitApplication() {
      boolean canExit = true;
      Array buffer = new Array();
      buffer.appends(getChildFrames().getItems());

      IIterator iter = buffer.getItems();

      iter.start();
      while (canExit && !iter.exhausted()) {
         canExit = canClose((IChildFrame) iter.getItem());
         iter.next();
      }
      if (canExit) {
         doDefaultExitOperation();
      }
      else {
         // Signals the refusal to onTryExitApplication, which catches it.
         throw new CannotExitException();
      }
   }

   /**
    * Ends the JVM with status 0; override this to change shutdown.
    */
   public void doDefaultExitOperation() {
      System.exit(0);
   }

   /**
    * Set from inside windowClosing, DO_NOTHING_ON_CLOSE stops JFrame from applying its default
    * hide for this close request. It stays set afterward.
    */
   public void doDefaultCannotExitApplication(CannotExitException ex) {
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
   }

   public void onTryExitApplication(){
      try {
         onExitApplication();
      }
      catch(CannotExitException ex) {
         doDefaultCannotExitApplication(ex);
      }
   }

   /**
    * Shows the active template's manager, or the main one; commandActivated rebuilds menus and
    * toolbars afterward.
    */
   public void onShowManager() {
      getActiveManager().show();
   }

   /**
    * Records the frame and rebuilds menus and toolbars for its template.
    */
   public void onActivateChildFrame(IChildFrame child) {
      setActiveFrame(child);
      updateCommandItems();
   }
   public void onDeactivateChildFrame(IChildFrame child) {

   }

   /**
    * Save All is enabled as soon as one document reports isModified, and the loop stops there.
    * With no documents it is disabled. Only the given manager's SAVEALL command, if present, is
    * changed.
    */
   public void updateSaveAllCmd(MainFrameManager manager) {
      IIterator iter;
      boolean saveAllEnabled = false;

      iter = getDocuments();
      iter.start();
      while (!iter.exhausted() && !saveAllEnabled) {
         saveAllEnabled = ((IDocument) iter.getItem()).isModified();
         iter.next();
      }
      // qqs, si dessous, le nom de la commande devrait être dans une variable
      UiCommand cmd = manager.getCommand("SAVEALL");
      if (cmd != null)
         cmd.setEnabled(saveAllEnabled);
   }

   /**
    * Rebuilds the visible menu bar and toolbars for the current context. With an active document,
    * its template's menu bar is used if it has one, else a fresh one from the main manager.
    * Toolbars come from the template when it has a manager, else from the main manager. With no
    * document, both come from the main manager.
    */
   public void updateCommandItems() {
      IIterator iterToolBars = null;
      // This cast requires the main manager to be a MainFrameManager (see makeManager).
      MainFrameManager manager = (MainFrameManager)getManager();

      UiFileList flist = (UiFileList)getManager().getCommand("RECENTFILELIST");
      if (flist != null)
         flist.updateEnable();

      updateSavesCmd();
      if (hasActiveDocument()) {
         IDocument doc = getActiveDocument();
         JMultiDocumentTemplate docTemplate = doc.getDocTemplate();

         if(docTemplate.hasMenuBar())
           setJMenuBar(docTemplate.getMenuBar());
         else {
            setDefaultMenuBar(manager.createMenuBar());
            setJMenuBar(getDefaultMenuBar());
         }
         if(docTemplate.hasManager()) {
            iterToolBars = docTemplate.getToolBars();
         }
         else {
            manager.createToolBars();
            iterToolBars = manager.getToolBars();
         }
      }
      else {
         setDefaultMenuBar(manager.createMenuBar());
         setJMenuBar(getDefaultMenuBar());
         manager.createToolBars();
         iterToolBars = manager.getToolBars();
      }
      JToolBar current=null;
      // The panel is emptied before refilling, so toolbars of the previous template do not remain.
      clearToolBars();
      iterToolBars.start();
      while (!iterToolBars.exhausted()) {
         current = (JToolBar) iterToolBars.getItem();
         addToolBar(current);
         iterToolBars.next();
      }

      // Relayout and updateUI make the swapped menu bar and toolbars show at once.
      getToolBarsPanel().doLayout();
      getRootPane().updateUI();
    }

   /**
    * The active manager is cast to MainFrameManager, so a template manager of another type throws
    * ClassCastException here.
    */
   public void updateSavesCmd() {
      updateSaveAllCmd((MainFrameManager)getActiveManager());
      updateSave(getActiveDocument());
   }

   /**
    * Enables SAVE on the document's template manager only, and only if that template has one.
    */
   protected void updateSave(IDocument doc) {
      if (doc != null) {
         MainFrameManager manager = (MainFrameManager) doc.getDocTemplate().getManager();
         if (manager != null) {
            manager.enableCommand("SAVE", doc.isModified());
         }
      }
   }

   /**
    * After the frame is removed, the active frame is cleared only when the desktop holds no
    * JInternalFrame at all, for example when it is empty or holds only other components. Otherwise
    * the active frame is left for the next activation to replace.
    */
   public void onCloseChildFrame(IChildFrame child) {
      getChildFrames().removeItem(child);
      java.awt.Container cont = m_Desktop;
      boolean cleanFrame = (cont.getComponentCount() == 0);

      if (!cleanFrame) {
         int count = cont.getComponentCount();
         cleanFrame = true;
         for (int i=0; cleanFrame && i<count; i++)
            if (cont.getComponent(i) instanceof JInternalFrame)
               cleanFrame = false;
      }

      if (cleanFrame) {
         setActiveFrame(null);
         updateCommandItems();
      }
    }

   public void onClosingChildFrame(IChildFrame child) {

   }

   /**
    * Counts the document's observers that TypeFilter yields for this child. Only a count of
    * exactly 1 prompts to save; with 0, or with 2 or more, no question is asked. The document must
    * then agree through canCloseDocument before onCloseDocument runs.
    */
   public boolean canClose(IChildFrame child) {
      boolean result = true;
      int count=0;
      IDocument document = child.getDoc();
      TypeFilter filter = new TypeFilter(document.getObservers(), child);
      filter.start();
      while (!filter.exhausted()) {
         count++;
         filter.next();
      }

      if (count == 1) {
         result = trySaveDocument(child.getDoc());
      }
      if (result) {
         if (child.getDoc().canCloseDocument())
             child.getDoc().onCloseDocument();
         else
             result = false;
      }

      return result;
    }



   /**
    * Registers this frame on the main manager's commands. NEW, OPEN, CLOSE, SAVE, SAVEAS and EXIT
    * must exist, since their lookups are not null-checked; SAVEALL, RECENTFILELIST and
    * SHOW_MANAGER are optional.
    */
   public void fillManager(aUiCommandManager manager) {
      MainFrameManager mainManager = (MainFrameManager) manager;
      mainManager.getCommand("NEW").addCommandListener(this);
      mainManager.getCommand("OPEN").addCommandListener(this);
      mainManager.getCommand("CLOSE").addCommandListener(this);
      mainManager.getCommand("SAVE").addCommandListener(this);
      mainManager.getCommand("SAVEAS").addCommandListener(this);
      UiCommand cmd = mainManager.getCommand("SAVEALL");
      if (cmd != null)
         cmd.addCommandListener(this);

      UiFileList recentfilecmd = (UiFileList)mainManager.getCommand("RECENTFILELIST");
      if (recentfilecmd != null)
          recentfilecmd.addUiFileListListener(this);

      mainManager.getCommand("EXIT").addCommandListener(this);

      cmd = mainManager.getCommand("SHOW_MANAGER");
      if (cmd != null)
         cmd.addCommandListener(this);
    }

   /**
    * Compares the action command with each name in turn and runs the matching handler.
    * SHOW_MANAGER also rebuilds menus and toolbars afterward.
    */
   public void commandActivated(CommandEvent evt) {
      if (evt.getActionCommand().equals("NEW"))
         onNewDocument();
      if (evt.getActionCommand().equals("OPEN"))
         onOpenDocument();
      if (evt.getActionCommand().equals("CLOSE"))
         onCloseDocument();
      if (evt.getActionCommand().equals("SAVE"))
         onSaveDocument();
      if (evt.getActionCommand().equals("SAVEAS"))
         onSaveAsDocument();
      if (evt.getActionCommand().equals("SAVEALL"))
         onSaveAllDocuments();
      if (evt.getActionCommand().equals("EXIT"))
         onTryExitApplication();
      if (evt.getActionCommand().equals("SHOW_MANAGER"))
      {
         onShowManager();
         updateCommandItems();
      }
   }

   /**
    * Routes a listener's command to the active document, view or frame according to the listener's
    * type; other listener types are ignored. Each route needs an active frame.
    */
   public void commandActivated(iCommandListener source, CommandEvent evt) {
      if (source instanceof DocListener) {
         getActiveDocument().commandActivated(evt);
      }
      else if (source instanceof ViewListener) {
         getActiveView().commandActivated(evt);
      }
      else if (source instanceof FrameListener) {
         getActiveFrame().commandActivated(evt);
      }
   }

   /**
    * Returns the first open document whose file equals the given one, skipping documents without a
    * file. File.equals compares pathnames, so the same file reached by another path is not found.
    */
   public IDocument getDocument(java.io.File file) {
      IIterator iterator = getDocuments();
      IDocument result = null;
      iterator.start();
      IDocument doc = null;

      while (!iterator.exhausted() && (result == null)) {
         doc = (IDocument) iterator.getItem();
         if ((doc.getFile() != null) && doc.getFile().equals(file))
            result = doc;
         iterator.next();
      }

      return result;
   }
   /**
    * Only child frames that are JInternalFrame instances are checked, and documents are compared
    * by identity; returns null if no frame holds the document.
    */
   public JInternalFrame getInternalFrame(IDocument doc) {
      JInternalFrame result = null;
      IChildFrame frame = null;

      IIterator iterator = new ClassFilter(getChildFrames().getItems(),
                                           JInternalFrame.class);
      iterator.start();
      while (!iterator.exhausted() && (result == null)) {
         frame = (IChildFrame) iterator.getItem();
         if (frame.getDoc() == doc)
            result = (JInternalFrame) frame;
         iterator.next();
      }

      return result;
   }

   /**
    * Unmodified documents pass without a prompt. Yes returns the result of saveDocument and Cancel
    * returns false. No, or dismissing the dialog, returns true, so closing goes ahead without
    * saving.
    */
   protected boolean trySaveDocument(IDocument document) {
      boolean result = true;

      if (document.isModified()) {
         int flag = messageBox("Voulez-vous sauvegarder le fichier " + document.getTitle()+" ?",
                               "Confirmation",
                               javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
         switch(flag) {
            case javax.swing.JOptionPane.YES_OPTION :
               result = document.saveDocument();
            break;

            case javax.swing.JOptionPane.CANCEL_OPTION :
               result = false;
            break;
         }
      }

      return result;
   }
   /**
    * True until the first show.
    */
   private boolean m_CenterWindow = true;

   public void setCenterWindow(boolean centerWindow) { m_CenterWindow = centerWindow; }
   public boolean isCenterWindow() { return m_CenterWindow; }

   /**
    * Aligns the window only on the first show, then clears the flag so later shows keep its
    * position.
    */
   public void show() {
      if (isCenterWindow()) {
         SwingUtilitiesEx.alignWindow(this, 0.5, 0.25);
         setCenterWindow(false);
      }
      super.show();
   }

   /**
    * Hook for subclasses. Here any non-null file is accepted, so a null file opens nothing.
    */
   public boolean isOpenable(File file) {
      return file != null;
   }

   /**
    * Recent files; openDocument and the save handlers push files onto the top.
    */
   private FileList m_RecentFile = new FileList();
   public FileList getRecentFileList() { return m_RecentFile; }

   private aUiCommandManager	m_Manager = null;

   private ActionListener m_OnNewDocumentListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onNewDocument();
      }
   };
   private ActionListener m_OnOpenDocumentListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onOpenDocument();
      }
   };
   private ActionListener m_OnCloseDocumentListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onCloseDocument();
      }
   };

   private ActionListener m_OnSaveDocumentListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onSaveDocument();
      }
   };
   private ActionListener m_OnSaveAsDocumentListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onSaveAsDocument();
      }
   };
   private ActionListener m_OnExitApplicationListener = new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
         onTryExitApplication();
      }
   };
}
