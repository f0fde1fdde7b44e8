/*
 * Shows a cell's IValue as a centred checkbox, reusing one JCheckBox for every cell it renders.
 * Foreground and background follow the table's selection colours, then the focus colours when the
 * cell has focus and is editable. A cell that is not editable gets a light grey background.
 */
package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.core.IValue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class BooleanCellRenderer extends DefaultTableCellRenderer
{
JCheckBox m_Box = new JCheckBox();
Color m_InactiveColorBackGround=Color.lightGray;
	
public BooleanCellRenderer()
   {
   super();   
   m_Box.setHorizontalAlignment(JCheckBox.CENTER);
   }


public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) 
{

if(isSelected)
	{
	m_Box.setForeground(table.getSelectionForeground());
	m_Box.setBackground(table.getSelectionBackground());
	}
else
	{
	m_Box.setForeground(table.getForeground());
	m_Box.setBackground(table.getBackground());
	}
// The value must be an IValue, or the cast throws ClassCastException; its booleanValue sets the
// tick.
m_Box.setSelected(((IValue) value).booleanValue());
setFont(table.getFont());
if (hasFocus)
    {
    m_Box.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    if (table.isCellEditable(row, column))
	   {
	   m_Box.setForeground(UIManager.getColor("Table.focusCellForeground"));
	   if (!isSelected)
		  m_Box.setBackground(UIManager.getColor("Table.focusCellBackground"));
	   }
   } 
else 
    {
    m_Box.setBorder(noFocusBorder); 	
    }
// This runs after the selection and focus colours, so the grey background wins even for a focused
// or selected cell that cannot be edited.
if(!table.isCellEditable(row, column))
	{
	m_Box.setBackground(m_InactiveColorBackGround);
	}
return m_Box;
}   
}
