package com.renrirex.gui.viewer;

/**
 * <p>Title: Interface utilisée par les composants graphiques.</p>
 * <p>Description: Interface utilisée par les composants graphiques que veulent
 * écouter un IViewerItem.
 * Le composant graphiques doit  instancier la méthode onPropertyChanged(IViewerItem)
 * pour recevoir les messages de modification d'une propriété et ainsi mettre à
 * jour son modèle.
 * </p>
 */
public interface IViewer
{
	/**
	 * Est appellée lorsqu'une propriété a été modifié.
	 * Cet appel survient lorsque l'IProperties de l'IViewerItem passé en paramètre
	 * a modifié une des ses propriétés (demande de changement de la valeure d'une
	 * des propriétés de son ensemble).
	 * Les classes qui implémentes cette méthode ont alors à chargé de mettre à
	 * jour leur modèle, s'il y a lieu, avec la nouvelle valeur.
	 */
	public void onPropertyChanged(IViewerItem src);
}
