package com.renrirex.ihm.attributs;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.attributs.panels.ChoiceAttributsPanel;
import com.renrirex.ihm.attributs.panels.SingleAttributPanel;
import com.renrirex.ihm.event.ModificationEvent;
import com.renrirex.ihm.event.ModificationListener;

/**
 * Les sélecteurs d'attributs pour les panels de réglages selon les attributs.
 * Ce sont des "petits" assistants (wizard) qui permettent de préciser en "début de compte"
 * quels parties/objets/... sont concernés par les réglages qui seront saisis ensuite.
 */
public	abstract class AttributSelector implements IIJLObject, ModificationListener {
	
	/**
	 * Constructeur
	 */
	public AttributSelector() {
		m_Attribut = null;
		m_ListIdent = new Array();
		m_CAP = null;
	}
	
	public void		setPredicat(SingleAttributPanel Attrib) {
		m_Attribut = Attrib;
	}
	
	public SingleAttributPanel		getPredicat() {
		return m_Attribut;
	}
	
	public void			setIdentList(IIterator List) {
		// Appends rather than replaces, so successive calls add to the identifiers already held.
		m_ListIdent.appends(List);
	}
	
	public IIterator	getIdentList() {
		return m_ListIdent.getItems();
	}
	
	/**
	 * Initialise le panel associé
	 * @param CAP Panel
	 */
	public void		setPanel(ChoiceAttributsPanel CAP) {
		m_CAP = CAP;
	}
	
	/**
	 * Recherche le panel associé
	 * @return Panel
	 */
	public ChoiceAttributsPanel		getPanel() {
		return m_CAP;
	}
	
	/**
	 * Met à jour le panel associé
	 */
	public abstract void			updatePanel();

	
//
// Evènement
//
	
	public void	onModification(ModificationEvent evt) {
		// The subclass refreshes the panel content first, then the panel is rebuilt from it.
		// setPanel must have been called before the first event, or m_CAP is null and this throws.
		updatePanel();
		m_CAP.rebuild();
	}
	
	private ChoiceAttributsPanel	m_CAP;
	private SingleAttributPanel		m_Attribut;
	private	Array					m_ListIdent;

}
