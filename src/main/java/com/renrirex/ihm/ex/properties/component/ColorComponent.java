/*
 * Shows a Swing color chooser inside a panel and converts between the style Color type and the AWT
 * color the chooser holds. The chooser is built once in the constructor; setValue and getValue
 * only move a color in or out of it.
 */
package com.renrirex.ihm.ex.properties.component;

import com.renrirex.graphic.core.style.Color;

import java.awt.GridLayout;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**Composant de gestion de la propriété de type {@link Color}
 */
public class ColorComponent
extends JPanel
implements IPropertyComponent
{
	/**Initialise une nouvelle instance de <code>ColorComponent</code>
	 */
	public ColorComponent()
	{
		this.setLayout(new GridLayout(1,1));
		this.m_Color = new JColorChooser();

		this.m_Color.updateUI();
		// The dialog is non-modal and is disposed once the chooser has been added to this panel;
		// adding the chooser here takes it out of the dialog's content.
		JDialog dialog = JColorChooser.createDialog(this,"",false,this.m_Color,null,null);

		// Index 2 requires the chooser to have at least three panels.
		this.m_Color.getChooserPanels()[2].updateChooser();
		this.m_Color.getChooserPanels()[2].updateUI();
		this.m_Color.validate();
		
		this.add(this.m_Color);
		dialog.dispose();
	}
	
	public void setValue(Object val)
	{
		// Values that are not a style Color, null included, are ignored.
		if (val instanceof com.renrirex.graphic.core.style.Color)
		{
			this.m_Color.setColor(((com.renrirex.graphic.core.style.Color)val).convertToJava());
		}
	}

	public Object getValue()
	{
		// A new Color is built on each call, filled from the chooser's current AWT color.
		com.renrirex.graphic.core.style.Color result = new com.renrirex.graphic.core.style.Color();
		
		result.setFromJava(this.m_Color.getColor());
		
		return result;
	}
	
	private JColorChooser		m_Color = null;
}
