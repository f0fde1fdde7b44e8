/*
 * Callback that DefaultI18n.fireLocaleChanged calls on each registered listener after a locale
 * switch.
 */
package com.renrirex.i18n;

import java.util.Locale;

public interface I18nListener {

    public void onLocaleChanged(Locale loc);

} // I18nListener
