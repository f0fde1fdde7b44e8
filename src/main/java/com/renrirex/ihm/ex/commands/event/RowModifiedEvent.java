package com.renrirex.ihm.ex.commands.event;

import java.awt.Event;

/**
 * Cette classe est un autre type d'évènement plus lié à la gestion
 * d'importantes tables et de la notification d'une modification d'une
 * ligne ou d'une partie de la table.
 */

public class RowModifiedEvent extends Event
{
	/*
	 * Construction d'un nouvel évènement.
	 */
	public RowModifiedEvent (Object target, int id, Object arg, int numRow)
	{
		// The target, id and arg go to the java.awt.Event fields. getTarget returns that public
		// target field.
		super (target, id, arg);
		// Stored without a range check, replacing the -1 default.
		m_Row = numRow;
	}

	/**
	 * Renvoie l'objet affecté par cet évènement.
	 */
	public Object getTarget ()
	{
		return (target);
	}

	/**
	 * Renvoie la position dans laquelle l'objet a été affecté.
	 */
	public int getRow ()
	{
		return (m_Row);
	}

	private int m_Row = -1;
}
