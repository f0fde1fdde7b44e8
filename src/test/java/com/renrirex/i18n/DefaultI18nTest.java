/*
 * With user.language en and no user.country, expects I18n to report Locale.US and format the
 * English string. After setLanguage("fr", "FR") it must format the French one.
 */
package com.renrirex.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class DefaultI18nTest
    {
	@Test
	void startsWithoutUserCountryAndReadsTheLocaleStrings()
	    {
		System.setProperty("user.language", "en");
		System.clearProperty("user.country");
		assertEquals(Locale.US, I18n.getInstance().getLocale());
		assertEquals("Language: x", I18n.getString("message.LocaleChangeSuccess", "x"));
		I18n.getInstance().setLanguage("fr", "FR");
		assertEquals("Langue : x", I18n.getString("message.LocaleChangeSuccess", "x"));
	    }
    }
