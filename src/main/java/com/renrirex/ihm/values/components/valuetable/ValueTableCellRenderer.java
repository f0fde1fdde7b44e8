package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.core.IValue;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer par defaut des colonnes de valeurs : une IValue s'affiche par son texte.
 */
public class ValueTableCellRenderer extends DefaultTableCellRenderer
{
  protected void setValue(Object value)
  {
    if (value instanceof IValue)
      setText(((IValue) value).getText());
    else
      super.setValue(value);
  }
}
