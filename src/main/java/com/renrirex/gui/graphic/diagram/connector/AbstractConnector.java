/*
 * Connects a positioned connector, tied to one 2D element, to at most one shared Connection that
 * groups every connector joined together. connect and disconnect add or remove the connector from
 * that connection and start or stop listening to its element through onConnected and
 * onDisconnected. A second connect merges the two connections instead of replacing one. Peers are
 * reached through getConnections and counted as the connection size minus this connector.
 * firePosition pushes this position to peers recursively. set calls invalidate only on a real
 * move, and invalidate does nothing here so subclasses can react.
 */
package com.renrirex.gui.graphic.diagram.connector;

import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.events.Element2DListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implémentation d'un connecteur qui ne fait rien en particulier.
 */
public abstract class AbstractConnector implements Connector, Element2DListener {
	private static final Logger s_Logger = Logger.getLogger(AbstractConnector.class);
	
	protected AbstractConnector(Element2D element2D) {
		m_Element2D = element2D;
	}
	
	protected AbstractConnector(Element2D element2D, double x, double y) {
		this(element2D);
		m_X = x;
		m_Y = y;
	}
	
	/**
	 * Only a first connection registers this connector and starts listening to its element. When
	 * already connected, cnx absorbs the current connection through merge, which is expected to
	 * repoint this connector to cnx via setConnection, as the assert checks.
	 */
	public void connect(Connection cnx) {
		if(m_Connection == null) {
			m_Connection = cnx;
			m_Connection.addConnector(this);
			if(m_Connection != null) {
				onConnected();
			}
		} else {
			// le merge doit propager les connecteurs (tous ceux de la connexion passée en paramètre doivent changer
			// leur connexion d'origine
			cnx.merge(m_Connection);
			
			// le courant doit être basculé sur cnx
			assert m_Connection == cnx : "le merge doit changer la connexion du connecteur courant";
		}
	}

	/**
	 * Removes this connector from its connection and stops listening to its element; without a
	 * connection the call does nothing.
	 */
	public void disconnect() {
		if(m_Connection != null) {
			m_Connection.removeConnector(this);
			m_Connection = null;
			if(m_Connection == null) {
				onDisconnected();
			}
		}
	}
	
	public void firePosition() {
		List<Connector> connectors = new ArrayList<Connector>();
		firePosition(connectors);
	}
	
	/**
	 * This connector is marked first so that peers propagating back never move it. Each unmarked
	 * peer is moved here and propagates in turn with the same list, so each connector is visited
	 * once. Example: with A, B and C joined and A firing, B is set and marks itself, then C is
	 * set; the loop back in A then skips C.
	 */
	public void firePosition(List<Connector> exceptions) {
		// le courant n'est pas recalculé
		exceptions.add(this);
		for(Connector c: getConnections()) {
			if(s_Logger.isDebugEnabled()) {
				s_Logger.debug(c);
			}
			// un connecteur déjà traité n'est pas repositionné
			if(exceptions.indexOf(c) == -1) {
				c.set(getX(), getY());
				c.firePosition(exceptions);
			}
		}
	}
	
	public Connector getBoundedConnector() {
		Connector result = null;
		Connection cnx = getConnection();
		if(cnx != null) {
			result = cnx.getBoundedConnector();
		}
		return result;
	}
	
	public Connection getConnection() {
		return m_Connection;
	}
	
	public Iterable<Connector> getConnections() {
		return new IterConnection(this, m_Connection);
	}
	
	/**
	 * Excludes this connector from the count: a connection of three connectors gives 2, and no
	 * connection gives 0.
	 */
	public int getConnectionsCount() {
		int result = 0;
		if(m_Connection != null) {
			result = m_Connection.size() - 1;
		}
		return result;
	}
	
	public Connector[] getConnectors() {
		// The array is sized from the count, so getConnections must yield exactly that many
		// connectors.
		Connector[] result = new Connector[getConnectionsCount()];
		int i = 0;
		for(Connector c: getConnections()) {
			result[i] = c;
			i++;
		}
		return result;
	}
	
	public Element2D getElement2D() {
		return m_Element2D;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.connector.Connector#getRecursiveConnections()
	 */
	public Iterable<Connector> getRecursiveConnections() {
		ArrayList<Connector> result = new ArrayList<Connector>();
		getRecursiveConnections(result);
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.connector.Connector#getRecursiveConnections(java.util.List)
	 */
	public void getRecursiveConnections(List<Connector> result) {
		// Collects every reachable connector depth first, and the contains check stops endless
		// recursion through shared connections. The list may end up holding this connector,
		// reached back through a peer.
		for(Connector c: getConnections()) {
			if(!result.contains(c)) {
				result.add(c);
				c.getRecursiveConnections(result);
			}
		}
	}
	
	/**
	 * @return double la coordonnée en x du connecteur.
	 */
	public double getX() {
		return m_X;
	}
	
	/**
	 * @return double la coordonnée en y du connecteur.
	 */
	public double getY() {
		return m_Y;
	}
	
	public void invalidate() {
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.connector.Connector#isBoundConnected()
	 */
	public boolean isBoundConnected() {
		boolean result = false;
		
		// Stops at the first bounded peer; with no peers the result stays false.
		for(Connector c: getConnections()) {
			result = c.isBounded();
			if(result) {
				break;
			}
		}
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.connector.Connector#isConnected()
	 */
	public boolean isConnected() {
		return getConnectionsCount() > 0;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.events.Element2DListener#onEvent2D(long, com.renrirex.gui.graphic.elements.Element2D, java.lang.Object, double, double)
	 */
	public void onEvent2D(long ev, Element2D source, Object args, double dx, double dy) {
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.events.Element2DListener#onReplaced(com.renrirex.gui.graphic.elements.Element2D, com.renrirex.gui.graphic.elements.Element2D)
	 */
	public void onReplaced(Element2D oldE, Element2D newE) {
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug(oldE + "->" + newE);
		}
		// Moves the listener registration to the new element before switching the reference, so
		// later events come from the replacement.
		oldE.removeListener(this);
		newE.addListener(this);
		setElement2D(newE);
	}

	public void set(double x, double y) {
		boolean doInvalidate = false;
		
		// For example, set(3, 4) on a connector already at (3, 4) triggers no invalidate.
		if(m_X != x) {
			m_X = x;
			doInvalidate = true;
		}
		if(m_Y != y) {
			m_Y = y;
			doInvalidate = true;
		}
		
		if(doInvalidate) {
			if(s_Logger.isDebugEnabled()) {
				s_Logger.debug("déplacement vers [" + x + ", " + y + "]");
			}
			invalidate();
		}
	}
	
	/**
	 * Used by merge to repoint an already connected connector; the asserts reject a first
	 * connection and a disconnection.
	 */
	public void setConnection(Connection cn) {
		assert m_Connection != null : "on ne peut passer par la pour connecter";
		assert cn != null : "on ne peut passer par la pour déconnecter";
		
		m_Connection = cn;
	}
	
	/**
	 * @param element2D the element2D to set
	 */
	public void setElement2D(Element2D element2D) {
		m_Element2D = element2D;
	}

	protected void onConnected() {
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug("ecoute l'objet : " + getElement2D());
		}
		m_Element2D.addListener(this);
	}

	protected void onDisconnected() {
		m_Element2D.removeListener(this);
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug("n'ecoute plus l'objet : " + getElement2D());
		}
	}

	protected double m_X;
	protected double m_Y;
	private Connection m_Connection;
	private Element2D m_Element2D;
}
