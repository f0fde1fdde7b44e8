package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;

/**
 * Gestion de l'édition des valeurs pour les objets de type <code>Value</code>
 * pour effectuer des vérifications à l'affectation
 */

public interface IValueEditor extends IIJLObject
{
    /**
     * Affectation entre deux valeurs
     * @param value IValue nouvelle valeur
     */
    public void setValue(IValue value);

    /**
     * Same as setValue, but for the single cell [lIndex, cIndex].
     */
    public void setValue(int lIndex, int cIndex, IValue value);

    /**
     * Rajoute une ligne à la valeur correspondant à cet éditeur
     * @param lIndex int indice de ligne
     */
    public void addLine(int lIndex);

    /**
     * Supprime une ligne à la valeur correspondant à cet éditeur
     * @param lIndex int indice de ligne
     */
    public void deleteLine(int lIndex);

    /**
     * Vérifie si, en cas de possibilité puis, d'extension automatique de la valeur,
     * il est possible ou non de réaliser l'action
     * @param value IValue nouvelle valeur à affecter
     */
    public void checkSetValue(int lIndex, int cIndex, IValue value);

    /**
     * The check methods test an action without performing it, before the matching addLine,
     * deleteLine or setValue.
     */
    public void checkAddLine(int lIndex);

    public void checkDeleteLine(int lIndex);

    /**
     * Détermine si il est possible d'écrire sur une ligne
     * @param lIndex int ligne
     * @return boolean <code>true</code> si écriture possible sur la ligne
     */
    public boolean canWriteLine(int lIndex);

    /**
     * Détermine si il est possible d'écrire sur une colonne
     * @param cIndex int colonne
     * @return boolean <code>true</code> si écriture possible sur une colonne
     */
    public boolean canWriteColumn(int cIndex);

    /**
     * Détermine si il est possible écrire sur une cellule [l, c].
     * @param lIndex int indice de ligne
     * @param cIndex int indice de colonne
     * @return boolean <code>true</code> si écriture en [l, c] possible
     */
    public boolean canWriteCell(int lIndex, int cIndex);
}
