/*
 * Combo box offering a fixed array of colors. setColors stores the array and create rebuilds the
 * model, renderer and editor from it, then selects the first entry. The combo listens to its own
 * action events and paints its disabled editor component in the selected color, so the closed box
 * shows a swatch.
 */
package com.renrirex.gui.swing.color;

import com.renrirex.gui.swing.color.box.ColorChooserComboBoxEditor;
import com.renrirex.ihm.ex.commands.components.FontCellRenderer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Selecteur de couleur.
 */
public class JColorChooserComboBox extends JComboBox implements ActionListener
{
    public JColorChooserComboBox()
    {
        addActionListener(this);
        setColors(new Color[]{new Color(0,0,0),new Color(255,255,255)});
    }

    public JColorChooserComboBox(Color[] colors)
    {
        addActionListener(this);
        setColors(colors);
    }

    public void setColors(Color[] colors)
    {
        m_Colors=colors;
        create();
    }

    public Color[] getColors()
    {
        return m_Colors;
    }

    public Color getSelectedColor()
    {
        // Indexes the stored array directly, so the model must be the one create built from that
        // array; with no selection the index is -1 and the access throws.
        return getColors()[getSelectedIndex()];
    }

    public void create()
    {
        setModel(new DefaultComboBoxModel(getColors()));
        setRenderer(new FontCellRenderer(getColors()));
        setEditor(new ColorChooserComboBoxEditor());
        getEditor().getEditorComponent().setEnabled(false);
        setEditable(true);
        setBackground(Color.lightGray);
        setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.lightGray));
        // Selecting index 0 fires actionPerformed, so the editor starts painted with the first
        // color; an empty array makes this call throw.
        setSelectedIndex(0);
    }

    public void actionPerformed(ActionEvent e)
    {
        Color selectedColor=getSelectedColor();
        getEditor().getEditorComponent().setBackground(selectedColor);
        getEditor().getEditorComponent().setForeground(selectedColor);
    }

    private Color[] m_Colors=null;
}
