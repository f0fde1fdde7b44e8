package com.renrirex.core.values.editors;

import com.renrirex.core.IJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.ValueUnsupportedOperation;
import com.renrirex.core.values.BooleanValue;
import com.renrirex.core.values.IValueEditor;

/**
 * Regles d'edition d'une table d'options : colonne 0 le libelle, colonne 1
 * un booleen. Seule la colonne des booleens s'ecrit ; aucune ligne ne
 * s'ajoute ni ne se supprime. L'editeur ne tient pas la table : il verifie
 * les ecritures que son appelant fait.
 */
public class OptionsEditor extends IJLObject implements IValueEditor
{
    public static final int s_LABEL_COLUMN = 0;
    public static final int s_BOOLEAN_COLUMN = 1;

    public OptionsEditor()
    {
    }

    public void setValue(IValue value)
    {
        throw new ValueUnsupportedOperation("Une table d'options ne se remplace pas");
    }

    public void setValue(int lIndex, int cIndex, IValue value)
    {
        checkSetValue(lIndex, cIndex, value);
    }

    public void addLine(int lIndex)
    {
        checkAddLine(lIndex);
    }

    public void deleteLine(int lIndex)
    {
        checkDeleteLine(lIndex);
    }

    public void checkSetValue(int lIndex, int cIndex, IValue value)
    {
        if (!canWriteCell(lIndex, cIndex))
            throw new ValueUnsupportedOperation("Seule la colonne des options s'écrit");
        if (!(value instanceof BooleanValue))
            throw new ValueUnsupportedOperation("Une option est un booléen");
    }

    public void checkAddLine(int lIndex)
    {
        throw new ValueUnsupportedOperation("Impossible d'ajouter une option");
    }

    public void checkDeleteLine(int lIndex)
    {
        throw new ValueUnsupportedOperation("Impossible de supprimer une option");
    }

    public boolean canWriteLine(int lIndex)
    {
        return lIndex >= 0;
    }

    public boolean canWriteColumn(int cIndex)
    {
        return cIndex == s_BOOLEAN_COLUMN;
    }

    public boolean canWriteCell(int lIndex, int cIndex)
    {
        return canWriteLine(lIndex) && canWriteColumn(cIndex);
    }
}
