/*
 * Plain UIDObject that stores its own uid and its parent's uid, both -1 until the manager's
 * register_ sets them, and keeps its children in a list in the order added; makeUIDObjectHandler
 * supplies the DefaultObjectHandler that register_ stores for it.
 */
package com.renrirex.goi;

import com.renrirex.goi.handler.DefaultObjectHandler;
import com.renrirex.goi.handler.ObjectHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DefaultUIDObject implements UIDObject {
private static final Logger LOGGER = Logger.getLogger(DefaultUIDObject.class);

	public void setUID(int uid) {
		m_UID = uid;
		
	}

	public int getUID() {
		return m_UID;
	}

	public void setParentUID(int uid) {
		m_ParentUID = uid;
	}

	public int getParentUID() {
		return m_ParentUID;
	}

	public void registeredChildren(UIDObject children) {
		m_Children.add(children);
	}

	/**
	 * uid is ignored; remove drops only the first equal entry, and a child added twice stays once.
	 */
	public void unregisteredChildren(int uid, UIDObject children) {
		m_Children.remove(children);
	}

	public Iterable<UIDObject> getUIDObjectChildren() {
		return m_Children;
	}
	
	public ObjectHandler makeUIDObjectHandler() {
		return new DefaultObjectHandler();
	}

	private List<UIDObject> m_Children = new ArrayList<UIDObject>();
	private int m_UID = -1;
	private int m_ParentUID = -1;	
}
