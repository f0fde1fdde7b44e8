package com.renrirex.ihm.values.components.valuetable;

import javax.swing.table.DefaultTableColumnModel;

/**
* Modèle des colonnes d'une table.
*/
public class CompositeValueTableColumnModel extends DefaultTableColumnModel
{
}
