/*
 * Shows a tree in column 0 of a table and fills the other columns from the same TreeTableModel
 * through a TreeTableModelAdapter, so each visible tree row is one table row. One
 * TreeTableCellRenderer is both the renderer and the editor component of the tree column. It is
 * laid out at the full table height and shifted up so that only the row being painted shows, and
 * as editor it takes the clicks that open and close nodes. Tree and table share one row selection,
 * and a flag keeps the two selection updates from setting off each other.
 */
package com.renrirex.gui.treetable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Une table dont la colonne 0 est un arbre.
 */
public class JTreeTable extends JTable
{
	/**
	 * The single tree used by every cell of the tree column; its visible rows and paths are the
	 * table's rows.
	 */
	protected TreeTableCellRenderer m_Tree;
	private final TreeTableModelAdapter m_ModelAdapter;

	public JTreeTable(TreeTableModel treeTableModel)
	{
		super();
		m_Tree = new TreeTableCellRenderer(treeTableModel);
		m_ModelAdapter = new TreeTableModelAdapter(treeTableModel, m_Tree);
		super.setModel(m_ModelAdapter);

		// l'arbre et la table partagent la selection
		m_Tree.setSelectionModel(new DefaultTreeSelectionModel()
		{
			private boolean m_UpdatingPaths;

			{
				// This setSelectionModel is the table's, so the table selects rows through this
				// tree selection model's own list model and both always see the same selected
				// rows.
				setSelectionModel(listSelectionModel);
				listSelectionModel.addListSelectionListener(new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e)
					{
						// Set while the tree writes its selection, so a row change caused by the
						// tree itself is not mapped back to paths, which would start the update
						// again.
						if (m_UpdatingPaths)
							return;
						int[] rows = getSelectedRows();
						TreePath[] paths = new TreePath[rows.length];
						for (int i = 0; i < rows.length; i++)
							paths[i] = m_Tree.getPathForRow(rows[i]);
						m_UpdatingPaths = true;
						setSelectionPaths(paths);
						m_UpdatingPaths = false;
					}
				});
			}

			public void resetRowSelection()
			{
				// Skipped while paths are set from the table rows, so the row selection that
				// started the change is not rewritten by the tree.
				if (m_UpdatingPaths)
					return;
				m_UpdatingPaths = true;
				super.resetRowSelection();
				m_UpdatingPaths = false;
			}
		});

		// Only columns whose model class is TreeTableModel.class get the tree as renderer and
		// editor.
		setDefaultRenderer(TreeTableModel.class, m_Tree);
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		// A tree row height below 1 means variable heights, which the row-slicing paint cannot
		// follow; 18 then goes to both the table and, through the override below, the tree.
		if (m_Tree.getRowHeight() < 1)
			setRowHeight(18);
	}

	public JTree getTree()
	{
		return m_Tree;
	}

	public TreeTableModelAdapter getModelAdapter()
	{
		return m_ModelAdapter;
	}

	public void setRowHeight(int rowHeight)
	{
		super.setRowHeight(rowHeight);
		// m_Tree is still null while the superclass constructor runs; the inequality check also
		// stops the two setters from calling each other in a loop.
		if (m_Tree != null && m_Tree.getRowHeight() != rowHeight)
			m_Tree.setRowHeight(rowHeight);
	}

	/**
	 * Couleurs de la sélection de la table pour le composant qui rend une cellule.
	 */
	public void treeCellRenderer(JComponent cmp, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		cmp.setBackground(isSelected ? getSelectionBackground() : getBackground());
		cmp.setForeground(isSelected ? getSelectionForeground() : getForeground());
	}

	/**
	 * L'arbre dessiné dans la colonne 0, décalé sur la ligne demandée.
	 */
	public class TreeTableCellRenderer extends JTree implements TableCellRenderer
	{
		private int m_VisibleRow;

		public TreeTableCellRenderer(TreeTableModel model)
		{
			super(model);
		}

		public void setBounds(int x, int y, int w, int h)
		{
			// Ignores the cell's y and height: the tree always spans the whole table height from y
			// 0, so every row is laid out.
			super.setBounds(x, 0, w, JTreeTable.this.getHeight());
		}

		public void paint(Graphics g)
		{
			// Moves the drawing up so the requested row lands in the cell; for example row 3 at
			// height 18 shifts by -54 pixels.
			g.translate(0, -m_VisibleRow * getRowHeight());
			super.paint(g);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			m_VisibleRow = row;
			return this;
		}
	}

	/**
	 * L'arbre reçoit les clics de la colonne 0 (ouvrir, fermer un noeud).
	 */
	public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
	{
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c)
		{
			// Returning the tree itself lets clicks in column 0 reach its expand handles; no value
			// is edited, so getCellEditorValue gives null.
			return m_Tree;
		}

		public Object getCellEditorValue()
		{
			return null;
		}
	}
}
