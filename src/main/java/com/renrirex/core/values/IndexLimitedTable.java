package com.renrirex.core.values;

import com.renrirex.core.IValue;
import com.renrirex.core.values.editors.IndexLimitedTableEditor;

/**
 * Définit une valeur complexe représentée sous forme d'un tableau simple.
 * Le fait d'écrire une valeur dans une matrice ne peut pas modifier la
 * taille de celle-ci. Il existe donc une interdiction d'extension du tableau.
 */

public class IndexLimitedTable extends Table
{

    /**
     * Constructeur par défaut.
     * @see Table
     */
    public IndexLimitedTable()
    {
        super();
    }

    /**
     * Constructeur avec un tableau 2D.
     * @param values IValue[][] tableau 2D de valeurs
     */
    public IndexLimitedTable(IValue[][] values)
    {
        // The size of values fixes the table size. Edits through makeEditor cannot add or delete
        // lines.
        super(values);
    }

    /**
     * Créateur d'un éditeur permettant l'édition des valeurs m_Value tout en
     * réalisant des contraintes d'édition. Cette fonction est utilisée pour
     * mettre en évidence les propriétés d'un Tables en modification, en
     * particulier l'impossibilité d'ajouter ou d'efacer une ligne.
     * @see IndexLimitedTableEditor
     * @return IValueEditor Editeur de valeur à protéger
     */
    @Override
    public IValueEditor makeEditor()
    {
        // Each call returns a new editor bound to this table. Writes meant to keep the size fixed
        // go through it.
        return new IndexLimitedTableEditor(this);
    }
}
