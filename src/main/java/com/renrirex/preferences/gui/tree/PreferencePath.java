package com.renrirex.preferences.gui.tree;

import java.util.List;

/**
 * Reference par rapport a un objet preferences
 * <br/><br/>
 * Le chemin d'acces commence par 'preferences', qui est le repertoire racine des preferences de l'application
 * <ol>
 *  <li>La racine sera 'preferences'</li>
 * 	<li>Le premier niveau sera 'preferences/PathObjet'</li>
 * 	<li>Le second niveau sera 'preferences/PathObjet/Package'</li>
 * </ol>
 *
 */
public interface PreferencePath extends Iterable<String> {

	/**
	 * Appends one segment to this path in place.
	 */
	public void addChildren(String string);

	/**
	 * @return a clone of this object
	 */
	public PreferencePath clonePath();

	/**
	 * Number of separator-delimited segments.
	 */
	public int getDepth();

	/**
	 * Test si le currentPath est une sous racine d'un autre path
	 * @param roots liste des autres path
	 * @return true si this est une sous racine de l'un des roots, false sinon.
	 */
	public boolean isSubRoot(List<PreferencePath> roots);

	/**
	 * Varargs form of isSubRoot(List). The result is true only when this path is strictly deeper
	 * than one of the roots.
	 */
	public boolean isSubRoot(PreferencePath ...roots);
}
