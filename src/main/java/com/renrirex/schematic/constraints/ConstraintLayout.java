package com.renrirex.schematic.constraints;

import com.renrirex.graphic.core.groups.Group;
import com.renrirex.schematic.SchItem;

/** Classe qui definit une contrainte de positionnement des
	  composants
 **/
public abstract class ConstraintLayout {
	/** Contructeur par defaut
	 **/
	public ConstraintLayout(){
		// The default constructor leaves the group null. Subclasses such as CstrNoLinkIntersectBox
		// call getGroup().getItems() in isValid, so setGroup must be called before any check.
		setGroup(null);
	}

	/** Contructeur
	 **/
	public ConstraintLayout(Group grp){
		setGroup(grp);
	}

  /** Modifie le groupe que l'on contraint
	 * @param grp Groupe
	 **/
	public void setGroup(Group grp){
		m_group = grp;
	}

	/** Recupere le groupe contraint
	 * @return	Groupe
	 **/
	public Group getGroup(){
		return m_group;
	}

	/** Recupere le message d'erreur
	 * @return Message d'erreur
	 **/
	public String getErrorMsg(){
    // Starts as an empty string, so callers get a non-null message until setErrorMsg stores
    // another value.
    return m_ErrorMsg;
  }

	/** Modifie le message d'erreur
	 * @param errorMsg  Nouveau message d'erreur
	 **/
	public void setErrorMsg(String errorMsg){
    m_ErrorMsg = errorMsg;
  }

	/** Verifie si le composant peut etre deplacer a l'endroit souhaite
	 * @param pItem Composant
	 * @return <code>true</code> = Positionnement ok
	 **/
	abstract public boolean isValid(SchItem pItem);

	/**	Groupe de composant sur lequel appliquer la contrainte
	 **/
	protected Group m_group;

	/**	Message d'erreur
	 **/
	protected String m_ErrorMsg = new String("");
}
