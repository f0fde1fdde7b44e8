package com.renrirex.ihm.attributs;

import com.renrirex.dcp.collections.Repository;
import com.renrirex.maths.domain.IDomain;

/**
 * Contraintes sur un ensemble d'attributs. 
 * Les éditeurs d'attributs se contentent d'ouvrir des sessions d'édition d'une valeur d'attribut.
 * En ajoutant une contrainte, le domaine de valeurs autorisées d'un attribut est restreint
 * et l'éditeur -- sensé en être informé par un evénement - réagit en changeant sont 'apparence
 * graphique' : molette et échelle de visualisation, choix d'éléments de l'énumération, ...
 * Evidemment, il y a validation -- modulo les propriétés du domaine associé à la contrainte --
 * des valeurs saisies.
 * Les attributs sont distingués par leur nom.
 */
public class AttributsConstraints  {

	/**
	 * Constraints are keyed by attribute name, so at most one domain applies per name.
	 */
	public AttributsConstraints() {
		m_Constraints = new Repository();
	}
	
	public void		clear() {
		m_Constraints.clear();
	}
	/**
	 * @param Name Nom de l'attribut
	 * @return true si une contrainte a été fixée sur l'attribut
	 */
	public boolean	hasConstraint(String Name) {
		return	m_Constraints.hasKey(Name);
	}
	
	/**
	 * Ajoute une contrainte si elle n'existe pas déjà
	 * @param Name Nom de l'attribut
	 * @param Domain Contrainte
	 */
	public void		addConstraint(String Name, IDomain Domain) {
		// The first constraint for a name wins, and later calls are ignored. Use replaceConstraint
		// to change it.
		if (!m_Constraints.hasKey(Name)) {
			m_Constraints.insert(Name, Domain);
		}
	}

	/**
	 * Recherche une contrainte sur l'attribut $Name si elle existe
	 * @param Name Nom de l'attribut
	 * @return Contrainte s'il y en a une sinon la valeur $null
	 */
	public IDomain	getConstraint(String Name) {
		// Null means no constraint, so the attribute's own domain applies unchanged.
		IDomain Res = null;
		if (m_Constraints.hasKey(Name)) {
			Res = (IDomain) m_Constraints.getItem(Name);
		}
		return Res;
	}
	
	/**
	 * Remplace une contrainte existante.
	 * Rien n'est fait si aucune contrainte n'existe pour cet attribut
	 * @param Name Nom de l'attribut
	 * @param Domain Contrainte
	 */
	public void		replaceConstraint(String Name, IDomain Domain) {
		// Done as erase then insert under the same name. A name with no constraint stays without
		// one, so this never adds.
		if (m_Constraints.hasKey(Name)) {
			m_Constraints.erase(Name);
			m_Constraints.insert(Name, Domain);
		}
	}
	
	/**
	 * Enlève une contrainte si elle existe.
	 * @param Name Nom de l'attribut
	 */
	public  void	removeConstraint(String Name) {
		if (m_Constraints.hasKey(Name))
			m_Constraints.erase(Name);
	}

	private Repository	m_Constraints;
	
}
