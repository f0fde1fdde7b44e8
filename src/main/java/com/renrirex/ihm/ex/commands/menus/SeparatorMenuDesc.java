package com.renrirex.ihm.ex.commands.menus;

import java.util.Hashtable;

/**
 * Description des séparateurs. Les séparateurs sont des feuilles de l'arbre de menu.
 * Ils ont tous le même nom (une ligne de tirets) et prennent un id.<br>
 */
public class SeparatorMenuDesc extends MenuDesc {


    // Dans tous les cas getName retourne une ligne de tirets
    @Override
    public String getName() {
        // All separators share this name. Only their id distinguishes them.
        return "--------------------";
    }

    // La complétion ne fait rien!
    @Override
    public void completeDescription(Hashtable HT) {

    }
}
