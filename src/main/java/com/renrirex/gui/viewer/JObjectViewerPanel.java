package com.renrirex.gui.viewer;

import com.renrirex.gui.core.properties.IProperties;

import javax.swing.JScrollPane;

/**
 * <p>Title: Composant graphique de visualisation de Viewers</p>
 * <p>Description: Composant graphique de visualisation de Viewers (JObject 
 * Viewer).
 * Il contient un JViewertTreeTable et doit être associé à un IProperties.
 * Lorsque l'objet est créé mais que l'ensemble de propriétés n'a pas encore
 * été affecté (affectation via la méthode setProperties(IProperties) ) il ne
 * contient rien.
 * Cette classe n'a pas de méthode removeProperties().
 * </p>
 */
public class JObjectViewerPanel extends JScrollPane
{
	//////////////////////////////////////////////////////////////////////////////
	// Constructeurs
	//////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Crée un nouveau JObjectViewerPanel.
	 * Il n'a pas d'ensemble de propriétés associée par défaut.
	 * ATTENTION : l'ensemble de propriétés associée ne pourra plus jamais
	 * être supprimée.
	 */
	public JObjectViewerPanel()
	//--------------------------------------------------------------------------
	{
		super();
		try
		{
			// jbInit is empty, so the ignored exception cannot currently occur.
			this.jbInit();
		}
		catch (Exception e)
		{
			// nothing to do
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	// Gestion de l'ensemble de propriétés associé
	//////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Associe un  ensemble de propriété au JObjectViewerPanel.
	 * @param prop IProperties à associer à l'objet.
	 * @exception RuntimeException si l'ensemble de propriétés est nul.
	 */
	public void setProperties(IProperties prop)
	//--------------------------------------------------------------------------
	{
		// A null set is rejected before anything changes, so any earlier table stays in place.
		if (prop == null)
			throw new RuntimeException("JObjectViewerPanel.setProperties : l'ensemble de propriétés ne peut être nul");

		// Each call builds a new JViewerTreeTable and replaces the previous one in the viewport.
		// The viewport then takes the table's background, so the area below the last row matches
		// the table.
		this.createTreeTable(prop);
		this.setViewportView(this.m_PropertiesTable);
		this.getViewport().setBackground(this.m_PropertiesTable.getBackground());
	}

	//--------------------------------------------------------------------------
	/**
	 * Indique si le JObjectViewerPanel possède actuellement un ensemble de
	 * propriétés.
	 * @return true si le JObjectViewerPanel a un ensemble de propriétés.
	 * False dans le cas contraire.
	 * Une fois que le statut est vrai, il ne peut plus changer.
	 */
	public boolean hasProperties()
	//--------------------------------------------------------------------------
	{
		// False until the first successful setProperties, then true for good. Nothing sets the
		// table back to null.
		return this.m_PropertiesTable != null;
	}

	//////////////////////////////////////////////////////////////////////////////
	// Accesseurs
	//////////////////////////////////////////////////////////////////////////////

	//--------------------------------------------------------------------------
	/**
	 * Retourne le JViewerTreeTable de visualisation.
	 */
	public JViewerTreeTable getTable()
	//--------------------------------------------------------------------------
	{
		// Null until setProperties has been called.
		return this.m_PropertiesTable;
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	//////////////////////////////////////////////////////////////////////////////

	private void jbInit() throws Exception{}

	//////////////////////////////////////////////////////////////////////////////
	// Construction
	//////////////////////////////////////////////////////////////////////////////

	private void createTreeTable(IProperties prop)
	{
		this.m_PropertiesTable = new JViewerTreeTable();
		this.m_PropertiesTable.create(prop);
	}

	//////////////////////////////////////////////////////////////////////////////
	// Attributes privés
	//////////////////////////////////////////////////////////////////////////////

	private JViewerTreeTable m_PropertiesTable = null;
}
