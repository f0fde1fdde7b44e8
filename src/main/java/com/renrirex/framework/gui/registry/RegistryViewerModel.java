/*
 * Presents a registry as a two-column tree table. Each RegistryEntry's children are its
 * sub-entries followed by its keys, and RegistryKey nodes are leaves. Column 0 shows names, and
 * column 1 shows the string value of keys. getChild and getChildCount must agree on this ordering
 * for the tree to index children correctly.
 */
package com.renrirex.framework.gui.registry;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.gui.elements.ElementsTreeTableModel;
import com.renrirex.gui.treetable.AbstractTreeTableModel;
import com.renrirex.i18n.I18n;
import com.renrirex.util.Named;

public class RegistryViewerModel extends AbstractTreeTableModel implements ElementsTreeTableModel
{

	/**
	 * The given entry becomes the root node of the tree.
	 */
	RegistryViewerModel(RegistryEntry entry)
	{
		super(entry);
	}

	public RegistryEntry getEntry(Object value)
	{
		return (RegistryEntry) value;
	}

	public RegistryKey getKey(Object value)
	{
		return (RegistryKey) value;
	}

	/**
	 * Node labels rely on every node, entry or key, implementing Named.
	 */
	public String getNodeText(Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		return getNamed(value).getName();
	}

	private Named getNamed(Object value)
	{
		return (Named) value;
	}

	/**
	 * Indexes past the sub-entries fall through to the keys. Example: with 3 sub-entries and 2
	 * keys, index 4 gives key 4 - 3 = 1. The parent is cast, so it must be a RegistryEntry.
	 */
	public Object getChild(Object parent, int index)
	{
		Object result = null;
		RegistryEntry entry = getEntry(parent);
		if (index < entry.getEntriesCount())
			result = entry.getEntry(index);
		else
			result = entry.getKey(index - entry.getEntriesCount());
		return result;
	}

	/**
	 * Keys, and any other non-entry node, report no children, which matches isLeaf.
	 */
	public int getChildCount(Object parent)
	{
		int result = 0;
		if (parent instanceof RegistryEntry)
		{
			RegistryEntry entry = getEntry(parent);
			result = entry.getEntriesCount() + entry.getKeysCount();
		}
		return result;
	}

	public boolean isLeaf(Object node)
	{
		boolean result = node instanceof RegistryKey;
		return result;
	}

	public int getColumnCount()
	{
		return 2;
	}

	/**
	 * Column numbers other than 0 and 1 get an empty name.
	 */
	public String getColumnName(int column)
	{
		String result = "";
		switch (column)
		{
			case 0:
				result = I18n.getLabel("registryElement");
				break;

			case 1:
				result = I18n.getLabel("registryValue");
				break;
		}
		return result;
	}

	/**
	 * Entries show only a name; their value cell, like any unknown node, stays an empty string.
	 */
	public Object getValueAt(Object node, int column)
	{
		Object result = "";
		if (column == 0)
		{
			if (node instanceof RegistryKey)
				result = getKey(node).getName();
			else if (node instanceof RegistryEntry)
				result = getEntry(node).getName();
		}
		else
		{
			if (node instanceof RegistryKey)
				result = getKey(node).stringValue();
		}
		return result;
	}

	public boolean isElement(Object value)
	{
		return value instanceof RegistryEntry;
	}

	public boolean isAttribute(Object value)
	{
		return value instanceof RegistryKey;
	}

	/**
	 * The node is cast to RegistryEntry, so only entries can be asked for their parent.
	 */
	public Object getParent(Object node)
	{
		return getEntry(node).getParent();
	}

}
