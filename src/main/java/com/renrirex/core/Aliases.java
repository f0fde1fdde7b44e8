package com.renrirex.core;

import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;

import java.io.Serializable;

/**
 * Classe collectant un ensemble d'alias
 * 
 */

public class Aliases implements Serializable {

	private Repository m_Aliases = new Repository();
	
	/**
	 * Ajoute un alias a un alias existant (cree automatiquement un
	 * alias s'il n'existe pas
	 * 
	 * @param name
	 * @param alias
	 */
	public void addAlias(final Object name, final Object alias) {
		// Used only for a new name. For an existing name it is replaced by the stored entry, and
		// insert puts that same entry back under its key.
		Aliased aliased = new Aliased();
		
		if (m_Aliases.hasKey(name)) {
			aliased = (Aliased)m_Aliases.getItem(name);
		}
		else {
			aliased.setName(name);
		}
		
		aliased.addAlias(alias);
		
		m_Aliases.insert(name, aliased);
	}
	
	/**
	 * supprime un alias
	 * 
	 * @param alias
	 */
	public void removeAlias(final Object alias) {
		// The owning name is found by scanning every entry for a matching alias.
		Object name = getName(alias);
		
		Aliased aliased = (Aliased)m_Aliases.getItem(name);

		aliased.removeAlias(alias);
		
		m_Aliases.insert(name, aliased);
	}
	
	/**
	 * supprime un name
	 * 
	 * @param name
	 */
	public void removeName(final Object name) {
		m_Aliases.erase(name);
	}
	
	/**
	 * enquete pour savoir si un name existe
	 * 
	 * @param name
	 * @return
	 */
	public boolean hasName(final Object name) {
		return m_Aliases.hasKey(name);
	}
	
	/**
	 * enquete pour savoir si un alias existe
	 * 
	 * @param alias
	 * @return
	 */
	public boolean hasAlias(final Object alias) {
		IIterator pIter = getAllAliased(), pIterAlias = null;
		
		boolean result = false;
		
		// Both loops test result, so the scan stops at the first match.
		for (pIter.start(); !result && !pIter.exhausted(); pIter.next()) {
			for (pIterAlias = ((Aliased)pIter.getItem()).getAllAliases(), pIterAlias.start(); 
					!result && !pIterAlias.exhausted();
					pIterAlias.next()) {
				// Stored aliases and the argument are cast to Aliased and Named, so a match means
				// equal names, not the same object.
				result = ((Aliased)pIterAlias.getItem()).isEqual((Named)alias);
			}
		}
		
		return result;
	}
	
	/**
	 * retourne le name qui est alias de 'alias'
	 * 
	 * @param alias
	 * @return
	 */
	public Object getName(final Object alias) {
		// When no alias matches, a fresh Object is returned, never null.
		Object result = new Object();
		
		IIterator pIter = getAllAliased(), pIterAlias = null;
		
		boolean found = false;
		
		for (pIter.start(); !found && !pIter.exhausted(); pIter.next()) {
			for (pIterAlias = ((Aliased)pIter.getItem()).getAllAliases(), pIterAlias.start();
					!found && !pIterAlias.exhausted();
					pIterAlias.next()) {
				found = ((Aliased)pIterAlias.getItem()).isEqual((Named)alias);
				if (found) {
					// The name is read inside the inner loop because the outer loop still calls
					// pIter.next() once before its condition ends it.
					result = ((Aliased)pIter.getItem()).getName();
					found = true;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * retourne tous les alias du name
	 * 
	 * @param name
	 * @return
	 */
	public IIterator getAlias(final Object name) {
		return ((Aliased)m_Aliases.getItem(name)).getAllAliases();
	}
	
	public IIterator getAllAliased() {
		return m_Aliases.getItems();
	}
}
