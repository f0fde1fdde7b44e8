/*
 * Builds a tree of editable properties for a UID object through an object handler, and writes
 * edits back through the same handler. create clears the node, takes the handler's property
 * pattern or else the object's own, and adds a copy of each pattern entry filled with the
 * handler's current value. It then walks the object's children, giving each a new handler and a
 * node made by makeUIDObjectProperties, which builds its own properties and children in turn. A
 * handler is bound with setObject before every read or write.
 */
package com.renrirex.uid.properties;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.properties.DefaultProperties;
import com.renrirex.gui.core.properties.IPropertiesRootModel;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.handler.IObjectHandler;

public class DefaultUIDObjectProperties extends DefaultProperties implements IUIDObjectProperties
{
/**
 * public static final
 */
public static final String s_UIDObjectDefaultPropertiesID = "Properties";

/**
 * Constructeur
 */
public DefaultUIDObjectProperties()
	{
	}

/**
 * Constructeur
 */
public DefaultUIDObjectProperties(IPropertiesRootModel prm, String name, IUIDObject uidO)
	{
	super(prm, name, uidO);
	}

/**
 * Constructeur
 */
public DefaultUIDObjectProperties(IPropertiesRootModel prm, String name, IUIDObject uidO, IObjectHandler h)
	{
	super(prm, name, uidO);
	setH(h);
	}

/**
 * Implementations
 */
public String getONName()
	{
	return getName();
	}

/**
 * Implementations
 */
public IUIDObject getUIDObject()
	{
	return (IUIDObject)getObject();
	}

/**
 * Implementations
 */
public void create()
	{
	createUIDObjectProperties();
	}

/**
 * Implementations
 */
public void createChildren()
	{
	createChildren(this);
	}

/**
 * Implementations
 */
public void createUIDObjectProperties()
	{
	create(this);
	}

/**
 * Transfert de base de creation
 */
static public void create(IUIDObjectProperties uidObjectProps)
	{
	// Clearing first makes repeated calls rebuild the node rather than append to it.
	uidObjectProps.clearProperties();
	uidObjectProps.clearChildren();

	// Parametres
	IUIDObject uidObject = uidObjectProps.getUIDObject();
	IObjectHandler h = uidObjectProps.getH();
	Object[] props = h.getPropertiesPattern();
	IProperty prop = null;

	// The handler's pattern wins; if neither source gives one, the node stays empty and no
	// children are built.
	if(props == null)
		props = uidObject.getUIDObjectPropertiesPattern();

	if(props != null)
		{
		h.setObject(uidObject);
		for(int i = 0; i < props.length; i++)
			{
			prop = (IProperty)props[i];
			// The value is set on the object makeDeepSame returns, not on the pattern entry
			// itself.
			prop = (IProperty)prop.makeDeepSame();
			prop.setValue(h.getHandlerProperty(prop.getName()));

			uidObjectProps.addProperty(prop);
			}

		createChildren(uidObjectProps, uidObject, h);
		}
	}

/**
 * Transfere la creation du CN
 */
static public void createChildren(IUIDObjectProperties uidObjectProps)
	{
	uidObjectProps.clearChildren();
	IUIDObject uidObject = uidObjectProps.getUIDObject();
	IObjectHandler h = uidObjectProps.getH();

	createChildren(uidObjectProps, uidObject, h);
	}

/**
 * Transfere la creation du CN
 */
static public void createChildren(IUIDObjectProperties uidObjectProps, IUIDObject uidObject, IObjectHandler h)
	{
	IIterator children = uidObject.getUIDObjectChildren();

	if(children != null)
		{
		IUIDObjectProperties nprops = null;
		IUIDObject child = null;
		IPropertiesRootModel prm = uidObjectProps.getPropertiesRootModel();

		children.start();
		for( ; !children.exhausted(); children.next())
			{
			child = (IUIDObject)children.getItem();
			h = child.makeUIDObjectHandler();
			h.setObject(child);

			// The child node is named after the handler's "Type" property.
			nprops = uidObjectProps.makeUIDObjectProperties(prm, h.getHandlerProperty("Type").toString(), child, h);
			nprops.createUIDObjectProperties();
			// Children left without any property are dropped along with their subtree.
			if(nprops.getONPropertiesCount() > 0)
				uidObjectProps.addChild(nprops);
			}
		}
	}

/**
 * Implementation
 */
public void setH(IObjectHandler h)
	{
	m_H = h;
	}

public IObjectHandler getH()
	{
	return m_H;
	}

/**
 * Implementation
 */
public IUIDObjectProperties makeUIDObjectProperties(IPropertiesRootModel prm, String name, IUIDObject child, IObjectHandler h)
	{
	return new DefaultUIDObjectProperties(prm, name, child, h);
	}

public void applyPropertyChange(IProperty prop) throws Exception
	{
	// Rebinding is needed since the handler acts on whichever object it was last given.
	getH().setObject(getObject());
	getH().setHandlerProperty(prop.getName(), prop.getValue());
	}

private IObjectHandler m_H = null;
}
