package com.renrirex.schematic.ex.builders;

/** 
 * NameManager est une interface permettant de savoir si un nom existe déjà,
 * afin de garantir l'unicité des noms.
 */
public interface NameManager {

	/**
	 * Returns true when the name is already taken, so that names stay unique.
	 */
	public boolean alreadyExist(String name);
}
