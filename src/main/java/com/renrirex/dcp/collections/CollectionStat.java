package com.renrirex.dcp.collections;

/**
 * Interface retournant la taille résident de la collection
 */
public interface CollectionStat
{
	/**
	 * Récupère la capacité et la taille de la collection
	 * @param result stocke les résultats de la collection
	 */
	void stat(CollectionStatResults result);
}
