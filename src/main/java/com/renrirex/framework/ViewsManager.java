package com.renrirex.framework;

import com.renrirex.i18n.I18nListener;

import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * Gestionnaire de vue.<br>
 * Par défaut il y a une vue par document
 * ouvert mais les classes d'applications spécialisées peuvent
 * avoir plusieurs vues par document.
 * <p>Chaque vue gère le croisement :<CODE>vue/document</CODE></p>
 */
public interface ViewsManager extends Iterable<View<Document>>, I18nListener {
    View getActiveView();
    public void addView(View view);
    public Document getActiveDocument();
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);
    
    /**
     * Fermeture de la vue.
     * Lorsqu'une vue est fermée ainsi que son document, tous les listeners
     * sont informés en utilisant {@code.onCloseView(View)} et
     * {@code.onCloseDocument(Document)}.
     * 
     * @param view
     *            vue à fermer.
     */
    public void closeView(View view);
    /**
     * Binds this manager to the frame that displays it; removeFrame drops the link.
     */
    public void setFrame(Frame frame);
    public void removeFrame();
    public Frame getFrame();
    public void activeView(View view);
    /**
     * Lets a caller find which manager of several holds a given view.
     */
    public boolean hasView(View view);
    public int getViewsCount();
    public Component getComponent();
}
