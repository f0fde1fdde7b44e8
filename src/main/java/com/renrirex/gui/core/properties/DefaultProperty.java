package com.renrirex.gui.core.properties;

import com.renrirex.core.IJLObject;

import javax.swing.CellEditor;

/**
 * Propriete de base : la valeur est un objet quelconque, son texte est
 * toString() et un texte donne devient la valeur telle quelle.
 * Pas d'editeur de cellule propre : le viewer edite le texte.
 */
public class DefaultProperty extends IJLObject implements IProperty
{
	public DefaultProperty()
	{
	}

	public String getName()
	{
		return m_Name;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	public String getPropertyClass()
	{
		return m_PropertyClass;
	}

	public void setPropertyClass(String propertyClass)
	{
		m_PropertyClass = propertyClass;
	}

	public Object getValue()
	{
		return m_Value;
	}

	public void setValue(Object value)
	{
		m_Value = value;
	}

	public String stringValue()
	{
		return (m_Value == null) ? "" : m_Value.toString();
	}

	public void stringValue(String text) throws Exception
	{
		setValue(text);
	}

	public boolean hasCellEditor()
	{
		return false;
	}

	public CellEditor getCellEditor()
	{
		return null;
	}

	// ~ IObjectAttributes

	public String getOAName()
	{
		return getName();
	}

	public void setOAName(String name)
	{
		setName(name);
	}

	public String getOAValue()
	{
		return stringValue();
	}

	public void setOAValue(String value)
	{
		try
		{
			stringValue(value);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	public String toString()
	{
		return getName() + "=" + stringValue();
	}

	private String m_Name = null;
	private String m_PropertyClass = null;
	private Object m_Value = null;
}
