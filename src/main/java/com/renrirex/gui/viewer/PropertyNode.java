package com.renrirex.gui.viewer;

import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.gui.table.tree.ITreeTableModelDelegationNode;
import com.renrirex.ihm.ex.commands.components.trees.RenrirexTreeNode;

import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>Titre: Noeud pour la description des propriétés.</p>
 * <p>Description: Un noeud peut indique :
 * - un ensemble de propriétés : l'attribut propertySet est renseigné et l'attribut
 * property contient null
 * - une propriété : l'attribut property est renseignée
 * Un noeud est possède toujours une référence vers une composant graphique
 * avec lequel il est en liaison.
 * </p>
 */
@SuppressWarnings("unchecked")
public class PropertyNode extends RenrirexTreeNode implements ITreeTableModelDelegationNode, IViewerItem
{
   /**
    * Optional per-node renderer, null unless setRenderer is called.
    */
   private DefaultTableCellRenderer m_Renderer;

    //////////////////////////////////////////////////////////////////////////////
    // Constructeurs / construction
    //////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
	/**
	 * Crée un nouveau PropertyNode.
	 * @param vtt IViewer associé à ce noeud.
	 */
	//--------------------------------------------------------------------------
	public PropertyNode(IViewer vtt)
	{
		// No user object is set here. setProperties must be called before the name is used,
		// because getName reads the set whenever no property is held.
		super();
		this.setViewer(vtt);
	}


	//--------------------------------------------------------------------------
	/**
	 * Crée un nouveau PropertyNode.
	 * @param vtt IViewer associé à ce noeud.
	 * @param pis ensemble de propriétés associé.
	 * @param py propriété associée, ou null pour un ensemble de propriétés.
	 */
	//--------------------------------------------------------------------------
	public PropertyNode(IViewer vtt, IProperties pis, IProperty py)
	{
		super();
		this.setViewer(vtt);
		// The set is assigned before the property, and setProperties already calls getName with
		// the property still null. pis must therefore be non-null even for a property node.
		this.setProperties(pis);
		this.setProperty(py);

		// The user object is the display name, refreshed after both references are in place.
		this.setUserObject(this.getName());
	}

	//////////////////////////////////////////////////////////////////////////////
    // Gestion des données de construction/mise à jours
    //////////////////////////////////////////////////////////////////////////////

	public void update(IProperties pis)
	{
		// Turns this node into a set node. The set is assigned first, so getName has a name to
		// read once the property is cleared.
		this.setProperties(pis);
		this.setProperty(null);
		this.setUserObject(this.getName());
	}

	public void update(IProperties pis, IProperty py)
	{
		this.setProperties(pis);
		this.setProperty(py);
		this.setUserObject(this.getName());
	}

    //////////////////////////////////////////////////////////////////////////////
    // Gestion du viewer
    //////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
	/**
	 * Retourne le viewer associé.
	 * Si le viewer n'exite pas retourne nul.
	 */
	//--------------------------------------------------------------------------
    public IViewer getViewer()
    {
    	return this.m_Viewer;
    }

    //--------------------------------------------------------------------------
	/**
	 * Associe un viewer au noeud courant.
	 * @param viewer Peut êre nul.
	 */
	//--------------------------------------------------------------------------
    public void setViewer(IViewer viewer)
    {
    	this.m_Viewer = viewer;
    }

	//--------------------------------------------------------------------------
	/**
	 * Retourne vrai s'il y a un viewer associé à ce noeud.
	 */
	//--------------------------------------------------------------------------
    public boolean hasViewer()
    {
    	return this.m_Viewer != null;
    }

	//--------------------------------------------------------------------------
	/**
	 * Enlève le viewer existant. Remet à null le viewer.
	 */
	//--------------------------------------------------------------------------
    public void removeViewer()
    {
    	this.m_Viewer = null;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Personnalisation code pour les arbres table
    //////////////////////////////////////////////////////////////////////////////

    public void onPropertyChanged()
    {
    	// Needs a viewer. A node without one throws NullPointerException here.
    	this.getViewer().onPropertyChanged(this);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accesseurs : tree node
    //////////////////////////////////////////////////////////////////////////////

    public IProperties getProperties()
    {
    	return this.m_Properties;
    }

	//--------------------------------------------------------------------------
	/**
	 * Associe un ensemble de propriétés au noeud.
	 * Ce noeud est ensuite supposé représenter l'arborescence des propriétés
	 * appartenant au sous-ensemble.
	 * @param prop IProperties par le sous-ensemble de propriété.
	 */
	//--------------------------------------------------------------------------
    public void setProperties(IProperties prop)
    {
    	this.m_Properties = prop;
    	// With no property held, getName reads prop's name, so prop must not be null in that
    	// state.
    	this.setUserObject(this.getName());
    }

    //--------------------------------------------------------------------------
	/**
	 * Indique si le PropertyNode possède actuellement un ensemble de propriétés.
	 * @return true si le PropertyNode a un ensemble de propriétés.  False dans
	 * le cas contraire.
	 */
	//--------------------------------------------------------------------------
    public boolean hasProperties()
    {
    	return this.m_Properties != null;
    }

    //--------------------------------------------------------------------------
	/**
	 * Enlève la référence à l'ensemble de propriétés.
	 */
	//--------------------------------------------------------------------------
    public void removeProperties()
    {
    	this.m_Properties = null;
    }

    public IProperty getProperty()
    {
    	return this.m_Property;
    }

    public void setProperty(IProperty prop)
    {
    	this.m_Property = prop;
    	// With prop null, the name comes from the set, which must then be present.
    	this.setUserObject(this.getName());
    }

    public boolean hasProperty()
    {
    	return this.m_Property != null;
    }

    public void removeProperty()
    {
    	// The user object is not refreshed, so the old name stays until the next setter call.
    	this.m_Property = null;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accesseurs : c'est sensé représenter un table node
    //////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
    /**
     * Retourne le nom de la propriété ou, à défaut, de l'ensemble de propriétés
     * possèdés.
     */
    //--------------------------------------------------------------------------
    public String getName()
    {
    	String result = null;

    	IProperties pis = this.getProperties();
    	IProperty py = this.getProperty();

		// The property's name takes precedence, and the set's name is used only when there is no
		// property. Both null gives a NullPointerException.
		if (py != null)
			result = py.getName();
		else
			result = pis.getName();

    	return result;
    }

    //--------------------------------------------------------------------------
    /**
     * Retourne un tableau contenant les noeuds fils du noeud courant.
     */
    //--------------------------------------------------------------------------
    public Array getDirectChildren()
    {
    	// Returns a copy, so callers can remove children while walking it.
    	Array result = new Array();

    	Enumeration children = this.children();
    	while (children.hasMoreElements())
    	{
    		result.append(children.nextElement());
    	}

    	return result;
    }

	//--------------------------------------------------------------------------
	/**
	 * Retourne l'éditeur de la propriété possédée.
	 * Etant donné qu'il y a juste une propriété, cette méthode retourne soit
	 * l'unique éditeur soit null.
	 */
	//--------------------------------------------------------------------------
    public DefaultCellEditor getCellEditor()
    {
    	DefaultCellEditor result = null;

    	if (this.hasProperty())
    	{
    		// The property's editor must be a DefaultCellEditor, or the cast fails. Set nodes give
    		// null.
    		result = (DefaultCellEditor) this.getProperty().getCellEditor();
    	}

    	return result;
    }

	//--------------------------------------------------------------------------
	/**
	 * Indique si le noeud représente possède un éditeur
	 */
	//--------------------------------------------------------------------------
    public boolean hasCellEditor()
    {
    	boolean result = false;

    	if (this.hasProperty())
    	{
    		result = this.getProperty().hasCellEditor();
    	}

    	return result;
    }

    //--------------------------------------------------------------------------
	/**
	 * Indique si le noeud est éditable.
	 * @return true si le noeud est editable
	 */
	//--------------------------------------------------------------------------
    public boolean isValueEditable()
    {
    	// Editable exactly when a property is held, the same test as hasValue.
    	return this.getProperty() != null;
    }

	//--------------------------------------------------------------------------
	/**
	 * Change la valeur associée au noeud.
	 */
	//--------------------------------------------------------------------------
    public void setValue(String value)
    {
    	try
    	{
    		// The change goes through the owning set, with this node as the source, rather than to
    		// the property directly. Any exception is swallowed after a printed message, so the
    		// caller gets no signal.
    		this.getProperties().onStringPropertyChange(this, this.getProperty(), value);
    	}
    	catch (Exception ex)
    	{
    		System.out.println("Erreur dans le format de la données");
    	}
    }

    //--------------------------------------------------------------------------
	/**
	 * Retourne la valeur associée au noeud.
	 */
	//--------------------------------------------------------------------------
    public String getValue()
    {
    	String result = null;

    	// Set nodes give "" so the value column shows blank instead of null.
    	if (this.getProperty() != null)
    		result = this.getProperty().stringValue();
    	else
    		result = "";

    	return result;
    }

	//--------------------------------------------------------------------------
	/**
	 * Indique si le noeud possède une valeur.
	 */
	//--------------------------------------------------------------------------
    public boolean hasValue()
    {
    	return this.getProperty() != null;
    }

    //--------------------------------------------------------------------------
	/**
	 * Retourne le Renderer associé
	 */
	//--------------------------------------------------------------------------
	public DefaultTableCellRenderer getRenderer()
	{
		return this.m_Renderer;
	}

	//--------------------------------------------------------------------------
	/**
	 * Associe le renderer au noeud
	 */
	//--------------------------------------------------------------------------
	public void setRenderer(DefaultTableCellRenderer Renderer)
	{
		this.m_Renderer = Renderer;
	}

	//--------------------------------------------------------------------------
	/**
	 * Indique si le noeud courant possède un renderer.
	 */
	//--------------------------------------------------------------------------
	public boolean hasRenderer()
	{
		return this.m_Renderer != null;
	}

	//////////////////////////////////////////////////////////////////////////////
    // Attributs privés
    //////////////////////////////////////////////////////////////////////////////

    private IProperties m_Properties = null;
    private IProperty m_Property = null;
    private IViewer m_Viewer = null;
}
