package com.renrirex.ivl.core.reader;

import javax.swing.tree.TreeModel;

/**
 * Interface des models de l'arbre de représentation des données sous forme d'axe
 */

public interface IDataTreeModel extends TreeModel
{
	/**
	 * Méthode de mise à jour  du modèle basée sur le lecture de fichier
	 * E : obligatoire, le fichier de donnée utilisé pour mettre à jour l'arbre
	 */
  public void updateTree(IDataReader fichierLecture);

}
