package com.renrirex.preferences.gui.defaulteditor.component;

/**
 * Notified after the source has refreshed its label style.
 */
public interface PreferentComponentListener
{

    /**
     * La valeur courante de la préférence change doit se vérifier par un synchronize.
     *
     * @param source Composant modifié, la préférence est accessible via @see PreferenceComponent#getPreference
     */
    public void onCurrentValueChanged(PreferenceComponent source);
}
