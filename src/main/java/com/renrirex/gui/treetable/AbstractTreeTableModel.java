/*
 * Holds a root and a list of tree model listeners, and derives leaf tests and child indexes from
 * the subclass's getChildCount and getChild. Column 0 reports the TreeTableModel class and is the
 * only editable column; setValueAt and valueForPathChanged ignore edits.
 */
package com.renrirex.gui.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base d'un TreeTableModel : la colonne 0 montre l'arbre, les autres des valeurs.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel
{
	protected Object root;

	protected EventListenerList listenerList = new EventListenerList();

	public AbstractTreeTableModel(Object root)
	{
		this.root = root;
	}

	public Object getRoot()
	{
		return root;
	}

	public void setRoot(Object root)
	{
		this.root = root;
		// A null root gives an event with a null path; otherwise the path holds only the new root,
		// so listeners treat the whole tree as changed.
		TreeModelEvent e = new TreeModelEvent(this, root == null ? null : new Object[] { root });
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeStructureChanged(e);
	}

	public boolean isLeaf(Object node)
	{
		return getChildCount(node) == 0;
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{
	}

	public int getIndexOfChild(Object parent, Object child)
	{
		// Linear search using equals on each child; the count is read again on every step, and -1
		// means the child was not found.
		for (int i = 0; i < getChildCount(parent); i++)
			if (getChild(parent, i).equals(child))
				return i;
		return -1;
	}

	public void addTreeModelListener(TreeModelListener l)
	{
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		listenerList.remove(TreeModelListener.class, l);
	}

	public Class getColumnClass(int column)
	{
		return column == 0 ? TreeTableModel.class : Object.class;
	}

	public boolean isCellEditable(Object node, int column)
	{
		return column == 0;
	}

	public void setValueAt(Object value, Object node, int column)
	{
	}

	public String getNodeText(Object data, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Default text is the node's toString, or "null" for a null node.
		return String.valueOf(data);
	}
}
