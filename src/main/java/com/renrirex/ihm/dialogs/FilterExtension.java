package com.renrirex.ihm.dialogs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * It defines a generic Extension Filter
 *
 */
public class FilterExtension extends javax.swing.filechooser.FileFilter 
{
/**
Constructor

@param extension 	Extension to filter
@param description 	Description of extension file
*/
public FilterExtension(String extension, String description)
{
	// Only a bare name gets a dot: "txt" becomes ".txt", while "tar.gz" or ".txt" stays unchanged.
	if ( extension.indexOf('.') == -1 )
	{ extension = '.'+extension; }
	
	m_extension   = extension;
	m_description = description;
}
/**
Detects the correct file type

@param fichier File to check against extension filter
@return true    is file has correct extension or is a directory
		false   is file isn't correct file type
        */
public boolean accept(File fichier) 
{
	// Case-sensitive suffix test, so "A.TXT" does not match ".txt".
	if( fichier.getName().endsWith( m_extension ) )
	{
		return true;
	}
	else
	{
		// Directories always pass so the chooser can still be navigated.
		if( fichier.isDirectory() )
		{ return true; }
	}
	return false;
}
/**
Returns the description of the extension

@return Description of extension
*/
public String getDescription() 
{
	// For example, "Texte" and ".txt" give "Texte(*.txt)".
	return m_description + "(*" + m_extension + ")";
}
/**
Extension of File
*/
private String m_extension;
/**
Description of extension
*/
private String m_description;
}
