package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;

import java.util.ArrayList;

/** Classe qui decrit un connecteur d'entree ou de sortie
 **/
public class Connector extends CtrlPoint {
	/** Constructeur
	 * @param owner	Proprietaire
	 * @param type	Type de connecteur
	 **/
	public Connector(IItem owner, int type) {
		// The default implementation is a 2 by 2 bound at the origin.
		this(owner, type, true);
	}

	/** Constructeur
	 * @param owner	Proprietaire
	 * @param type	Type de connecteur
	 * @param makeImpl Implementation
	 **/
	public Connector(IItem owner, int type, boolean makeImpl) {
		m_Owner = owner;
		setType(type);
		if (makeImpl)
			setImpl(new VBound(0.0, 0.0, 2.0, 2.0));
	}

	/** Cntructeur by copy
	 * @param other Objet a copier
	 **/
	public Connector(Connector other) {
        // The copy has no owner and no connection. It registers the same listener objects as the
        // original, not copies of them.
        m_Owner = null;
		setType(other.getType());

		ArrayList v = other.getItemListenerContainer();
		int count = v.size();
		for (int i = 0; i < count; i++) {
			IItemListener listener = (IItemListener)v.get(i);
			addItemListener(listener);
		}
		setHighlight(other.getHighlight(), false);
	}

	/** Recupere le nom de cet objet
	 * @return Nom de cet objet
	 **/
	public String getName() { return "Connector"; }

	/** Modifie le proprietaire de ce connecteur
	 * @param owner	nouveau proprietaire
	 **/
	public void setOwner(IItem owner) {
		m_Owner = owner;
	}

	/**	Recupere le proprietaire de ce connecteur
	 * @return proprietaire de ce connecteur
	 **/
	public IItem getOwner() {
		return m_Owner;
	}

	/** Recupere la cible de cette connecteur
	 * @return Connecteur cible
	 **/
	public Connector getConnected() {
		return m_pConnected;
	}

	/** Verifie si ce connecteur est connecte a un autre objet
	 * @return <code>true</code> = ce connecteur est connecte
	 **/
	public boolean isConnected() {
       return getConnected() != null;
	}

	/** Modifie le type de connecteur (entree/sortie)
	 * @param type	type de connecteur
	 **/
	public void setType(int type) {
		m_Type = type;
	}

	/**  Recupere le type du connecteur. (S_IN et S_OUT)
	 * @return le type du connecteur.S_IN et S_OUT
	 **/
	public int getType() {
		return m_Type;
	}

	/** Connecte un connecteur a ce connecteur
	 * @param connect Connecteur a connecter
	 * @param apply	=0 backward connection
	 **/
	public void connectTo(Connector connect, boolean apply) {
		// Types are 0 and 1, and (type + 1) % 2 flips one into the other. An output (1) gives 0,
		// so it pairs only with an input. null is accepted and clears the connection. The peer is
		// called back with apply = false, which stops the mutual recursion.
		if (connect == null || ((connect.getType()+1)%(2)) == getType()) {
			if (m_pConnected != null && m_pConnected != connect)
				m_pConnected.disconnect(false);
			m_pConnected = connect;
			if (apply && connect != null)
				connect.connectTo(this, false);
		} else {
			// On a type mismatch the connection is left unchanged and only a console message is
			// printed.
			System.out.println("Connector.connectTo : Impossible de connecter les ports");
			System.out.println("--> this    = " + toString());
			System.out.println("--> connect = " + connect.toString());
		}
	}

	/**	Deconnecte ce connecteur
	 * @param apply !=0 deconnexion inverse
	 **/
	public void disconnect(boolean apply) {
		// The peer is told with apply = false so it does not call back. This side is cleared even
		// when it was not connected.
		if (apply && isConnected())
			getConnected().disconnect(false);
		m_pConnected = null;
	}
  
  public IIJLObject makeDeepSame() {
    return new Connector(this);
  }

  public void _Draw(com.renrirex.graphic.core.device.GraphicDevice gd) {
    getImpl().draw( gd );
  }
  
  /**
   * @return true : Les connecteurs ne peuvent jamais se deplacer si il sont
   * connecte.
   **/
	public boolean canMove(ItemEvent event) {
        // A connected connector can never move. A free one always can.
        boolean result = !isConnected();
        return result;
    }
    
    /**
	 * Utilise pour debeuger l'affichage
	 **/
  public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(getName());
		// Any type other than s_IN is printed as an output.
		if (getType() == s_IN) {
			result.append(", connecteur d'entr\u00e9e");
		} else
			result.append(", connecteur de sortie");
		if (getOwner() != null) {
			result.append(", parent=");
			result.append(getOwner().toString());
		}

		return result.toString();
	}

	/**	Type de connecteur (in/out)
	 **/
	private int m_Type;

	/**	Proprietaire de ce connecteur
	 **/
	private IItem m_Owner;

	/**	Type d'entree
	 **/
	public static int s_IN = 0;

	/** Type de sortie
	 **/
	public static int s_OUT = 1;

    /**	Cible de ce connecteur
	 **/
	protected Connector m_pConnected;
}
