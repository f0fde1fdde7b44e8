/*
 * Tree model whose nodes are rebuilt from a root IProperty on request.
 */
package com.renrirex.ihm.ex.properties.core;

import com.renrirex.ihm.ex.properties.PropertyNode;

import javax.swing.tree.DefaultTreeModel;

/**Modele associe à l'arbre servant à afficher les propriétés.
 */
public class PropertiesTreeModel
extends DefaultTreeModel
{

	public PropertiesTreeModel(IProperty prop)
	{
		// The initial root is a single node for the property; its children appear only after
		// updateTree.
		super(new PropertyNode(prop));
		
		this.setRootProperty(prop);
	}
	
	public void updateTree()
	{
		if (this.hasRootProperty())
		{
			// The whole tree is replaced by buildNode, then reload notifies listeners.
			this.setRoot(this.getRootProperty().buildNode());

			this.reload();
		}
	}
	
	private void setRootProperty(IProperty prop)
	{
		this.m_Root = prop;
	}
	
	private IProperty getRootProperty()
	{
		return this.m_Root;
	}
	
	private boolean hasRootProperty()
	{
		return this.m_Root != null;
	}
	
	private IProperty m_Root = null;
}
