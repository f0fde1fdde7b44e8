/*
 * Base panel for editing one registry preference next to its default value. A subclass lays out
 * columns exposed by getColumnComponent, and setPreference stores both keys before calling
 * initLabel and initChangeListeners. When the edited value changes, the subclass calls
 * onCurrentValueChanged, which makes the column-0 label bold while the value differs from a
 * non-null default and then notifies every registered listener in registration order.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.i18n.I18n;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class PreferenceComponent extends JPanel
{
    RegistryKey m_Preference;
    RegistryKey m_DefaultPreference;

    public void addListener(PreferentComponentListener listener)
    {
        m_Listeners.add(listener);
    }

    public void removeListener(PreferentComponentListener listener)
    {
        m_Listeners.remove(listener);
    }

    private void fireCurrentValueChanged()
    {
        for (PreferentComponentListener listener : m_Listeners)
        {
            listener.onCurrentValueChanged(this);
        }
    }

    public RegistryKey getPreference()
    {
        return m_Preference;
    }

    public RegistryKey getDefaultPreference()
    {
        return m_DefaultPreference;
    }

    /**
     * Both keys are assigned before initLabel runs because subclasses read them there through
     * hasPreference and getPreference.
     */
    public void setPreference(RegistryKey preference, RegistryKey defaultPreference)
    {
        m_Preference = preference;
        m_DefaultPreference = defaultPreference;

        initLabel();
        initChangeListeners();
    }

    public abstract void initChangeListeners();

    public boolean hasPreference()
    {
        return m_Preference != null;
    }

    public boolean hasDefaultPreference()
    {
        return m_DefaultPreference != null;
    }

    protected abstract boolean isValueEqualsToDefault();

    /**
     * Est appellé lorsque la valeur courante change.
     * La classe fille pourra surchargé cette méthode pour traiter le changement et
     * doit appellé cette méthode pour prevenir les écouteurs.
     */
    protected void onCurrentValueChanged()
    {
        // Column 0 is treated as the caption; if a subclass returns something other than a JLabel
        // there, no bolding happens but listeners are still notified.
        Component c = getColumnComponent(0);
        if (c instanceof JLabel)
        {
            JLabel label = (JLabel) c;
            if (isModifiedFromDefault())
                label.setFont(label.getFont().deriveFont(Font.BOLD));
            else
                label.setFont(label.getFont().deriveFont(Font.PLAIN));
        }

        fireCurrentValueChanged();
    }

    public boolean isModifiedFromDefault()
    {
        // Short-circuits on a null default, so isValueEqualsToDefault is only reached when a
        // default key exists and subclasses may dereference it there.
        return hasDefaultPreference() && !isValueEqualsToDefault();
    }

    public String getLabelName()
    {
        if (hasPreference())
            return I18n.Label(getPreference().getName()).toString();
        return null;
    }

    @Override
    public String getToolTipText()
    {
        String tt = null;
        String pn = null;
        if (hasPreference())
        {
            pn = getPreference().getName();
            tt = I18n.getInfo(pn);
            // Compares references: the tooltip becomes null only when getInfo returns the very
            // same String instance as the preference name.
            if (tt == pn)
                tt = null;
        }
        return tt;
    }

    public abstract void initLabel();

    /**
     * Synchronise les éléments de l'interface ihm dans la préfénce sous jacent
     *
     * @param sens <pre>
     *             <b>
     *             <code>true</code></b> De l'IHM vers la préférence
     *             <b>
     *             <code>false</code>De la préférce vers l'ihm</b></pre>
     *
     * @return <code>true</code> si la synchronisation a réussi
     */
    public abstract boolean synchronizeElements(boolean sens);

    public abstract Component getColumnComponent(int column);


    /**
     * Listeners are kept in a plain list, so adding the same one twice makes it notified twice,
     * and each removal takes out one occurrence.
     */
    List<PreferentComponentListener> m_Listeners = new ArrayList<>();

    protected static String s_i18nPrefix = "preferences.defaultcomponent.";
}
