package com.renrirex.gui.viewer;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.gui.table.tree.AbstractTreeTableModel;
import com.renrirex.gui.table.tree.TreeTableModel;

import javax.swing.tree.MutableTreeNode;

/**
 * <p>Titre: Modèle d'arborescence des propriétés</p>
 * <p>Description: Modèle d'accès et de manipulation des propirétés.
 * Ce modèle associe à une arbrescence (peut correspondre à un ensemble de
 * propriétés et ses descendants) un PropertyNode.
 * Le PropertyNode est un noeud de l'arbre avec des informations sur les
 * propriétés qu'il contient.
 * </p>
 */
public class PropertiesModel extends AbstractTreeTableModel
{
	//////////////////////////////////////////////////////////////////////////////
    // Constructeurs / construction
    //////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Crée un nouveau PropertiesModel.
	 * @param root PropertyNode contenant les noeuds images de l'arborescence.
	 * Ce PropertiesNode doit contenir un IViewer en interne.
	 */
	public PropertiesModel(MutableTreeNode root)
	//--------------------------------------------------------------------------
    {
        // This constructor leaves m_Properties null, so createModel and updateModel cannot run
        // until setProperties is called. The root must be a PropertyNode, because those methods
        // cast it. Column 0 holds the node names and column 1 the values as strings.
        super(root);
        String[] cNames = {"Nom", "Valeur"};
        Class[] cTypes = {TreeTableModel.class, String.class};
        this.setColumnsNames(cNames);
        this.setDataType(cTypes);
    }

    //--------------------------------------------------------------------------
    /**
	 * Crée un nouveau PropertiesModel associé à un ensemble de propriétés
	 * @param vtt Composant visuel avec lequel le modèle va travailler (il a pour
	 * charger d'utiliser ses méthodes d'édition et de rafraichissement pour répondre
	 * aux demande de l'ensemble de propriétés correspondant).
	 * @param prop IPropertiesNode correspond à l'image (peut être toutefois que
	 * l'arborescence contienne quelques différences avec les propriétés).
	 */
	//--------------------------------------------------------------------------
    public PropertiesModel(JViewerTreeTable vtt, IProperties prop)
    {
        // The root starts with only the viewer. createModel gives it the set and its children.
        super(new PropertyNode(vtt));
        String[] cNames = {"Nom", "Valeur"};
        Class[] cTypes = {TreeTableModel.class, String.class};
        this.setColumnsNames(cNames);
        this.setDataType(cTypes);
        this.m_Properties = prop;
    }

	//////////////////////////////////////////////////////////////////////////////
    // Construction du modèle
    //////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
    /**
	 * Réalise la construction complète du modèle (arbre et descendance).
	 * A partir d'un objet de type ensemble des propriétés (ayant un arbre déjà
	 * créé. Pour chaque sous-ensemble de propriété, un arbre identique a sous-
	 * structure est créé et associé à ce sous-ensemble.
     */
	//--------------------------------------------------------------------------
    public void createModel()
    {
    	// Full rebuild: all existing nodes are discarded. The root stands for the set itself, so
    	// it holds no single property.
    	PropertyNode root = (PropertyNode)this.getRoot();
    	root.removeAllChildren();
    	root.setProperties(this.getProperties());
    	this.create(root, this.getProperties());
    }

	//--------------------------------------------------------------------------
    /**
	 * Réalise la construction de l'arborescence : réalise une création
	 * récursive des noeuds de l'arbre selon le principe de la classe adapter.
	 * @param parent PropertyNode pour le propertyNode du sous-ensemble
	 * @param prop IProperties pour le sous ensemble du sous-ensemble
     */
	//--------------------------------------------------------------------------
    public void create(PropertyNode parent, IProperties prop)
    {
    	// Every node created below takes the parent's viewer, so the root must have one.
    	IViewer viewer = parent.getViewer();
    	if (viewer == null)
    		throw new NullPointerException("PropertiesModel::create : le viewer ne peut être null");

    	IIterator iter = null;

    	// Property nodes are added before child set nodes. update relies on this order when it
    	// matches nodes by position.
    	iter = prop.getAllProperties();
    	iter.start();
    	while (!iter.exhausted())
    	{
    		parent.add(new PropertyNode(viewer, prop, (IProperty)iter.getItem()));
    		iter.next();
    	}

    	PropertyNode node = null;
    	iter = prop.getAllChildren();
    	iter.start();
    	while (!iter.exhausted())
    	{
    		// Set nodes hold no property, so getName falls back to the set's name.
    		node = new PropertyNode(viewer, (IProperties)iter.getItem(), null);
    		parent.add(node);
    		this.create(node, (IProperties)iter.getItem());
    		iter.next();
    	}
    }

    //--------------------------------------------------------------------------
	/**
	 * Met à jour de l'affichage du modèle.
     */
    //--------------------------------------------------------------------------
    public void updateModel()
    {
    	PropertyNode root = (PropertyNode)this.getRoot();

    	root.update(this.getProperties());

    	this.update(root, this.getProperties());
    }

    //--------------------------------------------------------------------------
	/**
	 * Réalise la mise à jour de l'arborescence.
	 * @param parent PropertyNode contenant les noeud à mettre à jours.
	 * @param prop IProperties correspond à l'image (peut être toutefois que
	 * l'arborescence contienne quelques différences avec les propriétés).
     */
	//--------------------------------------------------------------------------
    public void update(PropertyNode parent, IProperties prop)
    {
    	// traitement des noeuds de propriétés

    	IIterator nodes = parent.getDirectChildren().getItems();
    	IIterator iter = null;
    	PropertyNode cNode = null;
    	IProperties cProp = null;
    	IProperty cPy = null;

    	// Existing children are matched to the items by position, one cursor shared by both
    	// passes: properties first, then child sets. A node may change kind. Example: 3 property
    	// nodes and 1 set node become 2 properties and 1 set. Nodes 0 and 1 stay properties, node
    	// 2 becomes the set node, and node 3 is removed.
    	nodes.start();
    	iter = prop.getAllProperties();
    	iter.start();

    	while (!nodes.exhausted() && !iter.exhausted())
    	{
    		cNode = (PropertyNode)nodes.getItem();
    		cPy = (IProperty)iter.getItem();

    		// Cleared because this node may previously have been a set node with children of its
    		// own.
    		cNode.removeAllChildren();
    		cNode.update(prop, cPy);

    		iter.next();
    		nodes.next();
    	}

    	// Reached only once every existing child has been consumed, so appending keeps properties
    	// ahead of sets.
    	while (!iter.exhausted())
    	{
    		cPy = (IProperty)iter.getItem();
    		cNode = new PropertyNode(parent.getViewer(), prop, cPy);
    		parent.add(cNode);
    		iter.next();
    	}

    	// traitement des noeuds d'ensembles de propriétés

    	iter = prop.getAllChildren();
    	iter.start();

    	while (!nodes.exhausted() && !iter.exhausted())
    	{
    		cNode = (PropertyNode)nodes.getItem();
    		cProp = (IProperties)iter.getItem();

    		cNode.update(cProp);

    		this.update(cNode, cProp);

    		iter.next();
    		nodes.next();
    	}

    	// As above, new sets are appended only after all existing children have been used. Each is
    	// built in full with create.
    	while (!iter.exhausted())
    	{
    		cProp = (IProperties)iter.getItem();
    		cNode = new PropertyNode(parent.getViewer());
    		cNode.setProperties(cProp);
    		System.out.println("ajout de nouveaux noeuds (ensemble de propriétés) : \""+cProp.getName()+"\"");
    		parent.add(cNode);
    		this.create(cNode, cProp);
    		iter.next();
    	}

    	// Leftover nodes are removed. nodes is a copy made by getDirectChildren, so removing
    	// children from parent does not disturb this walk.
    	while (!nodes.exhausted())
    	{
    		cNode = (PropertyNode)nodes.getItem();
    		System.out.println("Suppression de noeud : \""+cNode.getProperties().getName()+"\"");
    		parent.remove(cNode);
    		nodes.next();
    	}
    }

    //////////////////////////////////////////////////////////////////////////////
    // Gestion de l'ensemble de propriétés
    //////////////////////////////////////////////////////////////////////////////

    public IProperties getProperties()
    {
    	return this.m_Properties;
    }

    /**
     * Only the reference changes. The tree is refreshed by createModel or updateModel.
     */
    public void setProperties(IProperties prop)
    {
    	this.m_Properties = prop;
    }

    public boolean hasProperties()
    {
    	return this.m_Properties != null;
    }

    public void removeProperties()
    {
    	this.m_Properties = null;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accesseurs / mutateurs sur le contenu du modèle
    //////////////////////////////////////////////////////////////////////////////

    public boolean isCellEditable(Object node, int column)
    {
    	boolean result;
    	// Column 0 is always reported editable. The value column is editable only for nodes that
    	// hold a property.
    	if (column == 0)
    		result = true;
    	else
    		result = ((PropertyNode) node).isValueEditable();
    	return result;
    }
    
    public void setValueAt(Object aValue, Object node, int column)
    {
    	// Edits to column 0 are ignored. The value column expects a String.
    	if (column != 0)
    	{
    		((PropertyNode) node).setValue((String) aValue);
    	}
    }
    
    public Object getValueAt(Object node, int column)
    {
    	try
    	{
    		// Column 0 gives the name and any other column the value string, which is "" for set
    		// nodes. A SecurityException gives a null cell.
    		switch (column)
    		{
    		case 0:
    			return ((PropertyNode) node).getName();
    		default:
    			String value = ((PropertyNode) node).getValue();
    			return value;
    		}
    	}
    	catch(SecurityException e)
    	{
    		return null;
    	}
    }
    
    //////////////////////////////////////////////////////////////////////////////
    // Attributs privés
    //////////////////////////////////////////////////////////////////////////////
    
    private IProperties m_Properties = null;
}
