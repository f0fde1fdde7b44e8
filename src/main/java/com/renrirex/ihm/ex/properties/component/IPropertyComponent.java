package com.renrirex.ihm.ex.properties.component;

/**Mecanisme mis en place pour afficher et/ou saisir
 * les {@link IProperties}.
 * <b>Toute</b> les valeurs d'une {@link IProperty} 
 * peuvent être afficher et/ou saisie.<BR>
 * Il reste juste l"aspect visuel qui reste à acceptée.<BR>
 * C'est le but de cette interface.<BR>
 */
public interface IPropertyComponent
{
	/**Affecte la valeur de la propriété
	 */
	public void setValue(Object val);
	
	/**Retourne la valeur de la propriété
	 */
	public Object getValue();
}
