/*
 * Guards writes to one IndexLimitedTable: single cells are range-checked against the table's line
 * and column counts before the write, a whole replacement must match both counts, and every line
 * insert or delete throws ValueUnsupportedOperation. The write methods run their check first, so a
 * failing check leaves the table untouched.
 */
package com.renrirex.core.values.editors;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.ValueUnsupportedOperation;
import com.renrirex.core.values.IValueEditor;
import com.renrirex.core.values.IndexLimitedTable;

/**
 * Editeur d'une IndexLimitedTable : les cases existantes s'ecrivent, la
 * taille du tableau ne change pas (ni ajout ni suppression de ligne).
 */
public class IndexLimitedTableEditor extends IJLObject implements IValueEditor
{
    public IndexLimitedTableEditor(IndexLimitedTable table)
    {
        m_Table = table;
    }

    public IndexLimitedTable getTable()
    {
        return m_Table;
    }

    public void setValue(IValue value)
    {
        // Example: a 3x2 table accepts only a 3x2 value; a 3x3 one throws before copy runs.
        if (value.getLCount() != m_Table.getLCount() || value.getCCount() != m_Table.getCCount())
            throw new ValueUnsupportedOperation("La taille de la table ne peut changer");
        m_Table.copy(value);
    }

    public void setValue(int lIndex, int cIndex, IValue value)
    {
        checkSetValue(lIndex, cIndex, value);
        m_Table.setValue(lIndex, cIndex, value);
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
            throw new ValueUnsupportedOperation("La case [" + lIndex + ", " + cIndex + "] est hors de la table");
    }

    public void checkAddLine(int lIndex)
    {
        throw new ValueUnsupportedOperation("Impossible d'ajouter une ligne à cette table");
    }

    public void checkDeleteLine(int lIndex)
    {
        throw new ValueUnsupportedOperation("Impossible de supprimer une ligne de cette table");
    }

    public boolean canWriteLine(int lIndex)
    {
        // Valid lines are 0 to getLCount()-1: with 4 lines, index 4 and any negative index are
        // refused.
        return lIndex >= 0 && lIndex < m_Table.getLCount();
    }

    public boolean canWriteColumn(int cIndex)
    {
        return cIndex >= 0 && cIndex < m_Table.getCCount();
    }

    public boolean canWriteCell(int lIndex, int cIndex)
    {
        return canWriteLine(lIndex) && canWriteColumn(cIndex);
    }

    public IIJLObject makeSame()
    {
        // The copy edits the same table object; the table itself is not duplicated.
        return new IndexLimitedTableEditor(m_Table);
    }

    private IndexLimitedTable m_Table = null;
}
