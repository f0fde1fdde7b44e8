package com.renrirex.ihm.ex.properties.component;

import com.renrirex.ihm.filechooser.JFileChooserEx;

import javax.swing.JFileChooser;

/**Composant de gestion de la propriété de type {@link java.io.File}
 */
public class FileComponent
extends JFileChooserEx
implements IPropertyComponent
{
	
	/**Initialise une nouvelle instance de <code>FileComponent</code>
	 */
	public FileComponent()
	{
		super();
		
		// No approve or cancel buttons, so the selection is read only through getValue.
		this.setControlButtonsAreShown(false);
		this.setMultiSelectionEnabled(false);
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogType(JFileChooser.OPEN_DIALOG);
	}

	/**
	 * Only a File is applied; null or other types leave the selection unchanged.
	 */
	public void setValue(Object val)
	{
		if (val instanceof java.io.File)
		{
			this.setSelectedFile((java.io.File)val);
		}
	}

	public Object getValue()
	{
		return this.getSelectedFile();
	}

}
