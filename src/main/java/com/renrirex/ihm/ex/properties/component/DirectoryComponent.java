/*
 * Embeds a file chooser, without its buttons, as a single-directory picker for a File property.
 */
package com.renrirex.ihm.ex.properties.component;

import com.renrirex.ihm.filechooser.JFileChooserEx;
import com.renrirex.system.FileSystem;

import javax.swing.JFileChooser;

/**Composant de gestion de la propriété de type {@link java.io.File}
 */
public class DirectoryComponent
extends JFileChooserEx
implements IPropertyComponent
{

	/**Initialise une nouvelle instance de <code>DirectoryComponent</code>
	 */
	public DirectoryComponent()
	{
		super();
		this.setControlButtonsAreShown(false);
		this.setMultiSelectionEnabled(false);
		this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		this.setDialogType(JFileChooser.OPEN_DIALOG);
	}
	
	public void setValue(Object val)
	{
		if (val instanceof java.io.File)
		{
			// The path goes through FileSystem.makeFile before it is selected.
			this.setSelectedFile(FileSystem.makeFile(((java.io.File)val).getAbsolutePath()));
		}
	}

	public Object getValue()
	{
		// The File returned is built again from the selected path, not the chooser's own object.
		return FileSystem.makeFile(this.getSelectedFile().getAbsolutePath());
	}

}
