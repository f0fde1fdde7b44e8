/*
 * A scrollable table view of a registry entry tree, backed by a RegistryViewerModel rooted at the
 * given entry and shown through JElementsTable.
 */
package com.renrirex.framework.gui.registry;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.gui.elements.JElementsTable;

import java.awt.GridBagLayout;

import javax.swing.JScrollPane;

public class JRegistryViewerPanel extends JScrollPane
{
	public JRegistryViewerPanel(RegistryEntry entry)
	{
		m_TreeTable = new JElementsTable(new RegistryViewerModel(entry));
		setViewportView(m_TreeTable);
	}
	
	private	JElementsTable m_TreeTable = null;
	private GridBagLayout m_GridBagLayout = new GridBagLayout();

}
