/*
 * Draws Boolean table cells as one centred JCheckBox that is reused for every cell. Each call
 * resets the box's colours from the table's selection or normal colours, then applies the focus
 * border and focus colours. Rows that the OptionsTableModel marks inactive get a light grey
 * background, applied last so it overrides both.
 */
package com.renrirex.ihm.values.dialogs.options;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class OptionsTableCellRenderer extends DefaultTableCellRenderer
{
    public OptionsTableCellRenderer()
    {
        m_Box.setHorizontalAlignment(JCheckBox.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (isSelected)
        {
            m_Box.setForeground(table.getSelectionForeground());
            m_Box.setBackground(table.getSelectionBackground());
        }
        else
        {
            m_Box.setForeground(table.getForeground());
            m_Box.setBackground(table.getBackground());
        }
        
        // The cell value must be a non-null Boolean, otherwise this line throws.
        m_Box.setSelected(((Boolean)value).booleanValue());
        setFont(table.getFont());
        
        if (hasFocus)
        {
            m_Box.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            
            if (table.isCellEditable(row, column))
            {
                m_Box.setForeground(UIManager.getColor("Table.focusCellForeground"));
                m_Box.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        }
        else
        {
            m_Box.setBorder(noFocusBorder);
        }
        
        // The table's model must be an OptionsTableModel; the grey applied here wins over the
        // selection and focus colours.
        OptionsTableModel model = (OptionsTableModel)table.getModel();
        if (!model.isActif(row))
            m_Box.setBackground(m_InactiveColorBackGround);

        return m_Box;
    }
    
    JCheckBox  m_Box = new JCheckBox();
    Color	m_InactiveColorBackGround = Color.lightGray; 
}
