package com.renrirex.gui.graphic.diagram.connector;

import java.util.Iterator;

/**
 * Itérateur négatif.
 */
public class ConnectorFilter implements Iterator<Connector> {
	public ConnectorFilter(Connector c, Iterator<Connector> iterator) {
		m_Iterator = iterator;
		m_Connector = c;
		// Fetching the first element here lets hasNext answer before the first call to next.
		findNext();
	}
	
	/**
	 * Cette implémentation encapsule un iterator en utilisant le décorateur. Au moment de l'appel
	 * findNext doit impérativement récupérer le prochain élément non référencé. En d'autres termes
	 * m_Next est toujours l'élément non gardé.
	 */
	private void findNext() {
		// Skips every occurrence of the excluded connector. Null marks the end, so a null from the
		// wrapped iterator ends iteration early, and next past the end returns null.
		boolean loop = true;

		m_Next = null;
		
		while(loop && m_Iterator.hasNext()) {
			m_Next = m_Iterator.next();
			loop = m_Next == m_Connector;
			if(loop) {
				m_Next = null;
			}
		}
	}
	
	/**
	 * @return vrai si il y a un prochain élément.
	 */
	public boolean hasNext() {
		return m_Next != null;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	public Connector next() {
		Connector result = m_Next;
		findNext();
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException("pas géré");
	}

	private Iterator<Connector> m_Iterator;
	private Connector m_Connector;
	private Connector m_Next;
}
