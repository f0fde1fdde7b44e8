/*
 * Rebuilds the tree from a reader: the root is named after its file, and once data is loaded it
 * gets a Temps child plus one Donnee child for each further column.
 */
package com.renrirex.ivl.core.reader;

public class BasicDataTreeModel extends ADataTreeModel
{
    /**
     * Mise à jour de l'arbre de representation des données du fichier chargé
     */
    public void updateTree(IDataReader lecturefichier)
	{
		DataTreeNode node = new DataTreeNode(lecturefichier.getFile());
		if (lecturefichier.getFile() != null)
		{
			double[][]  itemsContenu = lecturefichier.getDatas();
			if(itemsContenu != null)
			{
				int nombreItems = itemsContenu[0].length;
				int iterator = 0;
				node.add(new DataTreeNode("Temps"));

				// With 3 columns this adds Donnee 1 and Donnee 2 after Temps.
				for(iterator=1; iterator<nombreItems; iterator++)
					node.add(new DataTreeNode("Donnee " + iterator));
			}
		}

		this.setRoot(node);
		reload();
	}
}
