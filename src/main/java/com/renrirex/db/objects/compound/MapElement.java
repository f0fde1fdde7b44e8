package com.renrirex.db.objects.compound;

/**
 * Elt de table.
 */
class MapElement {

	/**
	 * Clef.
	 */
	Object key = null;

	/**
	 * valeur associée à la clef
	 */
	Object value = null;
}
