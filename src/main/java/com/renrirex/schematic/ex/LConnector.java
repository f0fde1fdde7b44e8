package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Les objets connecteurs sont les points d'entrée et de sortie des liaisons entres 
 * éléments de schéma.
 * <p>Sur tout élément de schéma, on peut distinguer les entrées et les sorties
 * En rentrant sur un connecteur d'entrée, un lien ne peut appartenir qu'à un seul graphe de schéma,
 * alors qu'un lien sortant sur un connecteur de sortie peut appartenir à plusieurs.</p>
 * 
 *
 * @see com.renrirex.schematic.ex.Link
 */
public class LConnector extends Connector implements IItemListener {
	 /**
     * Fabrique un connecteur associe a un <code>Item</code> .
     *  
     * @param owner Le <code>Item</code> proprietaire
     * @param type Le type :s_IN ou s_OUT
     */  
	public LConnector(IItem owner, int type) {
		// Each connector owns its own connection list, so the copy constructor starts with no
		// connections.
		super(owner, type);
		m_Connected = new Array();
	}
	
    /**
     * Clone
     *  
     */
	public LConnector(LConnector model) {
		 super(model);
		 m_Connected = new Array();
	}
	
	/**
	 * An output connector is registered as a listener of itself. Any other type is removed from
	 * its own listeners.
	 */
	public void setType(int new_type) {
		super.setType(new_type);
		// Listener
		if(new_type == s_OUT)
			// Un connecteur de sortie est outjours a l'ecoute de ses connecteurs d'entree
			addItemListener(this);
		else 
			removeItemListener(this);		
	}
	
	/**
	 * No connection gives null and one gives that peer. Two or more throw
	 * UnsupportedOperationException. The first peer must be an LConnector, or the cast fails.
	 */
	public Connector getConnected() {
		Connector result = null;
		IIterator iter = getAllConnected();
		iter.start();
		while(result == null && !iter.exhausted()) {
			result = (LConnector)iter.getItem();
			iter.next();
		}
		if(!iter.exhausted()) {
			throw new UnsupportedOperationException("Method not supported for LConnector : Use getAllConnected() instead");
		}
		return result;
	}
	
	public IIterator getAllConnected() {
		return m_Connected.getItems();
	}
	
	public int getConnectionCount() {
		return m_Connected.getCount();
	}
	
	public Connector getConnection(int i) {
		return (Connector)m_Connected.getItem(i);
	}
	
	public Array getConnections() {
		return m_Connected;
	}
	
	public void connectTo(Connector connect, boolean apply) {
		// With apply, an input first drops its own connections. An output instead makes the target
		// drop its connections, so that an input ends up with at most one peer.
		if(apply) {
			// Deconnecte l'entree (supprime la reference
			if(getType() == s_IN) {
				disconnect(true);
			} else {
				// Supprime la reference
				connect.disconnect(true);
			}
		}
		// Listener
		if(getType() == s_OUT)
			connect.addItemListener(this);
		m_Connected.append(connect);
		if(apply) {
			// Enregistre la connexion inverse sans la repropager
			connect.connectTo(this, false);
		}
		// Throws RuntimeException if the listener and connection rules checked in assertValid_ no
		// longer hold.
		assertValid();
	}
	
	public void disconnect(boolean apply) {
		if(apply) {
			IIterator iter = getAllConnected();
			// Computed once, before the peers change their own lists.
			boolean isOut = isOut();
			iter.start();
			while(!iter.exhausted()) {
				// LConnector peers only remove this connector. Other Connector peers drop all
				// their connections.
				if(iter.getItem() instanceof LConnector) {
					LConnector in = (LConnector)iter.getItem();
					in.disconnect(this);
					if (isOut) in.removeItemListener(this);
				} else {
					((Connector)iter.getItem()).disconnect(false);
				}
				iter.next();
			}	
		}
		m_Connected.clear();
	}
	
	public void disconnect(LConnector connect) {
		if(isOut())
			connect.removeItemListener(this);
		m_Connected.removeItem(connect);
	}
	
	public boolean isConnected() {
		return !m_Connected.isEmpty();
	}
	
	public IIJLObject makeDeepSame() {
		return new LConnector(this);
	}
	
	public boolean isIn() {
		// In or out is decided by position as first or last control point of the owning Link, not
		// by the connector type. The owner must be a Link; a null owner throws
		// NullPointerException.
		Link owner = (Link)getOwner(); 
		if(owner == null) throw new NullPointerException();
		boolean result = (owner.getFirstCtrlPoint() == this);
		return result;
	}
	
	public boolean isOut() {
		Link owner = (Link)getOwner();
		if(owner == null) throw new NullPointerException();
		boolean result = (owner.getLastCtrlPoint() == this);
		return result;
	}

	/**
	 * An output must be typed s_OUT and must be a listener of every connected peer. An input must
	 * be typed s_IN, have at least one listener, and have at most one peer, which must be an
	 * LConnector. Exactly one LConnector listens to a connected input, and that listener is its
	 * peer. None listens to an unconnected input.
	 */
	protected void assertValid_() {
		super.assertValid_();
		if(isOut()) {
			if(super.getType() != s_OUT)
				throw new RuntimeException("LConnector.assertValid : le type affecté au connecteur n'est pas le bon (il devrait être s_OUT)");
			else {
				IIterator iter = getAllConnected();
				iter.start();
				while(!iter.exhausted()) {
					LConnector in = (LConnector)iter.getItem();
					in.assertValid();
					ArrayList listeners = in.getItemListenerContainer();
					if(listeners.indexOf(this) == -1)
						throw new RuntimeException("LConnector.assertValid : les connecteurs de sortie doivent être à l'écoute de leurs connecteurs d'entrée)"); 
					iter.next();
				}
			}
			// !! URGENT : Tester les connections multiples avec les LConnector
		} else if(isIn()) {
			if(getItemListenerContainer().size() == 0)
				throw new RuntimeException("LConnector.assertValid : un connecteur de sortie ne peut ecouter d'élément de schéma");
			// Assertion / type
			if(super.getType() != s_IN)
				throw new RuntimeException("LConnector.assertValid : le type affecté au connecteur n'est pas le bon (il devrait être s_IN)");
			// Assertion / pas plus de 1 connection pour un LConnector d'entrée
			if(getConnectionCount() > 1)
				throw new RuntimeException("LConnector.assertValid : le nombre de connection d'un connecteur d'entré est limité à une");	
			if(getConnectionCount() == 1 && !(getConnected() instanceof LConnector))
				throw new RuntimeException("LConnector.assertValid : un connecteur doit être de type LConnector");
			Link l = (Link)getOwner();
			if(l != null)
				l.assertValid();
			ArrayList listeners = getItemListenerContainer();
			Vector tmp = new Vector();
			for(int k = 0; k < listeners.size(); k++) {
				if(listeners.get(k) instanceof LConnector) tmp.add(listeners.get(k));
			}
			if(tmp.size() == 1) {
				if(!isConnected())
					throw new RuntimeException("LConnector.assertValid : les connecteurs d'entrées connectés doivent être écouté par leur connecteur de sortie " +
					"et pas par un autre");
				if(tmp.indexOf(getConnected()) == -1)
					throw new RuntimeException("LConnector.assertValid : les connecteurs d'entrées connectés doivent être écouté par leur connecteur de sortie");
			}
			else if(tmp.size() == 0) {
				if(isConnected())
					throw new RuntimeException("LConnector.assertValid : les connecteurs d'entrées connectés doivent être écouté par leur connecteur de sortie");
			} else 
				throw new RuntimeException("LConnector.assertValid : les connecteurs d'entrées ne peuvent être écouté par plusieurs connecteurs");
		} else {
			Link l = (Link)getOwner();
		}
	}
	
    public boolean canMove(ItemEvent e) {
    	return true;
	}
	
    /**
     * Type 1 is a move. setHighlight fires new move events that come back here, and the flag stops
     * that loop.
     */
    public void onEvent(ItemEvent event) {
        // Type 1 : deplacement
        if (event.getType() == ItemEvent.s_MOVED) {
        	// Bloque les boucles recursives
        	if(!m_ForwardingMoveEvent) {
        	    m_ForwardingMoveEvent = true;
        	    try {
		        	// Si c'est l'entree relancer le mouvement
        	    	LConnector source = (LConnector)event.getSource();
		        	// Aligns this connector and every peer except the source on the source's
		        	// position. The flag is cleared in finally, so an exception does not leave
		        	// forwarding blocked.
		        	int connectionCount = getConnectionCount();
		        	// ignore le connecteur qui recoit l'evenement sauf si different de ce connecteur
		        	// Lien avec un connecteur different de cet event source
		        	if(source != this)
		        		setHighlight(source.getHighlightX(), source.getHighlightY(), true);
		        	for(int i = 0; i < connectionCount; i++) {
		        		LConnector current = (LConnector)getConnection(i);
		        		if(current != source)
		        			current.setHighlight(source.getHighlightX(), source.getHighlightY(), true);
		        	}
        	    }
        	    finally {
        	    	m_ForwardingMoveEvent = false;
        	    }
    	    }
	    }
    	
	}
	
	public void moveTo(double x, double y) {
				super.moveTo(x, y);
	}
	
	private Array m_Connected = null;
	private boolean m_ForwardingMoveEvent = false;
}
