package com.renrirex.ihm.ex.commands.event;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Cette classe implémente un auditeur d'évènement particulier : il
 * permet de changer l'aspect d'un bouton lorsque l'utilisateur
 * déplace la souris sur sa surface. Les bordures du bouton ne sont
 * affichées que lorsque la souris le survole.<br>
 * Cette classe n'implémente que deux méthodes d'auditeur, qui
 * déterminent si la souris entre sur le bouton ou en sort.<br>
 * Il fonctionne aussi bien avec un bouton,
 * une case à cocher ou tout autre objet héritant de la classe
 * <code>javax.swing.AbstractButton</code>.
 */

public class ButtonLookMouseListener extends MouseAdapter
{
	/**
	 * Création d'un nouvel objet de ce genre. L'instance devra être passée à
	 * un objet pour fonctionner.
	 */
	public ButtonLookMouseListener ()
	{
		// Does nothing
	}

	/**
	 * Instancie un nouvel objet de ce genre. L'instance de cette classe va
	 * être automatiquement associé à l'objet passé en paramètre.
	 * @param button le <code>JAbstractButton</code> qui va recevoir cet auditeur.
	 */
	public ButtonLookMouseListener (AbstractButton button)
	{
		// Stores the button only. The caller must still pass this listener to addMouseListener on
		// that button.
		this ();
		setButton (button);
	}

	/**
	 * Méthode exécutée lorsque la souris entre dans l'environnement graphique
	 * de l'objet graphique.
	 * @param e l'évènement sélectionné grâce à la souris.
	 */
	public void mouseEntered (MouseEvent e)
	{
		// Needs a button set beforehand. With the no-argument constructor and no setButton call,
		// getButton returns null and this throws NullPointerException.
		getButton ().setBorderPainted (true);
	}

	/**
	 * Méthode exécutée lorsque la souris sort de l'environnement graphique
	 * de l'objet graphique.
	 * @param e l'évènement sélectionné grâce à la souris.
	 */
	public void mouseExited (MouseEvent e)
	{
		// The border stays as the button had it until the mouse first leaves.
		getButton ().setBorderPainted (false);
	}

	/**
	 * Cette méthode renvoie l'instance de l'objet graphique associée à
	 * cet auditeur.
	 * @return l'objet graphique possédant cet auditeur.
	 */
	public AbstractButton getButton ()
	{
		return (m_Button);
	}

	/**
	 * Cette méthode affecte l'instance de l'objet graphique associée à
	 * la classe. Cette méthode est appelée automatiquement
	 * par le constructeur prenant un bouton en paramètre. Il est
	 * donc possible d'utilisé cet auditeur avec un objet graphique différent.
	 * @param button le <code>JAbstractButton</code> qui va recevoir cet auditeur.
	 */
	public void setButton (AbstractButton button)
	{
		// Only the reference changes. This does not register or unregister the listener on any
		// button.
		m_Button = button;
	}

	private AbstractButton m_Button = null;
}
