package com.renrirex.framework.gui;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.FrameContent;
import com.renrirex.framework.FramesManager;
import com.renrirex.framework.View;
import com.renrirex.framework.ViewsManager;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.framework.commands.FrameActions;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Gère les fonctionalités d'une frame de l'application.
 */
public class JApplicationFrame extends JFrame implements Frame {

	/**
	 * Serialization version of this frame class; changing it makes previously serialized frames
	 * incompatible.
	 */
	private static final long serialVersionUID = 1306294308417858110L;
	
	private static final Logger LOGGER = Logger.getLogger(JApplicationFrame.class);

	//////////////////////////
	// PUBLICS
	//////////////////////////
	
	// ViewManager
	
	/**
	 * @see com.renrirex.framework.Frame#activeView(com.renrirex.framework.View)
	 */
	public void activeView(View view) {
		getViewsManager().activeView(view);
	}

	/**
	 * @see com.renrirex.framework.Frame#dispose()
	 */
	public void dispose() {
	    // After this, m_ViewsManager is null. getActiveView and getActiveDocument return null from
	    // then on, and getActiveDocument also logs a warning.
	    I18n.getInstance().getListeners().remove(this);
	    getSwingBuilder().dispose();
	    m_ViewsManager = null;
		getActions().dispose();
        super.dispose();
	}

	/**
	 * @return le groupe de commandes de la frame
	 */
	public CommandsGroup getActions() {
		if (m_Actions == null) {
			m_Actions = new FrameActions(this);
		}
		return m_Actions;
	}
	
	/**
	 * @see com.renrirex.framework.Frame#getActiveDocument()
	 */
	public Document getActiveDocument() {
		Document result;
		ViewsManager vm = getViewsManager();
		if (vm != null) {
			result = vm.getActiveDocument();
		} else {
			result = null;
			LOGGER.warn("le viewmanager est déjà détruit");
		}
		return result;
	}

	/** 
	 * @return la vue active
	 * @see com.renrirex.framework.Frame#getActiveView()
	 */
	public View<?> getActiveView() {
	    View<?> result = null;
	    if (getViewsManager() != null) {
	        result = getViewsManager().getActiveView();
	    }
		return result;
	}
	
	/** 
	 * @return l'application principale
	 * @see com.renrirex.framework.Frame#getApplication()
	 */
	public Application getApplication() {
		FramesManager fm = getFramesManager();
        Application result;
		// Null before setFramesManager and after removeFramesManager.
		if (fm != null) {
		    result = fm.getApplication();
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * @return le contenu de la frame.
	 */
	public FrameContent getFrameContent() {
		if (m_FrameContent == null) {
			// Created on first use by reflection from the "contentClass" registry key, using a
			// constructor that takes a Frame. Reflection failures are rethrown unchecked.
			String frameContentClass = getRegistry().getKey("contentClass").stringValue();
			try {
				m_FrameContent = (FrameContent) Application.java.createObject(
						frameContentClass,
						new Class[] {Frame.class},
						new Object[] {this});
			} catch (ReflectionException ex) {
				throw new RuntimeException(ex);
			}
		}
		return m_FrameContent;
	}

	/**
	 * @return le GestionnaireDeFenetre de la frame.
	 */
	public FramesManager getFramesManager() {
	    return m_FramesManager;
	}

	/**
	 * @return la configuration de la frame.
	 */
	public RegistryEntry getRegistry() {
	    return m_Registry;
	}

	/**
	 * @return l'ensemble des vues de la frame.
	 */
	public Iterable<View<Document>> getViews() {
		return getViewsManager();
	}

	/**
	 * @return le nombre de vues de la frame.
	 */
	public int getViewsCount() {
		return getViewsManager().getViewsCount();
	}

	/**
	 * @return le ViewsManager de la frame.
	 */
	public ViewsManager getViewsManager() {
		return m_ViewsManager;
	}

	/**
	 * @return this
	 */
	public Window getWindow() {
		return this;
	}

	/**
	 * Teste la présence de la view dans la frame. Un pb apparait si on 
	 * s'amuse à passer les vues d'une frame à une autre lors d'un
	 * drag and drop.
	 * @param view la vue 
	 * @return vrai si trouvée, faux sinon
	 */
	public boolean hasView(View<?> view) {
		return getViewsManager().hasView(view);
	}

	/**
     * @see com.renrirex.framework.Frame#newDoNothing(java.lang.String)
     */
	public Command newDoNothing(String name) {
	    return getActions().newDoNothing(name);
	}

	/**
	 * Evénement : la fenêtre a été fermée. Dans ce cas nous n'avons pas de 
	 * document et donc le documentManager ne sera jamais averti. Nous devons
	 * donc tout nettoyer... Il se peut que la vue soit détruite plus tard 
	 * mais après. Donc vue->openFrameListener->VueManager->contenu
	 */
	public void onClosed() {
		// By this point the "closeAllViews" command run from onClosing must have removed every
		// view.
		assert (getViewsCount() == 0) : "Frame.onClosed : getViewsCount()"
			+ " devrait valoir 0 et non " + getViewsCount();
		dispose();
	}

	/**
	 * Les vues n'ont plus de documents, on les ferme une par une.
	 * @param doc le document
	 */
	public void onCloseDocument(Document doc) {
	    // Views are collected first and closed afterwards. Closing one removes it from the list
	    // that getViews iterates, so closing inside the first loop would change the list under its
	    // iterator.
	    ArrayList<View<?>> views2Close = new ArrayList<View<?>>();
	    for (View<?> view : getViews()) {
	        if (view.getDocument() == doc) {
	            views2Close.add(view);
	        }
	    }
	    for (View<?> view : views2Close) {
	        onCloseView(view);
	    }
	}
	
	/**
	 * La vue va être supprimée donc on ferme tout ce qui lui est attaché.
	 * @param view la vue à supprimée
	 */
	public void onCloseView(View view) {
		assert (SwingUtilities.windowForComponent((Component)view) != null);
		assert (this == SwingUtilities.windowForComponent((Component)view));
		assert (((JComponent)getViewsManager()).isAncestorOf((Component)view));
		assert (this.isAncestorOf((Component)getViewsManager()));
		assert (this.isAncestorOf((Component)view));
		// Undoes the two listener registrations made in onNewView. The views manager removes its
		// own listener in closeView.
		view.getDocument().removePropertyChangeListener(this);
        view.getDocument().removePropertyChangeListener(view);
		getViewsManager().closeView(view);
	}

	/**
	 * Evénement : la fenêtre va être fermée. Dans ce cas nous n'avons pas de 
	 * document et donc le documentManager ne sera jamais averti. Nous devons
	 * donc tout nettoyer... Il se peut que la vue soit détruite plus tard 
	 * mais avant. Donc FrameListener->Frame->vue->VueManager->contenu 
	 * @throws CancelException 
	 */
	public void onClosing() throws CancelException {
	    run("closeAllViews");
	}

	/**
	 * @see com.renrirex.framework.Frame#onCreate()
	 */
	public void onCreate() {
        // Order matters. Toolbars can only be added once the toolbar container exists. The views
        // manager is built after the builder, and its constructor calls back into getFrameContent,
        // which reads the registry. updateTitle and updateItems run last so they see the finished
        // frame.
        I18n.getInstance().getListeners().remove(this);
        I18n.getInstance().getListeners().add(this);
        buildActions();
        buildSwingBuilder();
        buildToolBarContainer();
        buildViewManager();
        updateTitle();
        updateItems();
	}
	
	/**
	 * @see com.renrirex.framework.Frame#onLocaleChanged(java.util.Locale)
	 */
    public void onLocaleChanged(Locale locale) {
        updateTitle();
        ViewsManager viewsManager = getViewsManager();
        if (viewsManager != null) {
            viewsManager.onLocaleChanged(locale);
        }
    }

    /**
     * Il faut executer la commande "newView".
     * @param doc le nouveau document
     * @throws CancelException 
     */
	public void onNewDocument(Document doc) throws CancelException {
	    // The "newView" command comes from the document's own registry, not from the frame's.
	    // onOpenDocument goes through the same path.
	    Command.run(doc.getRegistry(), "newView",
                new Class[] {Application.class, String.class, Document.class},
                getApplication(), "newView", doc);
	}
	/**
	 * Ajoute une vue à l'ensemble des vues de la frame.
	 */
	public void onNewView(View view) {
		// The view must be added before activeView, because selecting a component that is not a
		// tab of the manager fails.
		getViewsManager().addView(view);
        view.getDocument().addPropertyChangeListener(this);
        view.getDocument().addPropertyChangeListener(view);
        activeView(view);
        assert (this.isAncestorOf((Component)getViewsManager()));
        assert (this.isAncestorOf((Component)view));
	}

	/**
	 * Il faut executer la commande "newView"
	 * @throws CancelException 
	 */
	public void onOpenDocument(Document doc) throws CancelException {
		onNewDocument(doc);
	}

	/**
	 * Si le contenu ou l'etat active de la vue influe sur l'etat des commandes
	 * ou du titre on met a jour ces données. Si le titre change, cela peut 
	 * venir de framework du fait de la modification de l'état modifié.
	 * Le titre affiché dépends de l'état modifié du document...
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Three kinds of source are handled. A change to the application "name", a change of
		// "activeView" in the views manager, and any change on the active view's document. Events
		// from documents of inactive views are ignored here. Only "modified" also refreshes the
		// commands.
		if (evt.getSource() == getApplication()) {
			if (evt.getPropertyName().equals("name")) {
				updateTitle();
			}
		} else if (evt.getSource() == getViewsManager()) {
			if (evt.getPropertyName().equals("activeView")) {
				getFramesManager().updateCommands();
				updateTitle();
			}
		} else {
		    View v = getActiveView();
		    if ((v != null) && (v.getDocument() == evt.getSource())) {
		        if (evt.getPropertyName().equals("modified")) {
		            getFramesManager().updateCommands();
		        }
		        updateTitle();
		    }
		}
	}

	/**
	 * Supprime la liaison entre la frame et son GestionnaireDeFenetre.
	 */
	public void removeFramesManager() {
		m_FramesManager = null;
	}

	/** 
	 * @param cmd la commande à exécuter
	 * @throws CancelException 
	 * @see com.renrirex.framework.Frame#run(java.lang.String)
	 */
	public void run(String cmd) throws CancelException {
        // Looks up cmd under the "commands" registry entry and passes (application, command name,
        // this frame) with the matching signature.
        Command.run(getRegistry().getEntry("commands"), 
        		cmd, 
        		new Class[] {Application.class, String.class, Frame.class}, 
        		getApplication(), 
        		cmd, 
        		this);
	}

	/** 
	 * Definit le GestionnaireDeFenetre de la frame.
	 */
	public void setFramesManager(FramesManager framesManager) {
		m_FramesManager = framesManager;
		// Each call runs onCreate again, which adds another toolbar container to the content pane
		// and rebuilds the actions, builder and views manager. The registry must already be set,
		// because every build step reads it.
		onCreate();
	}

	/**
	 * Definit la configuration de la frame.
	 */
	public void setRegistry(RegistryEntry reg) {
		m_Registry = reg;
	}

	/**
	 * Met à jour les menus et la Barre d'outils du menu.
	 */
	public void updateItems() {
		updateMenuBar();
		updateToolbars();
	}

	//////////////////////////
	// PROTEGES
	//////////////////////////
    
    /**
     * Ajoute une barre d'outils. 
     */
    protected void addToolbar(JToolBar bar) {
		getToolBarContainer().addToolbar(bar);
    }
 	
    /**
     * Construit les actions de la frame à partir de l'entrée "commands" du registre.
	 */
	protected void buildActions() {
		getActions().buildActions(this, getRegistry().getEntry("commands"));
	}
 	
    /**
     * @see com.renrirex.framework.Frame#onCreate()
     */
	protected void buildSwingBuilder() {
		m_SwingBuilder = newSwingBuilder();
		m_SwingBuilder.setFrame(this);
	}
	
    /**
     * @see com.renrirex.framework.Frame#onCreate()
     */
	protected void buildToolBarContainer() {
		m_ToolBarContainer = newToolBarContainer();
        getContentPane().add(m_ToolBarContainer.getComponent(), BorderLayout.PAGE_START);
	}
	
	/**
	 * @return le SwingBuilder
	 */
	protected SwingBuilder getSwingBuilder() {
		return m_SwingBuilder;
	}
	
	protected ToolBarContainer getToolBarContainer() {
	    return m_ToolBarContainer;
	}
	
	/** 
	 * Redefinit la methode pour traiter les WindowEvent ce qui invoque
	 * le WindowListener associé.
	 */
	protected void processWindowEvent(WindowEvent e) {
		// WINDOW_CLOSING is not passed to super, so the JFrame default close operation and window
		// listeners never see it. Closing goes only through the "closeFrame" command. If that
		// command throws CancelException, the window stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		    try {
                run("closeFrame");
            } catch (CancelException e1) {
            }
		} else {
		    super.processWindowEvent(e);
		}
	}

    /**
     * Met à jour les menus de la JApplicationFrame et les affiche.
     */
    protected void updateMenuBar() {
		JMenuBar bar = getSwingBuilder().getMenuBar(getActiveDocument());
		setJMenuBar(bar);
	}

	/**
	 * Met à jour le titre de la JApplicationFrame.
	 */
	protected void updateTitle() {
	    Application app = getApplication();
	    if (app != null) {
	        // The title is the translated application name, followed by " - " and the view title
	        // if a view is active. For example, "Appli" with view title "doc1 *" gives "Appli -
	        // doc1 *". The title is not changed while no application is reachable.
	        StringBuffer buffer = new StringBuffer();
	        buffer.append(I18n.getString(app.getName()));
	        View<?> view = getActiveView();
	        if (view != null) {
	            String result = view.getTitle();
	            buffer.append(" - ");
	            buffer.append(result);
	        }
	        setTitle(buffer.toString());
	    }
	}

	/**
	 * Mets a jour la liste des barres d'outils.
	 */
	protected void updateToolbars() {
	    Iterable<JToolBar> bars = getSwingBuilder().getToolbars(getActiveDocument());
        // Bars are only added here; none are removed.
        for (JToolBar bar : bars) {
            addToolbar(bar);
        }
	}

    //////////////////////////
    // PRIVES
    //////////////////////////
    
    private void buildViewManager() {
        RegistryEntry reg = getRegistry();
        // The class named by "viewsmanager/class" needs a constructor taking a Frame.
        String newViewsManagerString = reg.get("viewsmanager/class").stringValue();
        try {
            ViewsManager newViewsManager = (ViewsManager) Application.java.createObject(
                        newViewsManagerString, Frame.class, this);
            setViewsManager(newViewsManager);
        } catch (ReflectionException ex) {
            throw new RuntimeException(ex);
        }
    }

    private SwingBuilder newSwingBuilder() {
		// The registry value may already be a builder instance; otherwise its string form is used
		// as a class name.
		Object value = getRegistry().get("swingbuilder/class").getValue();
		SwingBuilder result;
		if (value instanceof SwingBuilder) {
			result = (SwingBuilder) value;
		} else {
		    try {
                result = (SwingBuilder) Application.java.createObject(value.toString());
            } catch (ReflectionException ex) {
              throw new RuntimeException(ex);
            }
		}
		return result;
	}
    
	private ToolBarContainer newToolBarContainer() {
        Object value = getRegistry().get("toolbarcontainer/class").getValue();
        ToolBarContainer result;
        if (value instanceof ToolBarContainer) {
            result = (ToolBarContainer) value;
        } else {
            // With no value configured, a DefaultToolBarContainer is used.
            if (value != null) {
                try {
                    result = (ToolBarContainer) Application.java.createObject(value.toString());
                } catch (ReflectionException ex) {
                    throw new RuntimeException(ex);
                }
            } else {
                result = new DefaultToolBarContainer();
            }
        }
        return result;
    }

    private void setViewsManager(ViewsManager viewsManager) {
        // Setting the same manager again does nothing, so listeners are not registered twice. The
        // old manager is detached before the new one is attached.
        if (m_ViewsManager != viewsManager) {
            if (m_ViewsManager != null) {
                m_ViewsManager.removePropertyChangeListener(this);
                m_ViewsManager.removeFrame();
            }
            m_ViewsManager = viewsManager;
            if (m_ViewsManager != null) {
                m_ViewsManager.addPropertyChangeListener(this);
                m_ViewsManager.setFrame(this);
            }
        }
    }

	//////////////////////////
	// ATTRIBUTS PRIVES
	//////////////////////////

	private CommandsGroup m_Actions;

	private FrameContent m_FrameContent;

	private FramesManager m_FramesManager;

	private RegistryEntry m_Registry;

	private SwingBuilder m_SwingBuilder;

	private ToolBarContainer m_ToolBarContainer;

	private ViewsManager m_ViewsManager;

}
