/*
 * Implements a tree node whose attributes and children live in two lazily created Array
 * collections, with the IObjectNode methods delegating to plain accessors. Name lookups scan in
 * order and return the first match. copy, makeSame and clone duplicate the whole subtree through
 * Array.makeDeepSame. stat reports the node's populated fields before recursing into its
 * collections.
 */
package com.renrirex.serialization.tree;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.CollectionStat;
import com.renrirex.dcp.collections.CollectionStatResults;
import com.renrirex.dcp.iterators.IIterator;

public class ObjectNode implements IIJLObject,IObjectNode,CollectionStat
{
  public ObjectNode()
  {
  }

  public ObjectNode(String name)
  {
    this();
    setName(name);
  }

  public void copy(ObjectNode other)
  {
    // Name and value are only overwritten when other has them, so copying into a used node can
    // leave its old name or value in place.
    if (other.getName()!=null)
      setName(other.getName());

    if (other.hasValue())
      setValue(other.getValue());

    // Going through other's getProperties and getChildren creates empty arrays there if it had
    // none, so the copy always ends up with arrays.
    Array properties = (Array) other.getProperties().makeDeepSame();
    setProperties(properties);

    Array children = (Array) other.getChildren().makeDeepSame();
    setChildren(children);
  }

  public String getName()
  {
    return m_Name;
  }

  public void setName(String name)
  {
    m_Name = name;
  }

  public Array getProperties()
  {
    // Created on first access with a small capacity, so nodes without attributes allocate nothing
    // until asked.
    if (m_Properties==null)
    {
      m_Properties = new Array(PROPERTIES_INITIAL_CAPACITY);
    }
    return m_Properties;
  }

  public void setProperties(Array properties)
  {
    m_Properties = properties;
  }

  public Array getChildren()
  {
    if (m_Children==null)
    {
      m_Children = new Array(CHILDREN_INITIAL_CAPACITY);
    }
    return m_Children;
  }

  public void setChildren(Array children)
  {
    m_Children = children;
  }

  public String getValue()
  {
    return m_Value;
  }

  public void setValue(String value)
  {
    m_Value = value;
  }

  public boolean hasValue()
  {
    return m_Value!=null;
  }

  /**
   * Appends text to the value, starting the value when none exists yet; for example, adding "ab"
   * then "c" gives "abc".
   */
  public void addContent(String s)
  {
    if (m_Value == null)
      m_Value = s;
    else
      m_Value+= s;
  }

  public String getONName()
  {
    return getName();
  }

  public void setONName(String name)
  {
    setName(name);
  }

  public void setONValue(String value)
  {
    setValue(value);
  }

  public String getONValue()
  {
    return getValue();
  }

  public boolean hasONValue()
  {
    return hasValue();
  }

  public IIterator getAllONProperties()
  {
    return getProperties().getItems();
  }

  public IIterator getAllONChildren()
  {
    return getChildren().getItems();
  }

  public int getONPropertiesCount()
  {
    int result = 0;
    // Reads the field directly rather than through getProperties, so counting never allocates an
    // empty array.
    if (m_Properties!=null)
    {
      result = m_Properties.getCount();
    }
    return result;
  }

  public int getONChildrenCount()
  {
    int result = 0;
    if (m_Children!=null)
    {
      result = m_Children.getCount();
    }
    return result;
  }

  public IObjectNode getONChild(int i)
  {
    return (IObjectNode) getChildren().getItem(i);
  }

  public IObjectAttributes getONProperty(int i)
  {
    return (IObjectAttributes) getProperties().getItem(i);
  }

  /**
   * Scans in order and stops at the first child whose name equals name, so with duplicate names
   * the earliest index wins; returns -1 when none match or there are no children.
   */
  public int getONChildIndex(String name)
  {
    int result = -1;
    int i=0;
    int count = getONChildrenCount();
    while ((result==-1) && (i<count))
    {
      if (getONChild(i).getONName().equals(name))
      {
        result = i;
      }
      i++;
    }
    return result;
  }

  public int getONPropertyIndex(String name)
  {
    int result = -1;
    int i=0;
    int count = getONPropertiesCount();
    while ((result==-1) && (i<count))
    {
      if (getONProperty(i).getOAName().equals(name))
      {
        result = i;
      }
      i++;
    }
    return result;
  }

  public IObjectNode getONChild(String name)
  {
    IObjectNode result = null;

    int index = getONChildIndex(name);
    if (index!=-1)
    {
      result = getONChild(index);
    }

    return result;
  }

  public IObjectAttributes getONProperty(String name)
  {
    IObjectAttributes result = null;

    int index = getONPropertyIndex(name);
    if (index !=-1)
    {
      result = getONProperty(index);
    }

    return result;
  }

  /**
   * An index equal to count appends, so setONChild(2, n) on a node with two children adds a third.
   * Indices 0 to count-1 replace a child, and any other index throws a RuntimeException.
   */
  public void setONChild(int i,IObjectNode node)
  {
    int count = getONChildrenCount();
    if (i == count)
    {
      addONChild(node);
    }
    else if ((i >=0) && (i<count))
    {
      getChildren().setItem(i,node);
    }
    else
      throw new RuntimeException("ObjectNode.setONChild : indice "+i+" invalide pour "+count+" éléments");
  }

  public void setONProperty(int i,IObjectAttributes attr)
  {
    getProperties().setItem(i,attr);
  }

  public void removeONChild(int i)
  {
    getChildren().remove(i);
  }

  public void removeONProperty(int i)
  {
    getProperties().remove(i);
  }

  public void clearONChild()
  {
    getChildren().clear();
  }

  public void clearONProperty()
  {
    getProperties().clear();
  }
  
  /**
   * Resets value, children and attributes but keeps the node's name.
   */
  public void clearON()
  {
    setONValue(null);
    clearONChild();
    clearONProperty();
  }
  
  public void addONProperty(IObjectAttributes oa)
  {
    getProperties().append(oa);
  }
  
  public void addONChild(IObjectNode on)
  {
    getChildren().append(on);
  }
  
  public void insertONProperty(int i,IObjectAttributes oa)
  {
    getProperties().insert(i,oa);
  }
  
  public void insertONChild(int i,IObjectNode on)
  {
    getChildren().insert(i,on);
  }

  private String m_Name = null;
  private Array m_Properties = null;
  private Array m_Children = null;
  private String m_Value = null;
  //##MEMBERS_END##
  
  public static final int PROPERTIES_INITIAL_CAPACITY = 2;
  public static final int CHILDREN_INITIAL_CAPACITY = 2;

  public String toString()
  {
    String result = "";
    result += "name::"+m_Name;
    result += "::properties::"+m_Properties;
    result += "::children::"+m_Children;
    result += "::value::"+m_Value;
    
    return result;
  }

  public IIJLObject makeSame()
  {
    ObjectNode result = new ObjectNode();
    result.copy(this);
    
    return result;
  }
    
  public IIJLObject makeDeepSame()
  {
    return makeSame();
  }

  /**
   * Returns a full deep copy of the subtree rather than the field copy Object.clone would make.
   */
  public Object clone()
  {
    return makeSame();
  }
  
  /**
   * Adds one to the size for each of name and value that is set, then lets each allocated
   * collection add its own statistics.
   */
  public void stat(CollectionStatResults cs)
  {
    if (m_Name != null)
      cs.addSize(1);

    if (m_Value != null)
      cs.addSize(1);

    if (m_Children != null)
    {
      m_Children.stat(cs);
    }

    if (m_Properties != null)
    {
      m_Properties.stat(cs);
    }
  }
}
