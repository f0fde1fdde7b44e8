package com.renrirex.ihm.attributs;

import com.renrirex.core.IIJLObject;

import javax.swing.JPanel;

/**
 * Editeur d'un attribut.
 */
public abstract class AAttributPanel extends JPanel implements IIJLObject {

	/**
	 * Initialise l'attribut lié à l'éditeur.
	 * @param A Attribut testé
	 */
	public void  setAttribut(Attribut A) {
		m_Attribut = A;
	}
	
	/**
	 * Recherche l'attribut lié à l'éditeur.
	 * @return Attribut testé
	 */
	public Attribut getAttribut() {
		return m_Attribut;
	} 

	/**
	 * Reconstruit l'éditeur.
	 */
	public abstract void rebuild();

	public abstract String	getMessage();
	
	public void setEnabled(boolean Enable) {
		// The flag is kept beside the Swing state so that isEnabled reports exactly the last value
		// passed here. It is true until the first call.
		super.setEnabled(Enable);
		m_Enabled = Enable;
	}
	
	public boolean isEnabled() {
		return m_Enabled;
	}
	
	/**
	 * Teste si le contenu de l'éditeur est valide.
	 * @return true si le contenu est valide.
	 */
	public abstract boolean	isContentValid();
	/**
	 * Force la valeur $null dans un éditeur multiple. 
	 */
	public abstract void	noValue();
	/**
	 * Teste si le panel est marqué comme modifié. 
	 */
	public abstract boolean	isModified();
	/**
	 * Repositionne le marquage à faux.
	 */
	public abstract void	unmodified();
	
	/**
	 * Set by Attribut when it takes this editor. It is reset to null when the attribute switches
	 * to another editor.
	 */
	private Attribut m_Attribut = null;
	private boolean	m_Enabled = true;
	
}
