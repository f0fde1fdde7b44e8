package com.renrirex.gui.table.tree;

import com.renrirex.ihm.ex.commands.components.trees.RenrirexTreeNode;

import javax.swing.DefaultCellEditor;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *  Node representant une variable
 */
public class VariableNode extends RenrirexTreeNode implements ITreeTableModelDelegationNode

{
	/**
	 * Values are editable unless setValueEditable(false) is called.
	 */
	private boolean m_Editable = true;

	private String m_Value;

	/**
	 * Null means the node has no editor of its own. TreeTableModelDelegation then removes any
	 * editor stored for its cells.
	 */
	private DefaultCellEditor m_Cell;

	private String m_Scope;

	/**
	 * Null means no renderer is set.
	 */
	private DefaultTableCellRenderer m_Renderer;

	/**
	 *  Cree un node presentant une variable
	 *
	 *@param  name   Le nom de la vairable
	 *@param  scope  La porte de la variable
	 *@param  value  La valeur de la variable
	 */
	public VariableNode(String name, String scope, String value)
	{
		super();
		// The name is kept as the user object. getName casts it back, so a non-String user object
		// set later makes getName throw ClassCastException.
		this.setUserObject(name);
		m_Value = value;
		m_Scope = scope;
	}

	/**
	 *Constructor for the VariableNode object
	 *
	 *@param  name   Le nom de la variable
	 *@param  scope  La porte de la variable
	 *@param  value  La valeur de la variable
	 *@param  ref    non utilise
	 */
	public VariableNode(String name, String scope, String value, Object ref)
	{
		// ref is not stored.
		this(name, scope, value);
	}

	/**
	 *  Cree un node presentant une variable et associe une celleediotor a l'objet affiche
	 *
	 *@param  name   Le nom de la vairable
	 *@param  scope  La porte de la variable
	 *@param  value  La valeur de la variable
	 *@param  cell   Le celleEditor
	 *@param  ref    non utilise
	 */
	public VariableNode(String name, String scope, String value, DefaultCellEditor cell, Object ref)
	{
		this(name, scope, value, ref);
		// cell may be null, which gives the same result as the constructors without an editor.
		m_Cell = cell;
	}

	/**
	 *  Retourne le nom de la varaible associee au nod
	 *
	 *@return    le nom
	 */
	public String getName()
	{
		return ((String) getUserObject());
	}

	/**
	 *  Retourne le cellEditor associe
	 *
	 *@return    La CellEditor associe au node
	 */
	public DefaultCellEditor getCellEditor()
	{
		return this.m_Cell;
	}

	/**
	 *  test l'existance du cellEditor
	 *
	 *@return    true si cellEditor
	 */
	public boolean hasCellEditor()
	{
		return (m_Cell != null);
	}

	/**
	 *  Indique si la valeur d'une instance de case est editable
	 *
	 *@return    true si éditable
	 */
	public boolean isValueEditable()
	{
		return m_Editable;
	}

	/**
	 *  Definie si la valeur d'une instance de case est editable ou non
	 *
	 *@param  edit  (true=editable,false non editable)
	 */
	public void setValueEditable(boolean edit)
	{
		// Only affects the value column: VariableModel keeps column 0 editable whatever this says.
		m_Editable = edit;
	}

	/**
	 *  Fixe la valeur d'une instance
	 *
	 *@param  value  La nouvelle valeur de l'instance
	 */
	public void setValue(String value)
	{
		// Nothing is fired here. The table is told of the change by the delegation's setValueAt.
		m_Value = value;
	}

	/**
	 *  Retourne la valeur associe à la variable en format string
	 *
	 *@return    La valeur
	 */
	public String getValue()
	{
		return m_Value;
	}

	/**
	 *  indique si le node a une valeur associee
	 *
	 *@return    true si le node possede une valeur
	 */
	public boolean hasValue()
	{
		// Only a null value counts as having no value.
		return (m_Value != null);
	}

	/**
	 *  Retourne la porte de l'instance
	 *
	 *@return    La porte de l'instance
	 */
	public String getScope()
	{
		return m_Scope;
	}

	/**
	 *Gets the Renderer attribute of the VariableNode object
	 *
	 *@return    The Renderer value
	 */
	public DefaultTableCellRenderer getRenderer()
	{
		return m_Renderer;
	}

	/**
	 *Sets the Renderer attribute of the VariableNode object
	 *
	 *@param  Renderer  The new Renderer value
	 */
	public void setRenderer(DefaultTableCellRenderer Renderer)
	{
		m_Renderer = Renderer;
	}

	/**
	 *  Indique si un renderer est associe
	 *
	 *@return    true si un renderer est associe
	 */
	public boolean hasRenderer()
	{
		return ((m_Renderer != null) ? true : false);
	}
}
