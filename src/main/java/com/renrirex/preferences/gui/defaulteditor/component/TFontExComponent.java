/*
 * Edits a font preference as three columns: a caption label, a sample label rendered in the chosen
 * font and colour, and a button that opens a FontChooser dialog. The chooser holds the working
 * value, and showDialog and synchronizeElements push it into the sample and then through
 * onCurrentValueChanged, so the caption's bold state and the listeners follow. The registry key is
 * written only when synchronizeElements is called with true.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.preferences.gui.defaulteditor.component.chooser.FontChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Composant permettant d'editer une préférence de police de caractère/ @see com.renrirex.framework.registry.RegistryKey#getValue() .}
 */
public class TFontExComponent extends PreferenceComponent
{

    public TFontExComponent()
    {

        // A failure while building the layout is only printed, so the panel can be returned partly
        // built.
        try
        {
            jbInit();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public Component getColumnComponent(int column)
    {
        switch (column)
        {
            case 0:
                return m_JLabel;
            case 1:
                return m_JLView;
            case 2:
                return m_JButtonCallPanel;
        }
        return null;
    }

    @Override
    public void initChangeListeners()
    {
    }

    @Override
    public void initLabel()
    {
        if (hasPreference())
        {
            m_JLabel.setText(getLabelName());
            m_JLabel.setToolTipText(getToolTipText());
        } else
        {
            m_JLabel.setText("DefaultFontComponent");
        }
        m_JLabel.setLabelFor(m_JButtonCallPanel);
    }

    @Override
    public boolean synchronizeElements(boolean sens)
    {
        if (sens)
        {
            getPreference().setValue(m_FontChooser.getSelectedFont());
        } else
        {
            // The stored value is cast to TFontEx, so a preference holding another type fails here
            // with a ClassCastException.
            TFontEx f = (TFontEx) (getPreference().getValue());
            m_FontChooser.setSelectedFont(f);
            setFont(f);
        }
        // Listeners are notified in both directions, and the method reports success
        // unconditionally.
        onCurrentValueChanged();
        return true;
    }

    @Override
    protected boolean isValueEqualsToDefault()
    {
        boolean result = true;
        TFontEx current = m_FontChooser.getSelectedFont();
        TFontEx defaultFt = (TFontEx) getDefaultPreference().getValue();
        // Colours are compared after conversion to java.awt.Color; a difference in size, style or
        // font name also counts as changed, while the family name shown in the sample is not
        // compared.
        result &= current.getColor().convertToJava().equals(defaultFt.getColor().convertToJava());
        result &= current.getSize() == defaultFt.getSize();

        Font awtFont = current.getFont();
        Font defAwtFont = defaultFt.getFont();

        result &= awtFont.getStyle() == defAwtFont.getStyle();
        result &= awtFont.getFontName().equals(defAwtFont.getFontName());
        return result;
    }

    protected void showDialog()
    {
        // The dialog is parented to the window holding the button; the chooser's selection after
        // it closes, whether changed or not, is rendered into the sample.
        m_FontChooser.showDialog(SwingUtilities.windowForComponent(m_JButtonCallPanel));
        setFont(m_FontChooser.getSelectedFont());
    }

    private void jbInit() throws Exception
    {
        m_JButtonCallPanel.setText("...");
        m_JButtonCallPanel.setMargin(new Insets(0, 3, 0, 3));
        m_JButtonCallPanel.addActionListener(new TFontExComponent_CallDialog_Adapter(this));
        m_JLView.setOpaque(true);
        m_JLView.setBackground(Color.white);
        m_JLView.setBorder(BorderFactory.createEtchedBorder());

        // Called during construction while the chooser is still null, so this creates it and the
        // sample adopts the chooser's own initial selection rather than the label's font and
        // colour.
        setFont(m_JLView.getFont(), m_JLView.getForeground());

        initLabel();

        add(m_JLabel);
        add(m_JLView);
        add(m_JButtonCallPanel);
    }

    /**
     * Definit la police d'affichage et sa couleur
     *
     * @param f Font
     * @param c Couleur
     */
    private void setFont(Font f, Color c)
    {
        if (m_FontChooser == null)
        {
            m_FontChooser = new FontChooser();
        } else
        { m_FontChooser.setSelectedFont(new TFontEx(f, c));
        }
        setFont(m_FontChooser.getSelectedFont());
    }

    /**
     * Definit la police d'affichage et sa couleur
     *
     * @param f Font
     */
    private void setFont(TFontEx f)
    {
        m_JLView.setFont(f.getFont());
        m_JLView.setForeground(f.getColor().convertToJava());
        m_JLView.setText(f.getFont().getFamily());
        onCurrentValueChanged();
    }


    JLabel m_JLabel = new JLabel();
    JButton m_JButtonCallPanel = new JButton();
    JLabel m_JLView = new JLabel();

    FontChooser m_FontChooser;
}
