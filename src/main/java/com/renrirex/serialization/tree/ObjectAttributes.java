/*
 * Holds one name/value string pair for a tree node, reachable through plain accessors and through
 * the IObjectAttributes methods, which delegate to them.
 */
package com.renrirex.serialization.tree;

import com.renrirex.core.IIJLObject;

public class ObjectAttributes implements IIJLObject,IObjectAttributes
{
  public ObjectAttributes()
  {
  }
  
  public ObjectAttributes(String name,String value)
  {
    setName(name);
    setValue(value);
  }
  
  /**
   * Copies both fields by reference; strings are immutable, so the copy shares no mutable state
   * with other.
   */
  public void copy(ObjectAttributes other)
  {
    setName(other.getName());
    setValue(other.getValue());
  }
  
  public String getName()
  {
    return m_Name;
  }
  
  public void setName(String name)
  {
    m_Name = name;
  }
  
  public String getValue()
  {
    return m_Value;
  }
  
  public void setValue(String value)
  {
    m_Value = value;
  }
  
  public void setOAName(String name)
  {
    setName(name);
  }
  
  public String getOAName()
  {
    return getName();
  }
  
  public void setOAValue(String value)
  {
    // A null value is still stored; the console warning only flags it.
    if (value == null)
      System.out.println("Warning ObjectAttributes.setOAValue : value == null");
    setValue(value);
  }
  
  public String getOAValue()
  {
    return getValue();
  }
  
  private String m_Name = null;
  private String m_Value = null;
  //##MEMBERS_END##
  
  public String toString()
  {
    String result = "";
    result += "name::"+m_Name;
    result += "::value::"+m_Value;
    
    return result;
  }
  
  public IIJLObject makeSame()
  {
    ObjectAttributes result = new ObjectAttributes();
    result.copy(this);
    
    return result;
  }
  
  /**
   * A pair holds only immutable strings, so the shallow copy is already deep.
   */
  public IIJLObject makeDeepSame()
  {
    return makeSame();
  }
}
