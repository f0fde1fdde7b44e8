package com.renrirex.ihm.ex.properties.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.ex.properties.PropertyNode;
import com.renrirex.ihm.ex.properties.tools.ValueCloner;
import com.renrirex.ihm.ex.properties.tools.XMLPropertyBuilder;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

/**Definition d'une {@link IProperty} simple
 */
public class Property
implements IProperty
{

	/**Constructeur d'une nouvelle instance de {@link Property}
	 */
	public Property()
	{
		super();
	}

	/**Constructeur d'une nouvelle instance de {@link Property}
	 */
	public Property(String name,String text,Object value)
	{
		this.setName(name);
		this.setText(text);
		this.setValue(value);
	}

	public void setName(String name)
	{
		this.m_Name = name;
	}

	public String getName()
	{
		return this.m_Name;
	}

	public void setText(String text)
	{
		this.m_Text = text;
	}

	public String getText()
	{
		return this.m_Text;
	}

	public void setValue(Object value)
	{
		this.m_Value = value;
	}

	public Object getValue()
	{
		return this.m_Value;
	}

	public boolean hasValue()
	{
		return this.m_Value != null;
	}
	
	/**
	 * Name comparison ignores case: "Size" matches "size".
	 */
	public boolean isProperty(String name)
	{
		return this.getName().compareToIgnoreCase(name) == 0;
	}
	
	/**
	 * Node named after the property, with a "texte" attribute holding the help text and one child
	 * holding the value converted by XMLPropertyBuilder.valueToXML (none if it cannot convert it).
	 */
	public ObjectNode makeObjectNode(XMLPropertyBuilder builder)
	{
		System.out.println("MakeNodeProperty -> " + this.getName());
		ObjectNode result = new ObjectNode();
		result.setChildren(new Array());
		result.setProperties(new Array());
		
		result.setName(this.getName());
		
		ObjectAttributes att = new ObjectAttributes("texte",this.getText());

		result.getProperties().append(att);
		
		// valueToXML gives null for a value it cannot write; the node then has no child.
		ObjectNode value = XMLPropertyBuilder.valueToXML(this.getValue());
		if (value != null)
			result.getChildren().append(value);
		
		return result;
	}
	
	public PropertyNode buildNode()
	{
		return new PropertyNode(this);
	}

	/**
	 * Returns this when the name matches ignoring case, else null; a simple property has no
	 * children to search.
	 */
	public IProperty findPropertyByName(String name)
	{
		IProperty result = null;

		if (this.isProperty(name))
		{
			result = this;
		}
		
		return result;
	}
	
	/**
	 * Needs a non-null value, because value.toString() is called. A value of 3 for "Size" gives
	 * "Size - 3".
	 */
	public String toString()
	{
		String result = this.getName();

		result = result + " - ";

		result = result + this.getValue().toString();
		
		return result;
	}
	
	/**
	 * Cloning is delegated to the ValueCloner passed in.
	 */
	public Object cloneValue(ValueCloner util)
	{
		return util.clonePropertyValue(this);
	}

	/**Nom de la propriété
	 */
	private String		m_Name = "";
	
	/**Texte associé à la propriété
	 */
	private String		m_Text = "";
	
	/**Valeur de la propriété
	 */
	private Object		m_Value = null;
}
