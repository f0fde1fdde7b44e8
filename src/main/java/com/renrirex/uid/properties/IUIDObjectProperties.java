/*
 * Properties node tied to a UID object and the handler used to read and write it;
 * makeUIDObjectProperties is the factory the child-building code calls to create each child node.
 */
package com.renrirex.uid.properties;

import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IPropertiesRootModel;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.handler.IObjectHandler;

public interface IUIDObjectProperties extends IProperties
{
/**
 * 
 * Retourne l'objet a proprietes
 */
public IUIDObject getUIDObject();

public void setH(IObjectHandler h);
public IObjectHandler getH();

public void createChildren();
public void createUIDObjectProperties();

public IUIDObjectProperties makeUIDObjectProperties(IPropertiesRootModel prm, String name, IUIDObject child, IObjectHandler h);
}
