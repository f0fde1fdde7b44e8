package com.renrirex.gui.graphic.diagram.connector;

import java.util.Iterator;

/**
 * Classe encapsulant une liste de connexions.
 */
public class IterConnection implements Iterable<Connector>
{
	//private dataMembers
	private Connector m_Connector;
	private Connection m_Connection;

	//constructors...
	/**
	 * Construction de l'objet.
	 */
	public IterConnection(Connector connector, Connection connection)
	{
		m_Connector = connector;
		m_Connection = connection;
	}

	//methods
	//public methods
	/**
	 * Iterateur sur liste des connecteurs.
	 */
	public Iterator<Connector> iterator()
	{
		// With a null connection the caller still gets a non-null, empty iterator, so for-each
		// loops need no null check.
		Iterator<Connector> result = null;
		if (m_Connection != null)
		{
			result = new ConnectorFilter(m_Connector, m_Connection.iterator());
		}
		else
		{
			// iterateur non nul
			result = new Iterator<Connector>()
			{
				public boolean hasNext()
				{
					return false;
				}
				public Connector next()
				{
					return null;
				}
				public void remove()
				{
				}
			};
		}
		return result;
	}
	
	public String toString()
	{
		String result = null;
		if (m_Connection == null)
		{
			result = "pas de connexion";
		}
		else
		{
			// Delegates to the connection when one exists.
			result = m_Connection.toString();
		}
		return result;
	}
}
