/*
 * Sets user.language and user.country to de/DE and expects I18n to report Locale.GERMANY. A
 * missing string returns its key, and switching to UK and then US must work.
 */
package com.renrirex.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class DefaultI18nOtherLocaleTest
    {
	@Test
	void startsAndSwitchesOnLocalesWithoutStrings()
	    {
		System.setProperty("user.language", "de");
		System.setProperty("user.country", "DE");
		assertEquals(Locale.GERMANY, I18n.getInstance().getLocale());
		assertEquals("message.LocaleChangeSuccess", I18n.getString("message.LocaleChangeSuccess"));
		I18n.getInstance().setLocale(Locale.UK);
		assertEquals(Locale.UK, I18n.getLocale());
		I18n.getInstance().setLocale(Locale.US);
		// Under US the English string formats its argument into "Language: x".
		assertEquals("Language: x", I18n.getString("message.LocaleChangeSuccess", "x"));
	    }
    }
