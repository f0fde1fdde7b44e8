/*
 * Wraps one object and its UID so that it can be found, queried and removed as a node in a
 * parent/child tree. The tree is walked through handlers the manager returns for each child UID.
 * findObj and deleteHandler gather child UIDs through getAllChildren, then recurse into or remove
 * each one. Parent lookups climb through getParentUID and use the static UIDManager, so an
 * instance must be installed first. Properties are read and written by name.
 * getHandlerPropertiesList supplies name triples that drive the help text and
 * getHandlerProperties.
 */
package com.renrirex.uid.handler;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.iml.MxUtils;
import com.renrirex.uid.IUIDManager;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.UIDManager;

import java.util.ArrayList;

public abstract class AbstractObjectHandler implements IObjectHandler {

	// static
	public static final String	s_Update	= "update";
	public static final String	s_ON		= "on";
	public static final String	s_OFF		= "off";
	public static final String	s_ALL		= "all";
	public static final String	s_ALL_ON	= "all-on";
	public static final String	s_All_OFF	= "all-off";

	// members
	private Object				m_Object	= null;
	/**
	 * Stays null until setUID is called; getUID throws until then, and so does any findObj that
	 * matches this handler.
	 */
	private Integer				m_UID		= null;

	@Override
	public Array findObj(IUIDManager uidM, String name, Object property) {
		Array result = new Array();
		findObj(uidM, name, property, result);
		return (result);
	}

	@Override
	public void findObj(IUIDManager uidM, String name, Object property, Array result) {
		// Preorder walk: this handler is tested and appended before its subtree. Children whose
		// UID is -1 are reported on the console and skipped, so the search still goes on.
		ArrayList children = new ArrayList();
		Integer uid = null;
		IObjectHandler current = null;

		getAllChildren(uidM, false, children);
		if (this.accept(name, property)) {
			result.append(this.getUID());
		}

		int i = 0;
		int count = children.size();
		for (i = 0; i < count; i++) {
			uid = (Integer) children.get(i);
			if (uid.intValue() != -1) {
				current = uidM.getHandler_(uid.intValue());
				current.findObj(uidM, name, property, result);
			} else {
				System.out.println(this.getHandlerProperty("Type") + ".findObj : un fils n'a pas d'UID (destruction ???)");
			}
		}
	}

	@Override
	public Array findObj(IUIDManager uidM, boolean flat, Array tab) {
		Array result = new Array();
		findObj(uidM, flat, tab, result);
		return (result);
	}

	@Override
	public void findObj(IUIDManager uidM, boolean flat, Array tab, Array result) {
		ArrayList children = new ArrayList();
		Integer uid = null;
		IObjectHandler current = null;

		getAllChildren(uidM, false, children);
		if (this.accept(tab)) {
			result.append(this.getUID());
		}

		// With flat set, only this handler is tested and its children are never visited.
		if (!flat) {
			int i = 0;
			int count = children.size();
			for (i = 0; i < count; i++) {
				uid = (Integer) children.get(i);
				if (uid.intValue() != -1) {
					current = uidM.getHandler_(uid.intValue());
					current.findObj(uidM, flat, tab, result);
				} else {
					System.out.println(this.getHandlerProperty("Type") + ".findObj : un fils n'a pas d'UID (destruction ???)");
				}
			}
		}
	}

	@Override
	public boolean accept(Array tab) {
		// An empty tab accepts every handler. Pairs are checked in order and the loop stops at the
		// first mismatch; for example, ["Type", "axes", "Visible", "on"] checks Visible only if
		// Type matched.
		boolean result = true;

		int i = 0;
		int count = tab.getCount();
		String propName;
		Object propValue;
		while ((i < count) && result) {
			propName = tab.getItem(i).toString();
			propValue = tab.getItem(i + 1);
			result = this.accept(propName, propValue);
			i += 2;
		}

		return (result);
	}

	@Override
	public IIterator getChildren() {
		IIterator result = null;

		Object o = this.getObject();
		if (o instanceof IUIDObject) {
			result = ((IUIDObject) o).getUIDObjectChildren();
		}
		// Falls back to an empty iterator, so callers can iterate without a null check.
		if (result == null) {
			Array tab = new Array();
			result = tab.getItems();
		}

		return (result);
	}

	@Override
	public void registered(int uid) {
		Object o = this.getObject();
		if (o instanceof IUIDObject) {
			IUIDObject uidObject = (IUIDObject) o;
			uidObject.setUID(uid);
			// The UID is set on the object before its children are registered, because each child
			// copies it through setParentUID.
			registerChildren(uidObject);
		}
	}

	/**
	 * Enregistre tous les fils d'un pere.
	 * @param uidObject Le pere.
	 */
	public void registerChildren(IUIDObject uidObject) {
		IIterator iter = uidObject.getUIDObjectChildren();
		if (iter != null) {
			IObjectHandler h = null;
			IUIDObject child = null;

			iter.start();
			while (!iter.exhausted()) {
				child = (IUIDObject) iter.getItem();
				// Only children still at -1 get a new handler, which is bound to the child and
				// registered through the static manager. Children that already have a UID are only
				// reported.
				if (child.getUID() == -1) {
					h = child.makeUIDObjectHandler();
					h.setObject(child);

					int uid = UIDManager.createUID(h);
					child.setUID(uid);
					child.setParentUID(uidObject.getUID());
					uidObject.registeredChildren(child);
				} else {
                    System.out.println("AbstractObjectHandler.registerChildren : l'objet de type '" + uidObject.getClass().getName()+"@"+ Integer.toHexString(uidObject.hashCode()).toString() + "' est déjà enregistré");
				}
				iter.next();
			}
		}
	}

	/**
	 * Retourne null.
	 * @return
	 */
	public Object getParent() {
		// Returning null makes getParentUID fall back to the parent UID stored on an IUIDObject,
		// or to -1 for other objects.
		return (null);
	}

	@Override
	public int getParentUID() {
		int result = -1;

		Object parent = this.getParent();
		if (parent != null) {
			result = UIDManager.getUID(parent);
		} else {
			Object o = this.getObject();
			if (o instanceof IUIDObject) {
				IUIDObject uido = (IUIDObject) o;
				result = uido.getParentUID();
			}
		}

		return (result);
	}

	@Override
	public int getRootUID() {
		// Climbs until a parent of -1 is reached; for example, self 7 whose parent 3 has no parent
		// returns 3. A handler with no parent returns its own UID.
		int result = this.getUID();
		int parent = this.getParentUID();
		while (parent != -1) {
			result = parent;
			parent = UIDManager.getHandler(parent).getParentUID();
		}

		return (result);
	}

	@Override
	public int findParentUID(String property, Object value) {
		// The search starts at the parent, not at this handler, and recurses up through parent
		// handlers. It returns -1 once the chain ends without a match.
		int result = -1;

		int parent = this.getParentUID();
		if (parent != -1) {
			IObjectHandler h = UIDManager.getHandler(parent);
			if (h.accept(property, value)) {
				result = h.getUID();
			} else {
				result = h.findParentUID(property, value);
			}
		}

		return (result);
	}

	@Override
	public void deleteHandler(IUIDManager uidM) {
		ArrayList children = new ArrayList();
		Integer uid = null;

		// All descendants are gathered before any removal, so the walk sees the whole tree. Each
		// descendant is then removed by UID, and this handler last, by object.
		this.getAllChildren(uidM, true, children);

		int i = 0;
		int count = children.size();
		for (i = 0; i < count; i++) {
			uid = (Integer) children.get(i);
			uidM.removeUID_(uid.intValue());
		}

		uidM.removeUID_(this);
	}

	@Override
	public boolean accept(String name, Object property) {
		boolean result = false;

		Object cprop = null;
		// Unknown names make getHandlerProperty throw; that is swallowed here, so the match is
		// simply false. A null stored value never matches.
		try {
			cprop = this.getHandlerProperty(name);
		} catch (Exception e) {
		}

		if (cprop != null) {
			result = this.equals(cprop, property);
		}

		return (result);
	}

	/**
	 * @param cprop property
	 * @param property property
	 * @return
	 */
	private boolean equals(Object cprop, Object property) {
		boolean result = false;

		// Numbers of different classes are compared as doubles when equals fails, so an Integer 2
		// matches a Double 2.0. Callers pass a non-null cprop.
		result = cprop.equals(property);
		if (result == false) {
			if (property != null && (cprop.getClass() != property.getClass())) {
				if ((cprop instanceof Number) && (property instanceof Number)) {
					result = (((Number) cprop).doubleValue() == ((Number) property).doubleValue());
				}
			}
		}

		return (result);
	}

	@Override
	public Object getObject() {
		return (m_Object);
	}

	@Override
	public void setObject(Object object) {
		m_Object = object;
	}

	/**
	 * Retourne true si un objet dereference par l'handler.
	 * @return vrai|faux
	 */
	public boolean hasObject() {
		return (m_Object != null);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.uid.handler.IObjectHandler#getChildren(com.renrirex.uid.IUIDManager)
	 */
	@Override
	public Array getChildren(IUIDManager uidM) {
		Array result = new Array();
		IIterator iter = this.getChildren();
		int uid = 0;

		iter.start();
		while (!iter.exhausted()) {
			// Each child object is mapped to its UID through the given manager, in iterator order.
			uid = uidM.getUID_(iter.getItem());
			result.append(new Integer(uid));
			iter.next();
		}

		return (result);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.uid.handler.IObjectHandler#getAllChildren(com.renrirex.uid.IUIDManager, boolean, java.util.ArrayList)
	 */
	@Override
	public void getAllChildren(IUIDManager uidM, boolean rec, ArrayList result) {
		if (rec) {
			// Only the entries appended from offset onward are this handler's children, so entries
			// already in result are not walked again. count is taken before recursing, so
			// grandchildren appended later are handled by the recursive calls, not by this loop.
			int offset = result.size();
			this.getAllChildren(uidM, false, result);

			IObjectHandler current = null;
			Integer uid = null;
			int i = 0;
			int count = result.size();
			for (i = offset; i < count; i++) {
				uid = (Integer) result.get(i);
				// The cast expects the manager to hold handlers as its objects, as
				// registerChildren does when it passes the handler to createUID.
				current = (IObjectHandler) uidM.getObject_(uid.intValue());
				current.getAllChildren(uidM, true, result);
			}
		} else {
			IIterator children = this.getChildren();
			children.start();
			while (!children.exhausted()) {
				Object o = children.getItem();
				if (o instanceof IUIDObject) {
					IUIDObject uidO = (IUIDObject) o;
					result.add(new Integer(uidO.getUID()));
				} else {
					result.add(new Integer(uidM.getUID_(o)));
				}
				children.next();
			}
		}
	}

	@Override
	public void setHandlerProperties(Repository propertiesList) {
		IIndexedIterator iter = (IIndexedIterator) propertiesList.getItems();
		iter.start();
		while (!iter.exhausted()) {
			// Failures are silently ignored per entry, so the remaining properties are still
			// applied.
			try {
				this.setHandlerProperty((String) iter.getIndex(), iter.getItem());
			} catch (Exception e) {
			}
			iter.next();
		}
	}

	@Override
	public void setHandlerProperties(Array propertiesList) {
		int i = 0;
		int count = propertiesList.getCount();
		// The list must hold name/value pairs. The first failing setter stops the loop, and the
		// pairs before it stay applied.
		if ((count % 2) != 0)
			throw new RuntimeException("set : le nombre d'aguments insuffisant");

		for (i = 0; i < count; i += 2) {
			String name = propertiesList.get(i).toString();
			Object value = propertiesList.get(i + 1);
			try {
				this.setHandlerProperty(name, value);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	@Override
	public Object getHandlerProperty(String propertyName) {
		Object result = null;

		// Names match regardless of case. Parent gives an empty value when there is no parent (uid
		// < 0).
		if (propertyName.equalsIgnoreCase("Children")) {
			result = this.getChildrenUID();
		} else if (propertyName.equalsIgnoreCase("Type")) {
			result = "type non defini";
		} else if (propertyName.equalsIgnoreCase("Parent")) {
			int uid = this.getParentUID();
			if (uid < 0) {
				result = MxUtils.empty();
			} else {
				result = MxUtils.make(uid);
			}
		} else
			throw new RuntimeException("\"" + propertyName + "\" n'est pas une propriété de \"" + this.getHandlerProperty("Type") + "\"");

		return (result);
	}

	@Override
	public String getHandlerHelp() {
		String result;

		String[] props = this.getHandlerPropertiesList();
		if (props.length > 0) {
			StringBuffer buffer = new StringBuffer();

			// Entries come in triples, for example {"A", "x", "y"}, which gives "A : y (x)". An
			// empty third gives "A : x", and an empty second gives "A : y". Entries are joined by
			// a newline and a tab, with none after the last.
			if ((props.length % 3) != 0)
				throw new RuntimeException("get : 'erreur interne' l'ensemble des propriétés doit être un tableau de chaînes multiple de 3");

			int i = 0;
			int length = props.length;
			for (i = 0; i < length; i += 3) {
				buffer.append(props[i]);
				buffer.append(" : ");
				buffer.append(props[i + 2]);
				if (props[i + 1].length() > 0) {
					if (props[i + 2].length() > 0) {
						buffer.append(" (");
					}
					buffer.append(props[i + 1]);
					if (props[i + 2].length() > 0) {
						buffer.append(")");
					}
				}
				if ((i + 3) != props.length)
					buffer.append("\n\t");
			}

			result = buffer.toString();
		} else
			result = "Aucune aide";

		return (result);
	}

	@Override
	public Repository getHandlerProperties() {
		Repository result = new Repository();
		String[] props = this.getHandlerPropertiesList();

		if ((props.length % 3) != 0)
			throw new RuntimeException("get : 'erreur interne' l'ensemble des propriétés doit être un tableau de chaînes multiple de 3");

		int i = 0;
		int length = props.length;
		for (i = 0; i < length; i += 3) {
			// Only the first string of each triple is used as a name. Each value is read live, so
			// an unknown name throws.
			result.insert(props[i], this.getHandlerProperty(props[i]));
		}

		return (result);
	}

	/**
	 * Retourne un vecteur d'UID des fils de l'objet.
	 * @return Vecteur d'UID.
	 */
	public Object getChildrenUID() {
		IMxArray result = null;

		int i = 0;
		int count = 0;
		// Uses the global manager rather than a passed one, and fills a count×1 column of doubles.
		Array uid = this.getChildren(UIDManager.getInstance());
		count = uid.getCount();
		result = MxUtils.zeros(count, 1);
		for (i = 0; i < count; i++) {
			result.setReal(i, ((Number) uid.getItem(i)).doubleValue());
		}

		return (result);
	}

	@Override
	public String[] getHandlerPropertiesList() {
		// Empty by default, so the help text is "Aucune aide" and getHandlerProperties is empty
		// until a subclass lists its properties.
		return (new String[] {});
	}

	@Override
	public Object[] getPropertiesPattern() {
		Object[] result = null;

		Object o = this.getObject();
		if (o instanceof IUIDObject) {
			result = ((IUIDObject) o).getUIDObjectPropertiesPattern();
		}

		return (result);
	}

	@Override
	public void setUID(Integer uid) {
		m_UID = uid;
	}

	@Override
	public Integer getUID() {
		if (m_UID == null)
			throw new RuntimeException("AbstractObjectHandler.getUID : l'UID est nul");

		return (m_UID);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.uid.handler.IObjectHandler#copy(com.renrirex.uid.handler.IObjectHandler)
	 */
	@Override
	public void copy(IObjectHandler other) {
		// copie des proprietes de l'handler

		Object[] pattern = this.getPropertiesPattern();
		// A null pattern, as for objects that are not IUIDObject, copies nothing. Each listed
		// property is read from other and written here by name, and exceptions from either call
		// propagate.
		for (int i = 0; (pattern != null) && (i < pattern.length); i++) {
			IProperty prop = (IProperty) pattern[i];
			this.setHandlerProperty(prop.getName(), other.getHandlerProperty(prop.getName()));
		}

	}
}
