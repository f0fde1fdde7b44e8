package com.renrirex.goi.handler;

import com.renrirex.goi.UIDManagerInstance;
import com.renrirex.goi.UIDObject;

import java.util.HashMap;
import java.util.List;

/**
 * les méthodes de modification (du type set) implementees doivent
 * lever une exception si l'une des propriétés (l'un des champs de la structure)
 * n'est pas autorisée à la modification.
 */
public interface ObjectHandler {
	/**
	 * Associe un UID pour le handler.
	 * @param _UID le nouvel UID.
	 */
	public void setUID(Integer _UID);

	/**
	 * @return l'UID associe a ce handler.
	 */
	public Integer getUID();

	/**
	 * The name/property forms always search the whole subtree. The flat forms search it only when
	 * flat is false. The forms taking a list append to it.
	 */
	public List<Integer> findObj(UIDManagerInstance uidM, String name, Object property);
	public void findObj(UIDManagerInstance uidM, String name, Object property, List<Integer> _result);
	public List<Integer> findObj(UIDManagerInstance uidM, boolean flat, List<Object> tab);
	public void findObj(UIDManagerInstance uidM, boolean flat, List<Object> tab, List<Integer> _result);
	public List<Integer>	getChildren(UIDManagerInstance uidM);
	/**
	 * With rec = false, only direct children are added. With rec = true, all descendants are
	 * added.
	 */
	public void getAllChildren(UIDManagerInstance uidM, boolean rec, List<Integer> _result);

	public Object getObject();
	public void   setObject(Object _Object);

	public Iterable<UIDObject> getChildren();
	public void deleteHandler(UIDManagerInstance uidM);

	public void setHandlerProperty(String propertyName, Object value);
	public void setHandlerProperties(HashMap<String, Object> propertiesList);
	public void setHandlerProperties(List<Object> propertiesList);
	public Object getHandlerProperty(String propertyName);
	public boolean  accept(String name, Object property);
	public boolean  accept(List<Object> tab);
	public String getHandlerHelp();

	public HashMap<String, Object> getHandlerProperties();
	public String[] getHandlerPropertiesList();

	/**
	 * -1 means the handler has no parent.
	 */
	public int getParentUID();
	public int getRootUID();
	public int findParentUID(String property, Object value);
	/**
	 * Called with the UID assigned to this handler. Implementations store it on the object and
	 * register its children.
	 */
	public void registered(int uid);
}
