package com.renrirex.gui.table.tree;

import javax.swing.tree.TreeModel;

/**
 *  Model d'arbre avec des colonnes de table
 */
public interface TreeTableModel extends TreeModel
{
	/**
	 *  Retourne le nombre de colonnes non associees aux arbres
	 *
	 *@return    Le nombre de colonnes
	 */
	public int getColumnCount();

	/**
	 *  Retourne le nom des colonnes
	 *
	 *@param  column  L'indice de la colonne
	 *@return         Le nom de la colonne
	 */
	public String getColumnName(int column);

	/**
	 *  Retourne le type de la donnee d'une cellule
	 *
	 *@param  column  l'indice de la colonne
	 *@return         le type de la colonne
	 */
	public Class getColumnClass(int column);

	/**
	 *  Retourne la valeur associee au parent,à la colonne
	 *
	 *@param  node    le node
	 *@param  column  L'indice de la colonne
	 *@return         La valeur à retourner
	 */
	public Object getValueAt(Object node, int column);

	/**
	 *  retourne si la cellule est editable
	 *
	 *@param  node    le node
	 *@param  column  l'indice de colonnes
	 *@return         True si c'est possible, sinon false
	 */
	public boolean isCellEditable(Object node, int column);

	/**
	 *  Met  valeur à une cellule
	 *
	 *@param  aValue  La nouvelle value de la cellule
	 *@param  node    le node de l'arbre
	 *@param  column  l'indice de la colonne à modifier
	 */
	public void setValueAt(Object aValue, Object node, int column);
}
