/*
 * Loads an inline XML string table with fr_FR and en_US entries and registers a locale listener.
 * It then checks formatted lookups, fallback to the key, and an I18nString that follows locale
 * changes. The finally block removes the listener and sets the locale back to France.
 */
package com.renrirex.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class I18nTest
    {
	@Test
	void looksUpKeysAndFollowsTheLocale()
	    {
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		I18n.getInstance().loadStrings("<i18n><locale lang=\"fr_FR\"><string id=\"label.t.save\">Enregistrer</string>"
			+ "<string id=\"info.t.save\">Enregistre %s</string><string id=\"t.count\">%d fichiers</string></locale>"
			+ "<locale lang=\"en_US\"><string id=\"label.t.save\">Save</string></locale></i18n>");
		List<Locale> heard = new ArrayList<>();
		I18nListener listener = heard::add;
		I18n.getInstance().getListeners().add(listener);
		try {
			I18n.getInstance().setLocale(Locale.FRANCE);
			// Label("t.save") reads id "label.t.save" and getInfo reads "info.t.save". %s there
			// becomes doc.txt, and %d in "t.count" becomes 3.
			I18nString label = I18n.Label("t.save");
			assertEquals("Enregistrer", label.toString());
			assertEquals("Enregistre doc.txt", I18n.getInfo("t.save", "doc.txt"));
			assertEquals("3 fichiers", I18n.getString("t.count", 3));
			assertEquals("t.unknown", I18n.getLabel("t.unknown"));

			I18n.getInstance().setLocale(Locale.US);
			// The same I18nString object now returns the en_US text.
			assertEquals("Save", label.toString());
			// en_US has no "info.t.save", so the key itself comes back.
			assertEquals("t.save", I18n.getInfo("t.save"));
			// The last locale the listener heard is US.
			assertEquals(Locale.US, heard.get(heard.size() - 1));
		} finally {
			I18n.getInstance().getListeners().remove(listener);
			I18n.getInstance().setLocale(Locale.FRANCE);
		}
	    }
    }
