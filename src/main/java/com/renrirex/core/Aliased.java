package com.renrirex.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

/**
 * classe aliased fournissant l'acces a une liste d'alias
 * 
 */

public class Aliased extends Named {

	private Array m_Aliases = new Array();
	
	/**
	 * ajoute un alias
	 * 
	 * @param alias
	 */
	public void addAlias(final Object alias) {
		// Unlike removeAlias, this makes no presence check first.
		m_Aliases.append(alias);
	}
	
	/**
	 * supprime un alias
	 * 
	 * @param alias
	 */
	public void removeAlias(final Object alias) {
		// Removing an alias that is absent leaves the list unchanged.
		if (hasAlias(alias)) {
			m_Aliases.removeItem(alias);
		}
	}
	
	/**
	 * introspection sur les alias
	 * 
	 * @param alias
	 * @return
	 */
	public boolean hasAlias(final Object alias) {
		return m_Aliases.hasItem(alias);
	}
	
	public IIterator getAllAliases() {
		return m_Aliases.getItems();
	}
}
