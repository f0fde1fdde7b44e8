/*
 * Panel that pairs a JColorChooser with a numeric entry for the value the chosen color belongs to.
 * One grid cell holds either a plain numeric field or a unit-aware field. setUnit swaps which one
 * is shown and flips m_UnitDefined, and getValue and setValue read that flag to use the same
 * field. Each field keeps its own number, so a value typed before a swap is not carried over.
 * jbInit must run first, because setUnit and the color accessors use the constraint and the
 * chooser it creates.
 */
package com.renrirex.colormap.gui.editor;

import com.renrirex.gui.text.JNumericTextField;
import com.renrirex.gui.text.JUnitTextField;
import com.renrirex.unit.Unit;
import com.renrirex.unit.UnitSystem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Color chooser for a specified color-map (permit user more accuracy to find
 * the new color of a color map).
 * 
 */

public class JValueColorChooser extends JPanel
{
    private JLabel m_Label = new JLabel();
    private JNumericTextField m_TextField = new JNumericTextField();
    private JUnitTextField m_TextUnitField = new JUnitTextField();
    /**
     * Shared by both fields, so a swap puts the new field exactly where the other one stood, at
     * column 1, row 0.
     */
    private GridBagConstraints m_TextFieldConstraint;
    private boolean m_UnitDefined = false;
    private JColorChooser m_ColorChooserComponent;

    /**
     * Any exception thrown while building the layout is printed and swallowed, which can leave the
     * panel only partly built.
     */
    public JValueColorChooser()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Color getColor()
    {
        return m_ColorChooserComponent.getColor();
    }

    public double getValue()
    {
        double result;

        if (m_UnitDefined)
            result = m_TextUnitField.getValue();
        else
            result = m_TextField.getValue();

        return result;
    }

    public void setColor(final Color c)
    {
        m_ColorChooserComponent.setColor(c);
    }

    /**
     * A null unit brings back the plain field; a non-null unit shows the unit field and applies
     * the unit to it.
     */
    public void setUnit(final Unit<?> unit)
    {
        if (unit != null)
        {
            remove(m_TextField);
            add(m_TextUnitField, m_TextFieldConstraint);

            m_TextUnitField.setUnit(unit);
            m_UnitDefined = true;
        }
        else
        {
            remove(m_TextUnitField);
            add(m_TextField, m_TextFieldConstraint);

            m_UnitDefined = false;
        }
    }

    public void setValue(final double value)
    {
        if (m_UnitDefined)
            m_TextUnitField.setValue(value);
        else
            m_TextField.setValue(value);
    }

    private void jbInit()
    {
        this.putClientProperty("i18n.label", "colormap.colorChoice");

        // Dimensions de la boite de dialogue
        this.setPreferredSize(new Dimension(475, 400));

        // Layout
        this.setLayout(new GridBagLayout());

        // Initialisation du text unite
        m_TextUnitField.setUnit(UnitSystem.getInstance().getUnit("m"));

        m_TextField.putClientProperty("i18n.label",
                "colormap.colorValueWithoutUnit");
        m_TextUnitField.putClientProperty("i18n.label",
                "colormap.colorValueWithUnit");

        m_Label.setLabelFor(m_TextUnitField);
        // The later call wins, so the label stays attached to the plain field whichever field
        // setUnit later shows.
        m_Label.setLabelFor(m_TextField);

        m_ColorChooserComponent = new JColorChooser();

        m_TextFieldConstraint = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 0, 0), 104, 2);

        // Ajout des composant dans la boite de dialogue
        this.add(m_Label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6,
                        6, 0, 0), 26, 0));

        this.add(m_TextField, m_TextFieldConstraint);

        // Spans three columns below the label and field row and takes all spare space; the
        // negative vertical padding trims its preferred height.
        this.add(m_ColorChooserComponent,
                new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(14, 6, 0, 9), 10, -88));
    }
}
