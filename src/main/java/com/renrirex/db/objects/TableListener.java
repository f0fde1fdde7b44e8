package com.renrirex.db.objects;

/**
 * Registered through Table.getTableListeners(); it also receives the table, so one listener may
 * serve several tables.
 */
public interface TableListener {
    // appelé lors de l'ajout d'une entrée dans la table
    public void onAddingRow(Table table, Row row);
}
