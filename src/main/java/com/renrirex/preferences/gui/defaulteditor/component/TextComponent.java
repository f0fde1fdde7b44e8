/*
 * Edits a textual preference through a caption label and a single text field, optionally checked
 * by a Validator wrapped in a TextComponentValidator. Keystrokes other than Enter mark the text
 * unvalidated, and the validator's validated callback marks it valid again and remembers that
 * text. synchronizeElements(true) writes to the registry key only while the text is valid,
 * converting it through the validator when one is set, and synchronizeElements(false) loads the
 * key's value into the field.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.gui.text.TextComponentValidator;
import com.renrirex.gui.text.Validator;
import com.renrirex.gui.text.ValidatorListener;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Composant permettant d'editer une préférence textuelle / @see com.renrirex.framework.registry.RegistryKey#getValue() .}
 */

public class TextComponent extends PreferenceComponent implements ValidatorListener<TextComponentValidator>, KeyListener
{

    public TextComponent()
    {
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
                return m_Text;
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
            // Stores the raw preference name, not the translated caption, on the field as client
            // property "i18n.label".
            m_Text.putClientProperty("i18n.label", getPreference().getName());
        } else
        {
            m_JLabel.setText("DefaultFontComponent");
            m_Text.putClientProperty("i18n.label", "DefaultFontComponent");
        }
        m_JLabel.setLabelFor(m_Text);
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        // Without a validator the flag is never cleared here, and Enter is exempt, so pressing
        // Enter on validated text keeps it valid.
        if (m_IsValid && m_TCValidator != null && e.getKeyCode() != KeyEvent.VK_ENTER)
            m_IsValid = false;
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    public void setValidator(Validator valid)
    {
        // This component is registered as the validator's listener, which is how validated()
        // learns that the text was accepted.
        m_TCValidator = TextComponentValidator.validator(m_Text, valid, this);
    }

    @Override
    public boolean synchronizeElements(boolean sens)
    {
        if (sens)
        {
            // clavier rentrée si en erreur on demande une validation sinon validation 
            //imposé deans les cas ou la preferences est eronnée et qu'il n'y a x pas de modification
            //IHM
            if (m_TCValidator != null)
            {// Exemple Le fichier n'existe pas .
                // Only text that validated() last accepted counts as valid; otherwise only validated()
                // can set m_IsValid back to true, and if it stays false the preference keeps its old
                // value and false is returned.
                m_IsValid = m_Text.getText().equals(m_ValidText);
                m_TCValidator.runInputVerifier(false);
            } else
            {
                m_IsValid = true;
            }
            if (m_IsValid)
            {
                // With a validator, the stored object is whatever its valueOfText yields rather
                // than the raw field text; without one, the plain string is stored.
                getPreference().setValue(m_TCValidator != null ? m_TCValidator.valueOfText() : m_Text.getText());
            }
        } else
        {
            // Loading from the key resets validity, so text coming from the registry is accepted
            // without revalidation; a null value shows as an empty field.
            m_IsValid = true;
            if (getPreference().getValue() != null)
                m_Text.setText(getPreference().getValue().toString());
            else
                m_Text.setText("");
        }
        onCurrentValueChanged();
        return m_IsValid;
    }

    @Override
    public void validated(TextComponentValidator source)
    {

        // Callbacks from any other validator instance, such as one replaced by a later
        // setValidator call, are ignored.
        if (source == m_TCValidator)
        {
            m_IsValid = true;
            m_ValidText = m_Text.getText();
            onCurrentValueChanged();
        }
    }

    @Override
    public void validating(TextComponentValidator source) throws CancelException
    {
    }

    @Override
    protected boolean isValueEqualsToDefault()
    {
        // Plain string comparison with the default's stringValue, so for example "/tmp" and
        // "/tmp/" count as different.
        return (m_Text.getText().equals(getDefaultPreference().stringValue()));
    }

    private void jbInit() throws Exception
    {
        initLabel();
        m_Text.setText("");
        add(m_JLabel);
        add(m_Text);
        m_Text.addKeyListener(this);
    }


    JLabel m_JLabel = new JLabel();
    JTextField m_Text = new JTextField();
    private TextComponentValidator m_TCValidator;
    private boolean m_IsValid = true;
    private String m_ValidText;
}
