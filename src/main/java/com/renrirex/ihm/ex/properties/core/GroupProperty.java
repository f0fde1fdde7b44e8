package com.renrirex.ihm.ex.properties.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.properties.PropertyNode;
import com.renrirex.ihm.ex.properties.tools.ValueCloner;
import com.renrirex.ihm.ex.properties.tools.XMLPropertyBuilder;
import com.renrirex.serialization.tree.ObjectNode;

/**Definition d'un groupe de {@link IProperty}.<BR>
 * Les proprietés sont stockée dans un {@link Array}
 */
public class GroupProperty
extends Array
implements IProperty
{
	/**Constructeur d'une nouvelle instance de {@link GroupProperty}.
	 */
	public GroupProperty()
	{
		super();
	}
	
	/**Constructeur d'une nouvelle instance a partir des paramètres.
	 */
	public GroupProperty(String name,String text)
	{
		this.setName(name);
		this.setText(text);
	}
	
	/**
	 * Rejects a property whose name hasProperty already finds. A child Property matches ignoring
	 * case, and a child group matches through its own children. So if a subgroup holds "Size",
	 * appending "size" here returns false.
	 */
	public boolean append(IProperty prop)
	{
		boolean	result = false;

		if (this.hasProperty(prop.getName()) == false)
		{
			super.append(prop);
			
			result = true;
		}
		
		return result;
	}
	
	/**Détruit une propriété
	 * @param prop Propriété à détruire
	 * @return true si la propriété a été détruite, false sinon
	 */
	public boolean removeItem(IProperty prop)
	{
		boolean	result = false;
		
		// Lookup is by name, exact case, among direct children only.
		int index = this.getPropertyIndex(prop);
		
		if (index != -1)
		{
			this.remove(index);

			result = true;
		}
		
		return result;
	}

	/**Retourne l'indexe d'une propriété
	 * @param prop Propriété recherchée
	 * @return index de la propriété s'il existe, -1 sinon
	 */
	private int getPropertyIndex(IProperty prop)
	{
		// Returns the first match among direct children, compared by name with exact case.
		int result = -1;

		int size = this.getCount();
		IProperty current = null;
		
		for (int i=0; i<size; i++)
		{
			current = (IProperty)this.getItem(i);
			
			if (current.getName().compareTo(prop.getName()) == 0)
			{
				result = i;
				
				// Setting i to size ends the loop on the first match.
				i = size;
			}
		}
		
		return result;
	}
	
	/**Determine si une propriété est comprise dans cette group
	 * @param name Nom de la propriété
	 * @return true si la propriété existe, false sinon
	 */
	public boolean hasProperty(String name)
	{
		boolean bResult = false;

		IIterator iter = this.getItems();
		iter.start();
		while ((iter.exhausted() == false) && (bResult == false))
		{
			bResult = ((IProperty)iter.getItem()).isProperty(name);
			
			iter.next();
		}
		
		return bResult;
	}
	
	/**Retourne les noms des enfants de la propertie, y compris ceux des sous-groupes.<br>
	 * @return Itérateur sur les noms
	 */
	public IIterator getChildsKey()
	{
		IProperty current;
		Array result = new Array();
		
		IIterator iter = this.getItems();
		iter.start();
		while (iter.exhausted() == false)
		{
			current = (IProperty)iter.getItem();
			result.append(current.getName());
			
			if (current instanceof GroupProperty)
			{
				result.appends(((GroupProperty)current).getChildsKey());
			}
			
			iter.next();
		}		
		
		return result.getItems();
	}
	
	
	/**
	 * A group matches by its children, never by its own name.
	 */
	public boolean isProperty(String name)
	{
		boolean bResult = false;

		IIterator iter = this.getItems();
		iter.start();
		while ((iter.exhausted() == false) && (bResult == false))
		{
			bResult = ((IProperty)iter.getItem()).isProperty(name);
			
			iter.next();
		}
		
		return bResult;
	}
	
	/**
	 * Node name is always s_GroupProperty, so the group's own name and text are not written; each
	 * child adds one node, in order.
	 */
	public ObjectNode makeObjectNode(XMLPropertyBuilder builder)
	{
		ObjectNode result = new ObjectNode();
		result.setChildren(new Array());
		result.setProperties(new Array());
		System.out.println("makeGroup");
		result.setName(IProperty.s_GroupProperty);
		
		IIterator iter = this.getItems();
		iter.start();
		while (iter.exhausted() == false)
		{
			System.out.println("makeGroup -> property");
			result.getChildren().append(((IProperty)iter.getItem()).
																	makeObjectNode(builder));
			
			iter.next();
		}
		
		return result;
	}
	
	/**Retourne la propriété parente a une autre propriété
	 * @param prop Propriété enfant
	 * @return Propriété parente si trouvée, null sinon
	 */
	public GroupProperty findParent(IProperty prop)
	{
		GroupProperty	result = null;
		IProperty		current = null;
		
		IIterator iter = this.getItems();
		iter.start();
		while ((iter.exhausted() == false) && (result == null))
		{
			current = (IProperty)iter.getItem();
			
			if (current.getName().compareTo(prop.getName()) == 0)
			{
				result = this;
			}
			else
			{	
				if (current instanceof GroupProperty)
				{
					result = ((GroupProperty)current).findParent(prop);
				}
			}
			
			iter.next();
		}
		
		return result;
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
	 * Builds a fresh subtree each call, with children in array order.
	 */
	public PropertyNode buildNode()
	{
		PropertyNode root = new PropertyNode(this);
		
		IIterator iter = this.getItems();
		iter.start();
		while (iter.exhausted() == false)
		{
			root.add(((IProperty)iter.getItem()).buildNode());
			
			iter.next();
		}
		
		return root;
	}
	
	/**
	 * Its own name is compared with exact case, then children are searched in order until one
	 * returns non-null.
	 */
	public IProperty findPropertyByName(String name)
	{
		IProperty result = null;
		
		if (this.getName().compareTo(name) == 0)
		{
			result = this;
		}
		else
		{
			IIterator iter = this.getItems();
			iter.start();
			while ((iter.exhausted() == false) && (result == null))
			{
				result = ((IProperty)iter.getItem()).findPropertyByName(name);
				
				iter.next();
			}
		}
		
		return result;
	}
	
	/**
	 * One child per line, indented two spaces. Nested groups' inner lines get no extra indent, so
	 * "G" with child a=1 gives "G\n  a - 1".
	 */
	public String toString()
	{
		String result = this.getName();

		IIterator iter = this.getItems();
		iter.start();
		while (iter.exhausted() == false)
		{
			result = result + "\n  " + ((IProperty)iter.getItem()).toString();
			
			iter.next();
		}
		
		return result;
	}
	
	/**
	 * Groups have no cloned value; always returns null.
	 */
	public Object cloneValue(ValueCloner util)
	{
		return null;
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
