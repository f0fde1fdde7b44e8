package com.renrirex.ivl.core.reader;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public abstract class ADataTreeModel extends DefaultTreeModel
implements IDataTreeModel
{
    //****************************************
    //	    Constructeurs 
    //****************************************
    
    public ADataTreeModel()
    {
        // Starts with an empty root node until a subclass sets a real one.
        super(new DefaultMutableTreeNode());
    }
    
    //****************************************
    //	    Fonctions public 
    //****************************************
    
    /**
     *  Méthode de mise à jour du modèle basée sur le lecteur de données
     *  E : obligatoire, le lecteur de fichier de données utilisé pour mettre à jour l'arbre
     */
    public abstract void updateTree(IDataReader reader);
}
