package com.renrirex.i18n;

import java.util.Locale;

/**
 * Classe permettant de traduire des chaines de caractères. Cette classe
 * utilise une classe qui implémente l'interface II18n : la classe
 * <code>DefaultI18n</code>.
 * <p>
 * Comme I18n est une classe, et que sa méthode d'accès aux méthodes d'instances
 * est implemeté en static, son usage est particulièrement simple. Il suffit de
 * coder :
 * <p>
 * <code>
 * public String getName() {     <br>
 *      return I18n.getString("name"); <br>
 * }
 * </code>
 * <p>
 * De cette façon si on change de langage, le nom sera à chaque fois retourné
 * dans le bon langage.
 */
public class I18n {

    /**
     * Static entry points that delegate to one shared II18n instance.
     */
    public static I18nString String(String id) {
        return getInstance().String(id);
    }

    public static I18nString String(String id, Object... args) {
        return getInstance().String(id, args);
    }

    public static I18nString Label(String id) {
        return getInstance().Label(id);
    }

    public static I18nString Label(String id, Object... args) {
        return getInstance().Label(id, args);
    }

    public static I18nString Info(String id) {
        return getInstance().Info(id);
    }

    public static I18nString Info(String id, Object... args) {
        return getInstance().Info(id, args);
    }

    /**
     * The instance is created when the class is initialised. That builds the database and loads
     * the bundled French and English strings on first use of I18n.
     */
    public static II18n getInstance() {
        return m_Instance;
    }

    public static String format(String format, Object... args) {
        return getInstance().format(format, args);
    }

    public static String getString(String key) {
        return getInstance().getString(key);
    }

    /**
     * The first argument is a string key. The text found for it is
     * then used as the format.
     */
    public static String getString(String key, Object... args) {
        return getInstance().getString(key, args);
    }

    public static String getLabel(String key) {
        return getInstance().getLabel(key);
    }

    public static String getLabel(String key, Object... args) {
        return getInstance().getLabel(key, args);
    }

    public static String getInfo(String key) {
        return getInstance().getInfo(key);
    }

    public static String getInfo(String key, Object... args) {
        return getInstance().getInfo(key, args);
    }

    /**
     * Returns null when "info.<key>" has no row, unlike getInfo.
     */
    public static String findInfo(String key) {
        return getInstance().findInfo(key);
    }

    /**
     * Only takes effect when lang_country is already a known locale.
     */
    public static void setLanguage(String lang, String country) {
        getInstance().setLanguage(lang, country);
    }

    public static Locale getLocale() {
        return getInstance().getLocale();
    }

    public static Locale getFormatterLocale() {
        return getInstance().getFormatterLocale();
    }

    private static II18n m_Instance = new DefaultI18n();

}
