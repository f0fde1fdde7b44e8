/*
 * Presents a TreeTableModel as a table model whose rows are the rows the JTree currently shows, so
 * row i is the last node of the tree's path for row i. Column questions go straight to the
 * TreeTableModel, and cell questions first turn the row into its node. Opening or closing a node
 * changes which rows exist, so every expansion event reports the whole table as changed.
 */
package com.renrirex.gui.treetable;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Présente les lignes visibles d'un arbre comme les lignes d'une table.
 */
public class TreeTableModelAdapter extends AbstractTableModel
{
	private final TreeTableModel m_TreeTableModel;
	private final JTree m_Tree;

	public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree)
	{
		m_TreeTableModel = treeTableModel;
		m_Tree = tree;
		tree.addTreeExpansionListener(new TreeExpansionListener()
		{
			public void treeExpanded(TreeExpansionEvent event)
			{
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent event)
			{
				fireTableDataChanged();
			}
		});
	}

	public TreeTableModel getTreeTableModel()
	{
		return m_TreeTableModel;
	}

	public Object nodeForRow(int row)
	{
		TreePath path = m_Tree.getPathForRow(row);
		// Null for a row the tree does not show; the cell methods pass that null on to the model.
		return path == null ? null : path.getLastPathComponent();
	}

	public int getRowCount()
	{
		// Counts only rows under expanded nodes, so this changes with each expansion event.
		return m_Tree.getRowCount();
	}

	public int getColumnCount()
	{
		return m_TreeTableModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return m_TreeTableModel.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return m_TreeTableModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column)
	{
		return m_TreeTableModel.getValueAt(nodeForRow(row), column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return m_TreeTableModel.isCellEditable(nodeForRow(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		m_TreeTableModel.setValueAt(value, nodeForRow(row), column);
	}
}
