/*
 * Holds the connectors of one connection in insertion order without duplicates. merge pulls every
 * connector of another connection into this list and repoints each one to this connection.
 */
package com.renrirex.gui.graphic.diagram.connector;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Représente une connexion par défaut.
 */
public class DefaultConnection implements Connection {
	public void addConnector(Connector c) {
		// The contains check lets merge re-add a connector already present, keeping a single
		// entry.
		if(!m_List.contains(c)) {
			m_List.add(c);
		}
	}

	public Connector getBoundedConnector() {
		Connector result = null;
		
		// Scans in insertion order and returns the first bounded connector, or null if there is
		// none.
		for(Connector c: m_List) {
			if(c.isBounded()) {
				result = c;
				break;
			}
		}
		return result;
	}
	
	/**
	 * @see java.lang.Iterable#iterator()
	 */
	public Iterator<Connector> iterator() {
		return m_List.iterator();
	}
	
	/**
	 * @see com.renrirex.gui.graphic.diagram.connector.Connection#merge(com.renrirex.gui.graphic.diagram.connector.Connection)
	 */
	public void merge(Connection c) {
		// rebascule tous les connecteurs pour pointer vers le courant
		for(Connector t: c) {
			addConnector(t);
			// Each connector is repointed after being added, so its getConnection returns this
			// connection.
			t.setConnection(this);
		}
	}

	public void removeConnector(Connector c) {
		m_List.remove(c);
	}

	public int size() {
		return m_List.size();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("[");
		for(Connector c: m_List) {
			b.append(c);
			b.append(" ");
		}
		b.append("]");
		return b.toString();
	}
	
	private ArrayList<Connector> m_List = new ArrayList<Connector>();
}
