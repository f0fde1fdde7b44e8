package com.renrirex.framework.gui;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.ViewsManager;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gestionnaire de vues affichant chaque vue dans un onglet.
 */
public class JTabbedPaneViewsManager extends JTabbedPane2 
    implements ViewsManager, PropertyChangeListener, ChangeListener {
    
    /**
     * Constructeur d'un gestionnaire d'onglets.
     * @param frame la Frame qui contient cette JTabbedPaneViewsManager
     */
    public JTabbedPaneViewsManager(Frame frame) {
        super();
		// The frame's content lays out this pane before the listeners are attached. This reads the
		// frame's registry, so the frame must already have one.
		frame.getFrameContent().initializeContent(this);
        // Listens to itself, but propertyChange handles only Document sources, so its own
        // "activeView" events are ignored here.
        addPropertyChangeListener(this);
        addChangeListener(this);
    }
    
    /**
     * @return Le Document actif (Document associée à la View active, 
     * JPanelView ajoutée à la vue active).
     * @see com.renrirex.framework.ViewsManager#getActiveDocument()
     */
    public Document getActiveDocument() {
        Document result;
        View activeView = getActiveView();
        if (activeView == null) {
            result = null;
        } else {
            result = activeView.getDocument();
        }
        return result;
    }
    
    /**
     * @return La vue active (Vue associée à l'onglet sélectionné).
     * @see com.renrirex.framework.ViewsManager#getActiveView()
     */
    public View getActiveView() {
        return m_ActiveView;
    }

    /**
     * @see com.renrirex.framework.ViewsManager#getComponent()
     */
    public Component getComponent() {
        return this;
    }

    /**
     * Ajoute une nouvelle vue dans l'ensemble de vues.
     * @param v la vue à ajouter.
     * @see com.renrirex.framework.ViewsManager#addView(com.renrirex.framework.View)
     */
    public void addView(View v) {
        if (FmkLogger.out.isDebugEnabled()) {
            FmkLogger.out.debug("JTabbedPaneViewManager(" + 
                    Integer.toHexString(hashCode()) + 
                    ").addView(" + Integer.toHexString(v.hashCode()) + ")");
        }
        m_Views.add(v);
        Document doc = v.getDocument();
        // Per view, the document receives this listener in addition to the frame's and the view's
        // own.
        doc.addPropertyChangeListener(this);
        addTab(v.getShortTitle(), (Component) v);
    }

    /**
     * Ferme la vue.
     * @param v la vue à fermée.
     * @see com.renrirex.framework.ViewsManager#closeView(com.renrirex.framework.View)
     */
    public void closeView(View v) {
        assert (m_Views.contains(v));
        Document doc = v.getDocument();
        doc.removePropertyChangeListener(this);
        removeTabAt(m_Views.indexOf(v));
        if (FmkLogger.out.isDebugEnabled()) {
            FmkLogger.out.debug("JTabbedPaneViewManager(" + 
                    Integer.toHexString(hashCode()) + ").closeView(" + 
                    Integer.toHexString(v.hashCode()) + ")");
        }
        m_Views.remove(v);        
        // Removing the tab can already fire stateChanged while the list still holds the view.
        // Calling this again after the list is updated makes the active view follow the final
        // selection.
        updateActiveView();
    }

    /**
     * Met en surbrillance la vue précisée dans l'ensemble de vues.
     * Condition: La vue précisée est contenue dans l'ensemble de vues.
     * @param view la vue à activer.
     * @see com.renrirex.framework.ViewsManager#activeView(com.renrirex.framework.View)
     * @pre hasView(view)
     */
    public void activeView(View view) {
        // The view must already be a tab in this pane.
        setSelectedComponent((Component) view);
    }
    
    /**
     * @param v La vue qui doit être vérifiée.
     * @return true si le gestionnaire de vues contient la vue précisée, 
     * sinon false.
     * @see com.renrirex.framework.ViewsManager#hasView(com.renrirex.framework.View)
     */
    public boolean hasView(View v) {
        return m_Views.contains(v);
    }
    
    /**
     * @return Le nombre de vues contenues dans le gestionnaire de vues.
     * @see com.renrirex.framework.ViewsManager#getViewsCount()
     */
    public int getViewsCount() {
        return m_Views.size();
    }
    
    /**
     * Lance la commande "closeView" responsable de la fermeture de la vue.
     * @param tabNumber La position de l'onglet fermé dans le gestionnaire 
     * d'onglets.
     * @throws CancelException 
     * @see com.renrirex.framework.gui.JTabbedPane2#onCloseTabPane(int)
     */
    public void onCloseTabPane(int tabNumber) throws CancelException {
        // The command is taken from the document's registry and receives (application, view).
        View v = m_Views.get(tabNumber);
        Command.run(v.getDocument().getRegistry(), "closeView", new Class[]{Application.class, View.class}, 
        													getFrame().getApplication(), v);
    }
    
    /**
     * Compare le changement de titre avec la liste de vue et met 
     * à jour le changement individuel dans la liste d'onglets.
     * @param evt les propriétés incluant une référence au Document 
     * (Document associée à la vue active) et des 
     * informations sur le changement de titre.
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {        
        if (evt.getSource() instanceof Document) {
            int i = 0;
            for (View v : m_Views) {
                if (v.getDocument() == evt.getSource()) {
                    // Every tab showing the changed document is retitled, so a document shown in
                    // several tabs updates all of them.
                    setTitleAt(i, v.getShortTitle());
                }
                i++;
            }            
        }
    }
    
    /**
     * Met à jour la vue active lorsque l'onglet sélectionné change.
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent evt) {
        updateActiveView();
    }
    
    private void updateActiveView() {
        int selectedIndex = getSelectedIndex();
        // The index is -1 when no tab is selected, for example after the last one closes; the
        // active view then becomes null.
        if (selectedIndex < 0) {
            removeActiveView();
        } else {
            setActiveView((View) getComponentAt(selectedIndex));
        }
    }
    
    private void setActiveView(View view) {
        // "activeView" is fired only on a real change; the frame refreshes its commands and title
        // from it.
        if (m_ActiveView != view) {
            View oldActiveView = m_ActiveView;
            m_ActiveView = view;
            super.firePropertyChange("activeView", oldActiveView, m_ActiveView);
        }
    }
    
    private void removeActiveView() {
        setActiveView(null);
    }

    /**
     * @see com.renrirex.framework.gui.JTabbedPane2#addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
    }
    
    /**
     * @see com.renrirex.framework.gui.JTabbedPane2#removePropertyChangeListener(java.beans.PropertyChangeListener)
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
    }
    
    /**
     * @see com.renrirex.framework.ViewsManager#setFrame(com.renrirex.framework.Frame)
     */
    public void setFrame(Frame frame) {
        m_Frame = frame;
    }
    
    /**
     * @see com.renrirex.framework.ViewsManager#removeFrame()
     */
    public void removeFrame() {
        m_Frame = null;
    }

    /** 
     * @return la frame
     * @see com.renrirex.framework.ViewsManager#getFrame()
     */
    public Frame getFrame() {
        return m_Frame;
    }

    /**
     * @see com.renrirex.framework.ViewsManager#onLocaleChanged(java.util.Locale)
     */
    public void onLocaleChanged(Locale locale) {
        for (View v : m_Views) {
            v.onLocaleChanged(locale);
        }
    }

    /**
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<View<Document>> iterator() {
        return m_Views.iterator();
    }

    /**
     * Holds the views in tab order: index i in this list is tab i. addView appends both, and
     * closeView removes both. onCloseTabPane and propertyChange rely on this match.
     */
    private ArrayList<View<Document>> m_Views = new ArrayList<View<Document>>();
    private View m_ActiveView;
    private Frame m_Frame;
}
