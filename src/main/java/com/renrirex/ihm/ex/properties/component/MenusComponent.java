/*
 * Shows the content pane of an aUiCommandManager as the editor for that property.
 */
package com.renrirex.ihm.ex.properties.component;

import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**Composant de gestion de la propriété de type {@link aUiCommandManager}
 */
public class MenusComponent
extends JPanel
implements IPropertyComponent
{
	public MenusComponent()
	{
		super(new BorderLayout());
	}
	
	public void setValue(Object val)
	{
		if (val instanceof aUiCommandManager)
		{
			this.m_Value = (aUiCommandManager)val;
			// The close button is hidden before the pane is placed here.
			this.m_Value.showCloseButton(false);
		
			// Each call adds the given manager's pane to the center region.
			this.add(this.m_Value.getContentPane(),BorderLayout.CENTER);
		}
	}

	public Object getValue()
	{
		// Returns the stored manager itself, or null before any setValue.
		return this.m_Value;
	}
	
	private aUiCommandManager		m_Value;
}
