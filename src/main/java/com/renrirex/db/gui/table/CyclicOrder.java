package com.renrirex.db.gui.table;

/**
 * Decrit comment la Table doit etre triée quand on clique sur la
 * JDBTable.
 * 
 * Si c'est la premiere fois : croissant
 * 
 * Si c'etait croissant     : decroissant
 * Si c'etait decroissant   : croissant
 * Si c'etait aucun tri     : croissant
 * 
 * Quand le nombre max de trie est atteint, efface la derniere valeur.
 */
public interface CyclicOrder {

	/**
	 * Applies the next sort order for the given column of the table, following the cycle described
	 * above.
	 */
	public void order(JDBTable table,int column);
}
