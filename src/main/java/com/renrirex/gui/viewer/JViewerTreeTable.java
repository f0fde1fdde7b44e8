package com.renrirex.gui.viewer;

import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.IComponentListener;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.table.EditorModelRepository;
import com.renrirex.gui.table.tree.JTreeTable;
import com.renrirex.gui.table.tree.TreeTableModelDelegation;

/**
 * <p>Title: Description visuelle de l'arborescence des propriétés</p>
 * <p>Description: Composant graphique de visualisation de type JTreeTable.
 * Il doit être associé à un IProperties.
 * </p>
 */
public class JViewerTreeTable extends JTreeTable implements IViewer, IComponentListener
{
    //////////////////////////////////////////////////////////////////////////////
    // Constructeurs / construction
    //////////////////////////////////////////////////////////////////////////////

    public void create(IProperties prop)
    {
    	// The whole node tree is built from prop before the model is handed to the table.
    	PropertiesModel model = new PropertiesModel(this, prop);
    	model.createModel();

    	TreeTableModelDelegation delegate = new TreeTableModelDelegation(model);
    	this.create(model, delegate);

    	// The editor repository and autoscroll are set only after the model is installed by
    	// create(model, delegate).
    	this.setEditorModelRepository(new EditorModelRepository());
    	this.setAutoscrolls(true);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Gestion des informations relatives aux propriétés
    //////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------
	/**
	 * Est appellée lors d'un changement d'état sur une propriété.
	 * Cet appel survient lorsque l'IProperties dont le JViewerTreeTable écoute
	 * les changements a modifié une des ses propriétés.
	 * @param src IViewerItem source du message de changement d'une propriété.
	 * Peut être aussi une nouvelle valeurs pour une des propriétés possédées.
	 */
	//--------------------------------------------------------------------------
    public void onPropertyChanged(IViewerItem src)
    {
    	// Any change redraws the whole tree and table, whatever src is.
    	this.updateViewer();
    }

	//////////////////////////////////////////////////////////////////////////////
	// Gestion des informations relatives aux composants
	//////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Est appellée lorsque le composant (représenté par l'objet ComponentModel)
	 * subit une mise à jours totale (nouvelle propriétés, nouveau modèle graphique
	 * etc.).
	 * La méthode actualise complètement le JViewerTreeTable :
	 * - associe le nouvel ensemble de propriétés à afficher
	 * - simule un rechargement des changement des propriétés
	 * - modifie le statut de l'arbre pour le réadapter au composant (droit sur
	 *   les propriétés).
	 * - réactualise le viewer
	 * @param model ComponentModel possédant les informations relatives au composant
	 * subissant la mise à jours.
	 */
	//--------------------------------------------------------------------------
	public void onUpdateAll(ComponentModel model)
	{
		// Order matters. The new set goes into the model first, the set reloads itself, and then
		// the nodes are brought in line with it. Reloading before setProperties would rebuild from
		// the old set. Editability and the redraw come last, so they see the new nodes.
		this.setProperties(model.getProperties());
		this.getProperties().reload();
		this.reload();

		this.onEditableChanged(model);
		this.updateViewer();
	}

	//--------------------------------------------------------------------------
	/**
	 * Réalise les opération nécéssaire pour l'affichage suite à un ajustage de
	 * composant svt des IProperty.
	 * Réatualise juste la totalité du JtreeTable
	 * Cette méthode est non-optimiser, et il faudrait lui rajouter un argument
	 * indiquant le nom de la property qui a fait l'objet du resized
	 */
	//--------------------------------------------------------------------------
	public void updateViewer()
	{
		// updateUI reinstalls the tree's look-and-feel delegate, which rebuilds its row layout.
		// resizeAndRepaint then recomputes the table's size to match.
		this.getTree().updateUI();
		this.resizeAndRepaint();
	}

	//--------------------------------------------------------------------------
	/**
	 * Est appellée lorsque le composant (représenté par l'objet ComponentModel)
	 * est redimentionné.
	 * Ne fait rien.
	 */
	//--------------------------------------------------------------------------
	public void onResized(ComponentModel model)
	{
	}

	//--------------------------------------------------------------------------
	/**
	 * Est appellée lorsque l'édition du composant est activé ou désactivé.
	 * Le JViewerTreeTable est activé ou désactivé selon l'état d'édition du
	 * composant (mais il est quand même visualiser).
	 */
	//--------------------------------------------------------------------------
	public void onEditableChanged(ComponentModel model)
	{
		// The table follows the component's editable state but stays visible when disabled.
		this.setEnabled(model.isEditable());
	}

	//--------------------------------------------------------------------------
	/**
	 * Est appellée lorsque le composant (représenté par l'objet ComponentModel)
	 * initialise une écoute du JViewerTreeTable avec l'objet ComponentModel
	 * ou la suspend.
	 * Lorsque l'écoute débute, le JViewerTreeTable réactualise son état
	 * d'activation.
	 */
	//--------------------------------------------------------------------------
	public void onListening(ComponentModel model, boolean isListener)
	{
		// When listening stops, the enabled state is left as it was last set.
		if (isListener)
		{
			this.onEditableChanged(model);
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	// Gestion de l'ensemble de propriétés associé
	//////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Met à jour le modèle d'affichage à partir de l'ensemble de propriétés
	 * associé.
	 */
	//--------------------------------------------------------------------------
    public void reload()
    {
    	// Reconciles the existing nodes with the set rather than rebuilding the tree. See
    	// PropertiesModel.update.
    	this.getPropertiesModel().updateModel();
    }

    //--------------------------------------------------------------------------
	/**
	 * Retourne l'ensemble de propriétés associé.
	 * Si cet ensemble n'exsite pas retourne nul.
	 */
	//--------------------------------------------------------------------------
    public IProperties getProperties()
    {
    	// The set is held by the model, not by the table.
    	return this.getPropertiesModel().getProperties();
    }

	//--------------------------------------------------------------------------
	/**
	 * Associe un  ensemble de propriété au JViewerTreeTable.
	 * @param prop IProperties à associer au JViewerTreeTable.
	 */
	//--------------------------------------------------------------------------
    public void setProperties(IProperties prop)
    {
    	// Only the reference changes. The nodes stay as they are until reload or createModel runs.
    	this.getPropertiesModel().setProperties(prop);
    }

    //--------------------------------------------------------------------------
	/**
	 * Indique si le JViewerTreeTable possède actuellement un ensemble de
	 * propriétés.
	 * @return true si le JViewerTreeTable a un ensemble de propriétés.  False
	 * dans le cas contraire.
	 */
    //--------------------------------------------------------------------------
    public boolean hasProperties()
    {
    	return this.getPropertiesModel().hasProperties();
    }

    //////////////////////////////////////////////////////////////////////////////
    // Accesseurs
    //////////////////////////////////////////////////////////////////////////////

    public PropertiesModel getPropertiesModel()
    {
    	// The cast requires the delegate's model to be a PropertiesModel, as create(IProperties)
    	// installs. Any other model gives a ClassCastException.
    	return (PropertiesModel) this.getDelegate().getTreeTableModel();
    }
}
