package com.renrirex.ihm.menus;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.commands.ShortCutManager;
import com.renrirex.ihm.commands.UiCommand;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Description d'un menu.
 */
public class MenuDesc {
    // Identifiant unique de menu
    private int m_Id;
    /**
     * Constructeur par défaut.
     */
    public MenuDesc() {
        m_MDLst = new Array();
        m_Removable = true ;
        // Affecte l'identifiant ŕ ce menu puis incrémente l'identifiant
        // courant.
        m_Id = s_CurrentId;
        // Ids come from one counter shared by all instances, so they rise in creation order.
        s_CurrentId++;
    }

    /**
     * @return true si le menu est root.
     */
    public boolean isRoot() {
        // addSon does not set the parent, so callers must call setParent themselves.
        return (m_Parent == null);
    }

    /**
     * @return true si le menu est une feuille.
     */
    public boolean isLeaf() {
        // A menu counts as a leaf by having a command, whatever its number of sons.
        return (getCommand() != null);
    }

    /**
     * Permet d'affecter un menu parent.
     * @param menuDesc Description du menu parent.
     */
    public void setParent(MenuDesc menuDesc) {
        this.m_Parent = menuDesc;
    }

    /**
     * @return le menu parent.
     */
    public MenuDesc getParent() {
        return this.m_Parent;
    }

    /**
     * Personnalisation du nom du menu.
     * Attention, ne prend effet que si ce menu ne comporte pas de commande.
     * @param name Nom du menu.
     */
    public void setName(String name) {
        // Once a command is set, its label stays the name and renaming is ignored.
        if (getCommand() == null) {
            this.m_Name = name;
        }
    }

    /**
     * @return le nom du menu.
     */
    public String getName() {
        return this.m_Name;
    }

    /**
     * Permet d'affecter une commande (donc une feuille) ŕ ce menu.
     * @param cmd UiCommand.
     */
    public void setCommand(UiCommand cmd) {
        this.m_Cmd = cmd;
        if (m_Cmd != null) {
            // Passing null removes the command but keeps the last name.
            this.m_Name = cmd.getCommandLabel();
        }
    }

    /**
     * @return la commande liée au menu.
     */
    public UiCommand getCommand() {
        return this.m_Cmd;
    }

    /**
     * @return si ce menu est associé ŕ une commande ou non.
     */
    public boolean hasCommand() {
        return (m_Cmd != null);
    }

    /**
     * @return le nombre de menu filles de ce menu.
     */
    public int getNbSons() {
        return this.m_MDLst.getCount();
    }

    /**
     * Test l'existence d'un menu fils.
     * @param son Fils recherché.
     * @return si le menu est un fils du menu.
     */
    public boolean hasSon(MenuDesc son) {
        boolean result = false;
        int i = 0;
        MenuDesc md;

        // The comparison uses equals(MenuDesc), so a different menu with the same command, or
        // without a command and with the same name, counts as a son.
        while (!result && i < getNbSons()) {
            md = getSon(i);
            result = md.equals(son);
            i++;
        }

        return result;
    }

    /**
     * Permet de connaître l'emplacement du fils donné dans ce menu.
     * @param son Fils connu.
     * @return l'index du menu fils ou -1 s'il est introuvable.
     */
    public int getIndexOf(MenuDesc son) {
        return this.m_MDLst.indexOf(son);
    }

    /**
     * @param i Index du fils désiré.
     * @return le fils situé ŕ l'emplacement donné.
     */
    public MenuDesc getSon(int i) {
        return (MenuDesc) this.m_MDLst.getItem(i);
    }

    /**
     * Recherche récursive parmi les fils et leurs descendants.
     * @param name Nom du menu recherché parmis ses fils.
     * @return le descendant de ce menu qui correspond au nom donné.
     */
    public MenuDesc getSon(String name) {
        // The search is depth-first: each son is checked before its descendants, and the first
        // match wins. name must not be null.
        MenuDesc result = null;
        MenuDesc elem = null;
        IIterator iter = m_MDLst.getItems();
        iter.start();
        while (result == null && !iter.exhausted())
        {
          elem = (MenuDesc)iter.getItem();
          if(name.equals(elem.getName())) result = elem;
          else result = elem.getSon(name);
          iter.next();
        }
        return result;
    }

    /**
     * Recherche récursive parmi les fils et leurs descendants.
     * @param name Nom du menu recherché parmis ses fils.
     * @param id Identifiant du menu recherché.
     * @return le descendant de ce menu qui correspond au nom et ŕ l'identifiant donnés.
     */
    public MenuDesc getSon(String name, int id) {
        // This works like getSon(name), but both the name and the id must match.
        MenuDesc result = null;
        MenuDesc elem = null;
        IIterator iter = m_MDLst.getItems();
        iter.start();
        while (result == null && !iter.exhausted())
        {
          elem = (MenuDesc)iter.getItem();
          if(name.equals(elem.getName()) && id == elem.getId()) result = elem;
          else result = elem.getSon(name, id);
          iter.next();
        }
        return result;
    }

    /**
     * @return un itérateur sur la liste des descriptions de menus filles.
     */
    public IIterator getSons() {
        return this.m_MDLst.getItems();
    }

    /**
     * Permet d'associer un fils au menu.
     * @param son Fils.
     */
    public void addSon(MenuDesc son) {
        this.m_MDLst.append(son);
    }

    public void insertSon(MenuDesc son, int index) {
      this.m_MDLst.insert(index, son);
    }

    public void pushSon(MenuDesc son) {
      int ind = this.m_MDLst.indexOf(son);
      // This moves the son one place later, and the last son stays put. For example, [A,B,C] with
      // A becomes [B,A,C].
      if(ind < this.m_MDLst.getCount() -1) {
        this.m_MDLst.removeItem(son);
        this.m_MDLst.insert(ind + 1, son);
      }
    }

    public void popSon(MenuDesc son) {
      int ind = this.m_MDLst.indexOf(son);
      // This moves the son one place earlier, and the first son stays put.
      if(ind > 0) {
        this.m_MDLst.removeItem(son);
        this.m_MDLst.insert(ind-1, son);
      }
    }

    /**
     * Permet de retirer un fils du menu.
     * @param son Fils ŕ supprimer.
     */
    public void removeSon(MenuDesc son) {
      // A son that cannot be removed is silently kept.
      if (son.isRemovable()) {
        m_MDLst.removeItem(son);
      }
    }


    /**
     * Permet de retirer un fils du menu meme si il n'est pas amovible.
     * @param son Fils ŕ supprimer.
     */
    public void forcedRemoveSon(MenuDesc son) {
      m_MDLst.removeItem(son);
    }

    /**
     * Supprime tous les menus fils amovibles.
     */
    public void removeAll() {
      int i = 0;
      // i advances only past kept sons, because a removal shifts the following sons down.
      while (i < getNbSons()) {
        MenuDesc md = getSon(i);
        if (md.isRemovable()) {
          this.removeSon(md);
        } else {
          i++;
        }
      }
    }

    /**
     * Supprime tous les menus fils meme non amovibles.
     */
    public void forcedRemoveAll() {
      // This always removes index 0 until no son is left.
      while (getNbSons() != 0) {
        MenuDesc md = getSon(0);
        this.forcedRemoveSon(md);
      }
    }

    /**
     * Complete la description contenue dans la table avec les entrées de la
     * méthode.
     * Le vecteur associé aux valeurs est composé de 3 éléments :
     * - Le raccourci pour accéder ŕ cette commande.
     * - La position de l'élément (nom de son parent)
     * - Le libellé exact de la commande (null ŕ la création).
     * @param table Table ŕ compléter avec la description de ce menu.
     */
    public void completeDescription(Hashtable table){
        // Only menus without sons that carry a command add an entry. The parent must be set,
        // because its name is read.
        if(getNbSons() == 0) {
            if(getCommand() != null) {
                // A new entry is [shortcut or null, parent name, null], keyed by the command
                // label.
                if (!table.containsKey(getCommand().getCommandLabel())) {
                    Vector vector = new Vector();
                    if(getCommand().hasShortCut()) vector.addElement(ShortCutManager.getShortcutFromKeyStroke(getCommand().getShortCut()));
                    else vector.addElement(null);
                    vector.addElement(getParent().getName());
                    vector.addElement(null);
                    table.put(getCommand().getCommandLabel(), vector);
                }
                else {
                    Vector vector = (Vector)table.get(getCommand().getCommandLabel());
                    // For a label seen before, only the position is overwritten, so the last leaf
                    // visited wins. The shortcut and the third slot are kept.
                    vector.setElementAt(getParent().getName(), 1);
                }
            }
        } else {
            // Parcourt de tous les menus fils
            IIterator iter = getSons();
            iter.start();
            while (!iter.exhausted()) {
                ((MenuDesc) iter.getItem()).completeDescription(table);
                iter.next();
            }
        }
    }

    /**
     * @return true si le menu est amovible.
     */
    public boolean isRemovable() {
        return m_Removable;
    }

    /**
     * Modifie l'amovibilité du menu.
     * Un menu rendu non amovible rend aussi ses descendants non amovibles.
     * @param removable Valeur d'amovibilité.
     */
    public void setIsRemovable(boolean removable){
        // false spreads to every descendant, but true changes only this menu.
        m_Removable = removable;
        if(!removable && getNbSons() != 0){
            IIterator iter = getSons();
            iter.start();
            while (!iter.exhausted()){
                ((MenuDesc)iter.getItem()).setIsRemovable(removable);
                iter.next();
            }
        }
    }

    /**
     * Permet de comparer deux menus.
     * @param menuDesc Menu désiré.
     * @return le résultat de la comparaison.
     */
    public boolean equals(MenuDesc menuDesc) {
        boolean result = true;

        // This overloads rather than overrides Object.equals, so it is reached only when the
        // argument's static type is MenuDesc. A menu without a command must have a name, or
        // getName().equals fails.
        result = (this.getCommand() != null && this.getCommand().equals(menuDesc.getCommand()))
                || (this.getCommand() == null && this.getName().equals(menuDesc.getName()));

        return result;
    }

    public int getId() {
      return this.m_Id;
    }

    // Prochain identifiant ŕ utiliser
    private static int s_CurrentId = 0;

    /**
     * Parent, name and command are all null until set.
     */
    private MenuDesc m_Parent = null;
    private String m_Name = null;
    private UiCommand m_Cmd = null;
    private boolean m_Removable = true;
    private Array m_MDLst = null;
}
