package com.renrirex.ivl.core.reader;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gestion des noeuds de la vue de l'arbre des données du fichier chargées dans l'application
 */

public class DataTreeNode extends DefaultMutableTreeNode
{
    //****************************************
    //	    Constructeurs 
    //****************************************	
    
	public DataTreeNode(File f)
	{
		super();
		// The root shows the file name, or a fixed label when no file is set.
		if (f != null)
			setUserObject(f.getName());
		else
			setUserObject("aucun fichier de chargé");
	}

	public DataTreeNode(String name)
	{
		super(name);
	}
}
