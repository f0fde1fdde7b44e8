package com.renrirex.ihm.menus;

import com.renrirex.ihm.components.trees.RenrirexTreeLeaf;

/**
 * Définition d'une entrée de menu particulière m_id permet d'associer un
 * numéro de module aux "feuilles" d'un arbre de menus afin de pouvoir suivres
 * la génération d'un menu principal ŕ travers ses différents sous-menus et
 * leurs sous-menus...
 */
public class CommandTreeLeaf
    extends RenrirexTreeLeaf
{
    /**
     * This stays -1 until setId is called.
     */
    private int m_Id = -1;
    /**
     * Constructeur par défaut.
     */
    public CommandTreeLeaf() {
        super();
    }
    /**
     * Constructeur.
     * @param userObject Libellé de la feuille de l'arbre.
     */
    public CommandTreeLeaf(Object userObject) {
        super(userObject);
    }
    /**
     * Constructeur.
     * @param userObject Libellé de la feuille de l'arbre.
     * @param allowsChildren Autorise les fils.
     */
    public CommandTreeLeaf(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    /**
     * This returns the module number stored by setId, or -1 if none was set.
     */
    public int getId() {
      return this.m_Id;
    }
    public void setId(int Id) {
      this.m_Id = Id;
    }
}
