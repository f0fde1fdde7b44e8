package com.renrirex.gui.table.tree;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

/**
 *  L'arbre d'une JTreeTable, dessine dans la colonne de l'arbre : il retient la
 *  ligne demandee et se dessine decale d'autant de lignes.
 */
public class TreeTableCellRenderer extends JTree implements TableCellRenderer
{
	/**
	 *  La ligne a dessiner
	 */
	protected int m_VisibleRow;

	/**
	 *  La table qui porte l'arbre
	 */
	protected JTreeTable m_Table;

	public TreeTableCellRenderer(TreeTableModel model, JTreeTable table)
	{
		super(model);
		m_Table = table;
	}

	/**
	 *  Garde la hauteur de ligne de la table et de l'arbre egales
	 */
	public void setRowHeight(int rowHeight)
	{
		if (rowHeight > 0)
		{
			super.setRowHeight(rowHeight);
			if (m_Table != null && m_Table.getRowHeight() != rowHeight)
				m_Table.setRowHeight(getRowHeight());
		}
	}

	/**
	 *  L'arbre a toujours la hauteur de la table
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		super.setBounds(x, 0, w, m_Table.getHeight());
	}

	public void paint(Graphics g)
	{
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
