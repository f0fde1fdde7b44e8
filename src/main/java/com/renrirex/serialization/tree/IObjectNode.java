/*
 * Contract for a mutable tree node carrying a name, an optional string value, an ordered list of
 * attributes and an ordered list of child nodes. Children and attributes are addressed by position
 * or looked up by name, and can be replaced, inserted, removed or cleared. clone is declared so
 * that a whole node can be duplicated through the interface.
 */
package com.renrirex.serialization.tree;

import com.renrirex.dcp.iterators.IIterator;

public interface IObjectNode extends Cloneable
{
  public String       getONName();
  public void         setONName(String name);
  
  public void         setONValue(String value);
  public String       getONValue();
  public boolean      hasONValue();
  
  public IIterator    getAllONProperties();
  public IIterator    getAllONChildren();
  public int          getONPropertiesCount();
  public int          getONChildrenCount();
  public IObjectNode  getONChild(int i);
  public IObjectAttributes getONProperty(int i);
  public int          getONChildIndex(String name);
  public int          getONPropertyIndex(String name);
  public IObjectNode  getONChild(String name);
  public IObjectAttributes getONProperty(String name);
  
  public void setONChild(int i, IObjectNode node);
  public void setONProperty(int i, IObjectAttributes attr);
  public void removeONChild(int i);
  public void removeONProperty(int i);
  public void clearONChild();
  public void clearONProperty();
  public void clearON();
  public void addONProperty(IObjectAttributes attr);
  public void addONChild(IObjectNode node);
  public void insertONProperty(int i,IObjectAttributes attr);
  public void insertONChild(int i,IObjectNode node);
  
  public Object clone();
}
