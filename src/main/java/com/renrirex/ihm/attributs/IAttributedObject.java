package com.renrirex.ihm.attributs;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;

public interface IAttributedObject extends IIJLObject {

	/**
	 * Initialise la source des attributs
	 * @param source Objet source
	 */
	public abstract void setSource(Object source);
	/**
	 * Construit l'ensemble des attributs de l'objet.
	 * Le fonction est spécialisée selon l'objet.
	 * L'incrémentation et la décrémentation de la ref des attributs est à 
	 * la charge de cette fonction.
	 */
	public abstract void buildAttributSet();

	/**
	 * Les domaines contraignant la saisie de certains attributs sont placés à jour.
	 * @param Constraints Ensemble des contraintes sur les valeurs autorisées par un attribut
	 */
	public abstract void updateAttributsDomain(AttributsConstraints Constraints);
	
	/**
	 * Réinitialise les valeurs saisies dans l'éditeur
	 */
	public abstract void restoreAttribut(Attribut toRestore);

	/**
	 * Met à jour un attribut
	 * @param HasBeenChecked
	 */
	public abstract void updateAttribut(boolean HasBeenChecked, Attribut Att);

	public abstract Array getAttributSet();
	
	/**
	 * @return Le nom de l'objet attribué
	 */
	public abstract String		getName();
	
}
