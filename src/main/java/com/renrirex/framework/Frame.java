package com.renrirex.framework;

import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.framework.registry.Registered;
import com.renrirex.i18n.I18nListener;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;

/**
 * A window of the application. It receives document events from FramesManager, listens to property
 * changes and follows locale changes.
 */
public interface Frame extends DocumentsManagerListener,
		Registered,	PropertyChangeListener, I18nListener {
	/**
	 * Active cette vue. Le frame prend le focus.
	 * @param view
	 */
	void activeView(View view);

	/**
	 * Ajoute l'écouteur sur les événements système de cette fenêtre.
	 * @param wl
	 */
	void addWindowListener(WindowListener wl);
	
	void dispose();
	
	CommandsGroup getActions();
	
	/**
	 * @return la vue active.
	 */
	View getActiveView();
	
	Application getApplication();

	/**
	 * Retourne le panneau de contenu de la fenêtre.
	 * @return le panneau de contenu de la fenêtre.
	 */
	Container getContentPane();
	
	FrameContent getFrameContent();
	
	Point getLocation();
	
	Dimension getSize();
	
	/**
	 * Retourne l'ensemble des vues de cette fenêtre.
	 * @return l'ensemble des vues de cette fenêtre.
	 */
	Iterable<View<Document>> getViews();
	
	ViewsManager getViewsManager();
	
	Window getWindow();
	
	/**
	 * FramesManager.onCloseFrame calls this after onClosing. A CancelException stops the close
	 * before the frame is removed from the manager.
	 */
	void onClosed() throws CancelException;
	
	/**
     * Demande de fermeture de la vue.
     * Lors de la fermeture d'une vue s'il s'agit de la dernière vue
     * du document le document est fermé.<br>
     * La fermeture de la vue ne déclenche pas l'enregistrement du document.
     * @param view vue à fermer.
     */
	void onCloseView(View view);
	
	/**
	 * This is the first step of FramesManager.onCloseFrame. A CancelException here leaves the
	 * frame open and still managed.
	 */
	void onClosing() throws CancelException;
	
	void removeFramesManager();

	/**
	 * Supprime l'écouteur sur les événements système de cette fenêtre.
	 * @param wl
	 */
	void removeWindowListener(WindowListener wl);

	/**
	 * Exécute la commande donnée.
	 * @param command la commande à exécuter.
	 * @throws CancelException si la commande est annulée par l'utilisateur.
	 */
	void run(String command) throws CancelException;
	
	/**
	 * FramesManager.add calls this. FramesManager.remove and dispose call removeFramesManager to
	 * undo the link.
	 */
	void setFramesManager(FramesManager framesManager);
	
	/**
	 * Positionne l'image d'icône de la fenêtre.
	 * @param image l'image de l'icône.
	 */
	void setIconImage(final Image image);

	void setLocation(int x, int y);

	void setSize(Dimension size);
	
	/**
	 * Rend la fenêtre visible ou invisible.
	 * @param b <code>true</code> si cette
     *          la fenêtre doit être visible, <code>false</code> sinon.
	 */
	void setVisible(boolean b);

	/**
	 * Effectue une requête de l'utilisateur pour amener la fenêtre
     * au premier plan.
	 */
	void toFront();

	void setTitle(String title);

}
