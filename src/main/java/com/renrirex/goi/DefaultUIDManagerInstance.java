/*
 * Maps integer uids to objects, usually ObjectHandlers, by using the uid as an index into a list;
 * freed slots become null and their uids are queued for reuse. Reads, writes and searches resolve
 * a uid through getObject_ or getHandler_, which throw on unknown or freed uids. register_ wraps a
 * UIDObject in a handler the object makes itself and links it to a parent; removeUID_ notifies
 * listeners, detaches the object from its parent and frees the slot.
 */
package com.renrirex.goi;

import com.renrirex.goi.handler.ObjectHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DefaultUIDManagerInstance implements UIDManagerInstance {
/** log4j */
private static final Logger LOGGER = Logger.getLogger(DefaultUIDManagerInstance.class);
  
	/**
	 * Reuses the oldest freed uid, since freed uids are appended to the free list and taken from
	 * its head; only with none free does the table grow. Example: slots [a, null, c] with free
	 * list [1]: adding d returns 1, then adding e returns 3. The handler check runs before any
	 * change, so a rejected handler leaves the table as it was.
	 */
	public int addObj_(Object object) {
		Integer result = null;
		ObjectHandler h = checkHandleForUIDAssignment(object);
		
		// il y a des uid libre, on réutilise cet emplacement
		if (m_FreeUID.size() != 0) {			
			result = (Integer)m_FreeUID.get(0);
			m_UID.set(result, object);
			m_FreeUID.remove(0);
		}
		else {
			result = new Integer(m_UID.size());
			m_UID.add(object);
		}
		
		if (h != null) {
			((ObjectHandler)object).setUID(result);
		}
		
		return result;
	}

	/**
	 * Only -1 is rejected, and the uid is not looked up in the table; a listener added twice hears
	 * each event twice.
	 */
	public void addUIDListener_(int uid, UIDListener listener) {
		if (uid == -1) {
			throw new RuntimeException("DefaultUIDManager.addUIDListener_ : UID invalide");
		}
		Integer UID = new Integer(uid);
		List<UIDListener> tab = m_UIDListeners.get(UID);
		if (tab == null) {
			tab = new ArrayList<UIDListener>();
			m_UIDListeners.put(UID, tab);
		}
		tab.add(listener);
	}

	public int createUID_(Object object) {
		int result = addObj_(object);
		if (object instanceof ObjectHandler) {
			ObjectHandler h = (ObjectHandler)object;
			h.registered(result);
		}
		return result;
	}

	public List<Integer> findObj_(int uid) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		
		getHandler_(uid).getAllChildren(this, true, result);
		
		return result;
	}

	/**
	 * tab must have an even number of entries, checked before the uid is resolved; a slot holding
	 * something other than an ObjectHandler gives an empty list rather than an error.
	 */
	public List<Integer> findObj_(int uid, boolean flat, List<Object> tab) {
		int count = tab.size();
		
		if (count % 2 != 0) {
			throw new RuntimeException("uicontrol : le nombre d'aguments doit être un multiple de 2");
		}
		
		List<Integer> result = null;
		
		Object o = getObject_(uid);
		
		if (o instanceof ObjectHandler) {
			result = ((ObjectHandler)o).findObj(this, flat, tab);
		}
		else {
			result = new ArrayList<Integer>();
		}		
		
		return result;
	}

	public List<Integer> findObj_(int uid, String propName, Object propValue) {
		List<Integer> result = null;
		
		Object o = getObject_(uid);
		
		if (o instanceof ObjectHandler) {
			result = ((ObjectHandler) o).findObj(this, propName, propValue);
		}
		else {
			result = new ArrayList<Integer>();
		}		
		
		return result;
	}

	public int findParentUID_(int uid, String propName, Object propValue) {
		return getHandler_(uid).findParentUID(propName, propValue);
	}

	/**
	 * Listeners run in the order they were added; the table is not consulted, so firing for a
	 * freed uid raises nothing.
	 */
	public void firePropertyChange_(int uid, String propertyName, Object propertyValue) {

		Integer UID = new Integer(uid);
		List<UIDListener> tab = m_UIDListeners.get(UID);
		if (tab != null) {
			for (UIDListener l:tab) {						
				l.onPropertyChange(uid, propertyName, propertyValue);
			}
		}
	}

	/**
	 * Does not free the slot; removeUID_ does that afterwards. The parent drops the child only
	 * while the parent's slot still holds an object, tested with check off so a freed parent does
	 * not throw. The child's uid becomes -1 only after the listeners ran, so during notification
	 * it still reports the old one.
	 */
	public void fireReleaseUID_(int uid) {
		ObjectHandler h = getHandler_(uid);
		Object o = h.getObject();

		UIDObject child = null;
		
		if (o instanceof UIDObject) {
			child = (UIDObject)o;
			int parentUID = child.getParentUID();
			if (parentUID != -1 && getObject_(parentUID, false) != null) {
				ObjectHandler parentHandler = getHandler_(parentUID);
				Object parent = parentHandler.getObject();
				if (parent instanceof UIDObject) {
					((UIDObject)parent).unregisteredChildren(uid, child);
				}
			}
		}
		
		Integer UID = new Integer(uid);
		List<UIDListener> tab = m_UIDListeners.get(UID);
		if (tab != null) {
			for (UIDListener l:tab) {						
				l.onReleaseUID(uid);
			}
		}
		if (child != null) {
			child.setUID(-1);
		}
	}

	public Object get_(int uid, String propName) {
		return getHandler_(uid).getHandlerProperty(propName);
	}

	public HashMap<String, Object> getAll_(int uid) {
		return getHandler_(uid).getHandlerProperties();
	}

	public ObjectHandler getHandler_(int uid) {
		return (ObjectHandler)getObject_(uid);
	}

	public List<Object> getHandlers() {		
		return m_UID;
	}

	public String getHelp_(int uid) {
		return getHandler_(uid).getHandlerHelp();
	}

	public Object getObject_(int idx) {
		boolean check = true;
		return getObject_(idx, check);
	}
	
	/**
	 * Out-of-range indexes always throw; check decides whether a freed (null) slot throws, with
	 * the whole table from toString in the message, or comes back as null.
	 */
	public Object getObject_(int idx, boolean check) {

		Object result = null;
		
		if (idx < 0 || idx >= m_UID.size()) {
			throw new InvalidUIDException(idx,"handle '"+idx+"' invalide");
		}
		
		result = m_UID.get(idx);
		
		if (check && result == null) {
			throw new InvalidUIDException(idx,"handle '"+idx+"' invalide (null)\n"+toString());
		}
		
		return result;
	}

	/**
	 * Matches by identity a slot that is the object itself or a handler wrapping it, so a
	 * UIDObject registered through register_ is found via its handler; freed slots are skipped,
	 * the first match wins and -1 means none.
	 */
	public int getUID_(Object object) {
		int result = -1;
		int i = 0;
		int count = getUIDCount();
		
		Object current = null;
		
		for (i=0;result == -1 && i<count; i++) {
			current = getObject_(i, false);
			if (current != null) {
				if (object == current) {
					result = i;
				}
				else {
					if (current instanceof ObjectHandler) {
						ObjectHandler oh = (ObjectHandler)current;
						if (object == oh.getObject()) {
							result = i;
						}
					}
				}
			}
		}
		
		return result;
	}

	public int getUIDCount() {
		return m_UID.size();
	}

	/**
	 * Unlike getUID_, this uses equals and never looks inside handlers, so an object held only
	 * through a handler is reported absent.
	 */
	public boolean hasUID_(Object object) {
		return m_UID.indexOf(object) != -1;
	}

	/**
	 * With no parent, the child gets a handler from makeUIDObjectHandler, stored under a new uid
	 * that the child keeps. With a parent that has a uid, the child is registered if needed, moved
	 * away from any other parent and added to this one; a parent without a uid changes nothing.
	 * Returns a uid only when one was created in this call, otherwise -1.
	 */
	public int register_(UIDObject parent, UIDObject child) {
		int result = -1;
		
		if (parent != null) {
			if (parent.getUID() != -1) {
				if (child.getUID() == -1) {
					result = register_(null, child);
				}
				else {
					 LOGGER.info("L'objet de type '" + child.getClass().getName()
							 	+ "@" + Integer.toHexString(child.hashCode()).toString()
								+ "' est déjà enregistré (1)");					
				}
				
				if (child.getParentUID() != -1 && child.getParentUID() != parent.getUID()) {
					LOGGER.info("Changement de parent " + child.getParentUID() + "->" + parent.getUID());
					// An old parent whose uid was already freed has no handler left to detach from.
					ObjectHandler oldParent = (ObjectHandler)getObject_(child.getParentUID(), false);
					if (oldParent != null && oldParent.getObject() instanceof UIDObject) {
						((UIDObject)oldParent.getObject()).unregisteredChildren(child.getUID(), child);
					}
					child.setParentUID(-1);
				}
				
				// registeredChildren runs on every call, so repeating the call with the same
				// parent hands the same child to it again.
				if (child.getParentUID() == -1) {
					child.setParentUID(parent.getUID());
				}
				
				parent.registeredChildren(child);				
			}
		}
		else
		{
			if (child.getUID() == -1) {
				// The handler receives the child while the child's uid is still -1, so
				// checkHandleForUIDAssignment accepts it; setting the uid first would make that
				// check throw.
				ObjectHandler h = child.makeUIDObjectHandler();
				h.setObject(child);
				result = createUID_(h);
				child.setUID(result);
			}
			else {
				 LOGGER.info("L'objet de type '" + child.getClass().getName()
						 	+ "@" + Integer.toHexString(child.hashCode()).toString()
							+ "' est déjà enregistré (2)");					
			}			
		}
		
		return result;
	}

	/**
	 * Ignores -1 and uids already free, so a second removal does nothing. A failing release
	 * notification is printed with its message cut to 50 characters, and the slot is freed anyway,
	 * together with its listeners.
	 */
	public void removeUID_(int uid) {
		if (uid != -1 && !m_FreeUID.contains(new Integer(uid))) {
			// informe tout le monde de cette suppression
			try { fireReleaseUID_(uid); }
			catch (RuntimeException ex) {
				ex.printStackTrace();
				String msg = String.valueOf(ex.getMessage());
				System.out.println("Attention : " + msg.subSequence(0, Math.min(50, msg.length())) + "...");
			} // on ne bloque pas la suppression... 
			
			// retire de la class
			m_UID.set(uid, null);		
			Integer key = new Integer(uid);
			m_FreeUID.add(key);
			
			m_UIDListeners.remove(key);
		}
	}

	/**
	 * A handler wrapping a UIDObject is removed by that object's uid; otherwise, or when that uid
	 * is -1, indexOf finds the slot by equals, and an object not found gives -1, which
	 * removeUID_(int) ignores.
	 */
	public void removeUID_(Object object) {
		
		int idx = -1;
		
		// petit traitement du premier niveau (parent)
		if (object instanceof ObjectHandler) {
			ObjectHandler h = (ObjectHandler)object;
			Object o = h.getObject();
			if (o instanceof UIDObject) {
				// on retire le uid référencé par l'objet UIDObject associé à l'handle
				idx = ((UIDObject)o).getUID();
			}
		}
		
		if (idx == -1) {
			idx = m_UID.indexOf(object);
		}
		
		removeUID_(idx);
	}

	/**
	 * Throws only when no list was ever made for uid; a listener absent from an existing list is
	 * ignored.
	 */
	public void removeUIDListener_(int uid, UIDListener listener) {
		if (uid == -1) {
			throw new RuntimeException("DefaultUIDManager.removeUIDListener_ : UID invalide");
		}

		Integer UID = new Integer(uid);
		List<UIDListener> tab = m_UIDListeners.get(UID);
		if (tab != null) {
			tab.remove(listener);
		}
		else {
			throw new RuntimeException("DefaultUIDManager.removeUIDListener_ : le listener n'est pas présent");
		}
	}

	public void removeUIDListener_(UIDListener listener) {
		Integer UID = new Integer(listener.getUID());
		List<UIDListener> tab = m_UIDListeners.get(UID);
		if (tab != null) {
			tab.remove(listener);
		}
		else {
			throw new RuntimeException("DefaultUIDManager.removeUIDListener_ : le listener n'est pas présent");
		}
	}

	/**
	 * Every property reaches the handler before any event fires; events follow HashMap iteration
	 * order, which is unspecified.
	 */
	public void set_(int uid, HashMap<String, Object> props) {
		getHandler_(uid).setHandlerProperties(props);
		for (Map.Entry<String, Object> entry : props.entrySet()) {
			firePropertyChange_(uid, entry.getKey(), entry.getValue());
			}
	}

	/**
	 * Entries alternate name and value: ["Type", "x", "Parent", 3] fires Type then Parent. An odd
	 * count makes the last get(i+1) throw after the handler has already taken the list.
	 */
	public void set_(int uid, List<Object> props) {
		getHandler_(uid).setHandlerProperties(props);
		int i = 0;
		int count = props.size();
		
		for (i=0; i<count; i+=2) {
			String name = props.get(i).toString();
			Object value = props.get(i+1);
			firePropertyChange_(uid, name, value);
		}
	}

	public void set_(int uid, String propName, Object propValue) {
		getHandler_(uid).setHandlerProperty(propName, propValue);
		firePropertyChange_(uid, propName, propValue);
	}

	/**
	 * Besides the handler check, it only requires that some uid is free; a uid past the end of the
	 * table throws from set.
	 */
	public void setUID_(Object object, int uid) {
			
		Integer result = new Integer(uid);  
		ObjectHandler h = checkHandleForUIDAssignment(object);

		if (m_FreeUID.size() == 0) {
			throw new RuntimeException("DefaultUIDManager.setUID_ : normalement l'uid '" + uid + "' doit être libre");
		}
		
		m_UID.set(result, object);
		// result is an Integer, so this calls remove(Object) and drops that value rather than the
		// entry at that index.
		m_FreeUID.remove(result);
		
		if (h != null) {
			((ObjectHandler)object).setUID(result);
		}		
	}
	
	/**
	 * One line per slot: index, a dash, then null, a handler's Type property, toString, or "type
	 * non défini" on failure; the free uids follow, e.g. "0-Button\n1-null\n\n'uid' libre :
	 * \n[1]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		int i = 0;
		int count = m_UID.size();

		for (i=0; i<count; i++) {
			result.append(i);
			result.append("-");
			if (m_UID.get(i) == null) {
				result.append("null");
			}
			else {
				
				try {
					Object o = m_UID.get(i);
					if (o instanceof ObjectHandler) {
						result.append(((ObjectHandler)o).getHandlerProperty(UIDConstants.s_TYPE_PROP));
					}
					else {
					    result.append(o.toString());
					}
				}
				catch (Exception ex) {
					result.append("type non défini");
				}
			}
			if (i != count-1) {
				result.append("\n");
			} 
		}
		
		result.append("\n\n'uid' libre : \n" + m_FreeUID.toString());
		
		return result.toString();
	}
	
	/**
	 * Permet de vérifier qu'un Handle peut être enregistré (pas déjà un uid)
	 * @param object Objet à tester
	 * @return l'Handler si c'en est un, null sinon
	 * @throws RuntimeException l'objet est déjà enregistré
	 */
	private ObjectHandler checkHandleForUIDAssignment(Object object) throws RuntimeException {		
		ObjectHandler h = null;
		
		if (object instanceof ObjectHandler) {
			h = (ObjectHandler)object;
			
			Object o = h.getObject();
			if (o instanceof UIDObject) {
				UIDObject uidObject = (UIDObject)o;
				if (uidObject.getUID() != -1) {
					throw new RuntimeException("DefaultUIDManager.addObj_ : l'objet à déjà un uid");
					}
			}
			
			int handlerUID = -1;
			// A getUID that fails, including a null Integer failing on unboxing, counts as no uid.
			try {
				Integer uid = h.getUID();
				handlerUID = uid.intValue();
			}
			catch (Exception ex) {}
			if (handlerUID != -1) {
				throw new RuntimeException("DefaultUIDManager.addObj_ : l'handler à déjà un uid");
			}
			
		}
		
		return h;
	}
//-----

// données membres	
	/** tableau associatif des uid/objects */
	private List<Object> m_UID = new ArrayList<Object>();
	/** liste des uid libres, donc réutilisable */
	private List<Object> m_FreeUID = new ArrayList<Object>();

	private HashMap<Integer, List<UIDListener> > m_UIDListeners = new HashMap<Integer, List<UIDListener> >();
	
}
