/*
 * Stores a preference path as one slash-separated string and derives depth, segment iteration and
 * ancestry tests by splitting it on each call. Equality and hash both rest on that string, so a
 * path built from "preferences/a" equals one built from "preferences", "a".
 */
package com.renrirex.preferences.gui.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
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
public class DefaultPreferencePath implements PreferencePath
{
	public static String getSep() {
		return	"/";
	}

	public DefaultPreferencePath(String path) {
		// Only one trailing separator is removed: "preferences/a/" becomes "preferences/a".
		if(path.endsWith(getSep())) {
			// remove trailing separator
			m_Path = path.substring(0, path.length() - 1);
		} else {
			m_Path = path;
		}
	}

	public DefaultPreferencePath(String... paths) {
		// The array must hold at least one element, which becomes the base; each later element is
		// appended as a child segment.
		this(paths[0]);
		for(int i = 1; i < paths.length; i++) {
			addChildren(paths[i]);
		}
	}

	@Override
	public void addChildren(String string) {
		this.m_Path += getSep() + string;

	}

	@Override
	public PreferencePath clonePath() {
		return new DefaultPreferencePath(this.m_Path);
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof DefaultPreferencePath) {
			return ((DefaultPreferencePath)o).toString().equals(toString());
		}
		return false;
	}

	@Override
	public int getDepth() {
		// String.split drops trailing empty strings, so "preferences/a/b" gives a depth of 3.
		return m_Path.split(getSep()).length;
	}

	@Override
	public int hashCode() {
		return m_Path.hashCode();
	}

	@Override
	public boolean isSubRoot(List<PreferencePath> roots) {
		boolean isSubRoot = false;

		for(PreferencePath path: roots) {
			// A root matches only when it is strictly shallower and each of its segments equals
			// the leading segment here; "preferences/a/b" lies under "preferences/a" but not under
			// itself.
			if(this.getDepth() > path.getDepth()) {
				Iterator<String> thisIter = this.iterator();
				Iterator<String> pathIter = path.iterator();

				boolean trouve = true;

				while(trouve && pathIter.hasNext()) {
					String s1 = pathIter.next();
					String s2 = thisIter.next();
					trouve = s1.equals(s2);
				}
				isSubRoot = trouve;
			}
			if(isSubRoot) {
				break;
			}
		}
		return isSubRoot;
	}

	@Override
	public boolean isSubRoot(PreferencePath... roots) {
		return isSubRoot(Arrays.asList(roots));
	}

	@Override
	public Iterator<String> iterator() {
		ArrayList<String> path = new ArrayList<String>();
		for(String s: m_Path.split(getSep())) {
			path.add(s);
		}
		return path.iterator();
	}

	@Override
	public String toString() {
		return m_Path;
	}

	String m_Path;



}
