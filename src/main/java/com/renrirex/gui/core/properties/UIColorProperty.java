package com.renrirex.gui.core.properties;

/**
 * Couleur d'un objet graphique : une matrice 1x3 (IMatrixDbl, composantes
 * entre 0 et 1) ou un nom de couleur.
 */
public class UIColorProperty extends DefaultProperty
{
	public UIColorProperty()
	{
	}
}
