package com.renrirex.framework.gui;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.i18n.util.I18nUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Cette classe mémorise un document en plus de l'aspect JComponent.
 */
public class JPanelView<T_DOCUMENT extends Document> 
	extends JPanel 
	implements View<T_DOCUMENT>, HierarchyListener {

	private static final Logger s_Logger = Logger.getLogger(JPanelView.class);
    
    public static <T_DOCUMENT extends Document> void fireDocumentChanged(
    		Container cont, 
    		T_DOCUMENT doc) {
        
    	// Walks every descendant, including the children of nested views. Each View found is
    	// notified and then searched in turn.
    	int count = cont.getComponentCount();
        for (int i = 0; i < count; i++) {
        	Component c = cont.getComponent(i);
            if (c instanceof View) {
            	View<T_DOCUMENT> v = (View<T_DOCUMENT>) c;
            	v.documentChanged(doc);
            }
            if (c instanceof Container) {
                fireDocumentChanged((Container) c, doc);
            }
        }
    }
    
    public static <T_DOCUMENT extends Document> void firePropertyChange(
    		Container cont,
    		PropertyChangeEvent evt) {
        
    	int count = cont.getComponentCount();
        for (int i = 0; i < count; i++) {
        	Component c = cont.getComponent(i);
            if (c instanceof View) {
            	View<T_DOCUMENT> v = (View<T_DOCUMENT>) c;
            	v.propertyChange(evt);
            }
            if ((c instanceof Container)
            		&& !((c instanceof JPanelView) && ((JPanelView<?>) c).isMainView())) {
                firePropertyChange((Container) c, evt);
            }
        }
    }

	public JPanelView() {
		super();
		addHierarchyListener(this);
	}

	/**
	 * Fonction lancee lors du changement de document.
	 * 
	 * @param doc le nouveau document
	 */
	public void documentChanged(T_DOCUMENT doc) {
	}

	/**
	 * True si on doit faire suivre l'événement localeChanged.
	 * @return true si on doit faire suivre l'événement localeChanged.
	 */
	public boolean forwardLocaleChanged() {
		// Main views always forward locale changes; sub-views forward only when the flag is set.
		return m_ForwardLocaleChanged || isMainView();
	}

	/**
	 * @return le composant lie (lui meme)
	 */
	public Component getComponent() {
		return this;
	}

	/**
	 * @return le document relie à la vue. Spécial : si le document n'est pas
	 * défini dans cette vue, on regard dans la vue parente. Ceci permet de 
	 * définir un arbre de vues et de vues sous vues.
	 */
	public T_DOCUMENT getDocument() {
	    // A view with no document of its own uses the one from its nearest ancestor View. The
	    // result is null if there is none.
	    T_DOCUMENT result = m_Document;
	    if (result == null) {
	        View<T_DOCUMENT> parentView = getParentView();
	        if (parentView != null) {
	            result = parentView.getDocument();
	        }
	    }
        return result;
    }

    /**
     * @return la frame de la vue.
     * @see com.renrirex.framework.View#getFrame()
     */
    public Frame getFrame() {
        Frame result = null;
        Window wnd = SwingUtilities.windowForComponent(this);
        // Outside a Frame window, for example before the view is added, the application's active
        // frame is used instead.
        if (wnd != null && wnd instanceof Frame) {
            result = (Frame) wnd;
        } else {
            if ((s_Logger.isDebugEnabled()) && (!Application.getMainApplication().isApplet())) {
                s_Logger.debug("la frame de la vue n'est pas connue, on renvoi la frame active");
            }
            result = Application.getMainApplication().getActiveFrame();
        }
        return result;
    }
    
    /**
     * @return la vue parent si elle existe ou null sinon.
     */
    public View<T_DOCUMENT> getParentView() {
        View<T_DOCUMENT> result = null;
        Component parent = getParent();
        // Non-view containers are skipped; the walk stops at the first View ancestor.
        while ((result == null) && (parent != null)) {
            if (parent instanceof View) {
                result = (View<T_DOCUMENT>) parent;
            } else {
                parent = parent.getParent();
            }
        }
        return result;
    }

	/**
	 * @see com.renrirex.framework.View#getShortTitle()
	 */
	public String getShortTitle() {
		Document doc = getDocument();
		String docTitle = doc.getShortTitle();	 
		return getFormattedTitle(doc, docTitle);
	}

	/**
	 * @see com.renrirex.framework.View#getTitle()
	 */
	public String getTitle() {
		Document doc = getDocument();
		String docTitle = doc.getTitle();		
		return getFormattedTitle(doc, docTitle);
	}

	/**
	 * @return false faux si la vue n'a pas de document, elle se comporte alors
	 * comme une vue secondaire d'un composant, vrai sinon.
	 */
	public boolean hasDocument() {
	    return ((m_Document == null) ? false : true);
	}

	/**
	 * Gere les changements de la vue, memorisee dans swingbuilder pour 
	 * mettre a jour les menus, barres d'outils, ...
	 * Peut être superfétatoire car les barres d'outils et menus ne peuvent 
	 * changer que sur un changement d'onglet etc ou on peut changer le 
	 * document de la vue. Notre méthode hasDocument semble être tout 
	 * aussi performante que le champ m_HierarchyShowing.
	 * @param e 
	 */
	public void hierarchyChanged(HierarchyEvent e) {
		// Uses equality, not a bit test, so this fires only when PARENT_CHANGED is the only flag
		// in the event.
		if ((e.getChanged() == this) && (e.getChangeFlags() == HierarchyEvent.PARENT_CHANGED)) {
			onParentChanged();
		}
	}
	
	/**
	 * @return vrai si la vue est la vue principale donc faux si c'est une sous vue.
	 */
	public boolean isMainView() {
		// A view counts as main only if it holds a document itself; an inherited one does not
		// count.
		return hasDocument();
	}
	
	/**
	 * Nous somme dans un système bizare ou tous les composants ne doivent 
	 * pas changer leur état tout seul afin que les composant soient préparé
	 * pour javabean. La méthode setText devrait donc être appelé.
	 * Si le composant ne reagit pas au événements textChanged ou localChanged
	 * je dois faire un test sur la valeur de la bordure ou tous les
	 * éléments seront réinitailisés...
	 * @see com.renrirex.i18n.util.I18nUtilities
	 * @param locale le nouveau locale
	 * @see com.renrirex.framework.View#onLocaleChanged(java.util.Locale)
	 */
	public void onLocaleChanged(Locale locale) {
	    if (forwardLocaleChanged()) {
            I18nUtilities.fireComponentLocaleChanged(this, locale);
        }
        // The layout is revalidated and repainted only when the border text actually changed.
        if (I18nUtilities.changeBorderLocale(this) ) {
            validateTree();
            repaint();
        }	
	}

	/**
	 * Methode envoyee lorsque de pere du composant est utilise. On utilise
	 * cette methode plutot que HierachyShowing car assez souvent les parents
	 * ne sont pas changees et donc l'evenement HierarchieShow ne serait
	 * pas envoye alors que hasDocument permettrait de detecter que le 
	 * composant est affiche.
	 */
	public void onParentChanged() {
	}
	
	/**
	 * @param evt l'evenement de changement
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only a view holding its own document rebroadcasts to its descendants; sub-views do not.
		if (isMainView()) {
			firePropertyChange(this, evt);
		}
	}

	/**
	 * Repositionne le document de la vue.
	 * @param doc le document.
	 */
	public void setDocument(T_DOCUMENT doc) {
		// Setting the same document again does nothing. Otherwise the view is notified first, then
		// its descendants.
		if (m_Document != doc) {
			m_Document = doc;
			documentChanged(doc);
			fireDocumentChanged(this, doc);
		}
	}

	/**
	 * Definit le forwardLocaleChanged
	 * @param flc Le forwardLocaleChanged a definir
	 */
	public void setForwardLocaleChanged(boolean flc) {
		m_ForwardLocaleChanged = flc;
	}

	/**
	 * Formate le titre du document.
	 * Mise en forme, ajout d'un * si le document est modifié.
	 * @param doc le document pour tester si il est modifié
	 * @param docTitle le titre du document
	 * @return une chaine titre formatée
	 */
	protected String getFormattedTitle(Document doc, String docTitle) {
	    StringBuffer result = new StringBuffer();
        result.append(docTitle);
        // For example, "Rapport" with a modified document gives "Rapport *".
        if (doc.isModified()) {
            result.append(" *");
        }
        return(result.toString());
	}

    //////////////////////////
	// ATTRIBUTS PRIVES
	//////////////////////////

	private boolean m_ForwardLocaleChanged = false;

	private T_DOCUMENT m_Document;

}
