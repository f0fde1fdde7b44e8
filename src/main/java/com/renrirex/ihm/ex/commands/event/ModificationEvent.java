package com.renrirex.ihm.ex.commands.event;

import com.renrirex.ihm.ex.commands.components.iComponent;

import java.util.EventObject;

/**
 * Cette classe définit un évènement qui est déclenché lors d'une
 * modification d'un composant.
 */

public class ModificationEvent extends EventObject
{
	/**
	 * Construit un évènement de modification.
	 * @param source la source de cet évènement.
	 */
	public ModificationEvent (iComponent source)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super (source);
	}
	
}
