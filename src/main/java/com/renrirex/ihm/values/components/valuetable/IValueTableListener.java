/*
 * Single callback that receives an array of ValueTableColumnProperties.
 */
package com.renrirex.ihm.values.components.valuetable;

public interface IValueTableListener
{

void onCreateColumn(ValueTableColumnProperties[] columnProperties);	
}
