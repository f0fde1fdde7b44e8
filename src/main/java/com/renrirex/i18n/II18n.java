package com.renrirex.i18n;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Collection;
import java.util.Locale;

/**
 * Manager d'internationnalisation.
 */
public interface II18n {

    /**
     * Change la locale courante du manager. Dès que la locale est changé, les
     * objets répondant à l'interface I18nListener sont notifiés via la méthode
     * onLocaleChanged de cette interface.
     *
     * @param locale est la nouvelle locale utilisée par le manager.
     */
    public void setLocale(Locale locale);

    /**
     * Permet de retourner la locale en cours pour le manager.
     *
     * @return la locale actuelle du manager.
     */
    public Locale getLocale();

    /**
     * The locale used by format. DefaultI18n always returns Locale.US, independent of getLocale.
     */
    public Locale getFormatterLocale();

    /**
     * Complète le format donné à l'aide du tableau des arguments donnés.
     */
    public String format(String format, Object... args);

    /**
     * Retourne la chaine de caractères correspondant au format associé à la
     * clé donnée dans la locale courante du manager. Si aucune chaine n'est
     * trouvée pour la locale courante, la clé elle-même est retournée.
     *
     * @param key est la clé de la chaine de carctères à retrouver. Cette clé
     * est le nom standard d'une chaine d'une interface graphique composée au
     * format camel case. Par exemple :
     * I18n.getString("validated") ==&gt; "Validé".
     *
     * @return la chaine associée à la clé donnée.
     */
    public String getString(String key);

    /**
     * Retourne la chaine de caractères correspondant à la clé donnée
     * complétée à l'aide du tableau des arguments donnés. Ainsi :
     * <code>
     *      I18n.getString("dateText", 22, "December")  &lt;br&gt;
     * </code>
     * retourne "22 décembre", si la locale est en française, ou "December the
     * 22th" si la locale est "en_US".
     *
     * @param key : clé donné.
     *
     * @param args : tableau d'arguments pour compléter la clé donnée.
     *
     * @return la chaine associée à la clé donnée complétée avec le tableau
     * d'arguments donné.
     *
     * @see java.util.Formatter
     */
    public String getString(String key, Object... args);

    /**
     * Retourne la chaine de caractères associée à la clé donnée. Contrairement
     * à la méthode <code>getString</code> la clé ne sera pas recherchée dans
     * le context général de la locale. Elle sera recherchée dans la zone des
     * libellés uniquement (label.toto) et par défaut, dans la zone des chaines
     * générales si rien n'a été trouvé dans la première zone.
     *
     * @param key est la clé de la chaine de caractères à retrouver.
     *
     * @return la chaine associée à la clé donnée.
     */
    public String getLabel(String key);

    /**
     * Retourne la chaine de caractères associée à la clé donnée et complétée
     * par le tableau d'arguments donné. Cette méthode est équivalente à la
     * méthode <code>getString(key, args)</code> en prenant en compte la zone
     * des libéllés uniquement.
     *
     * @param key est la clé de la chaine de caractères à retrouver.
     *
     * @param args est le tableau d'arguments d'insertion de la clé donnée.
     *
     * @return la chaine associée à la clé donnée complétée.
     */
    public String getLabel(String key, Object... args);

    /**
     * Retourne la chaine de caractères associée à la clé donnée. Contrairement
     * à la méthode <code>getString</code> la clé ne sera pas recherchée dans
     * le context général de la locale. Elle sera recherchée dans la zone des
     * informations uniquement (info.toto) et par défaut, dans la zone des chaines
     * générales si rien n'a été trouvé dans la première zone.
     *
     * @param key est la clé de la chaine de caractères à retrouver.
     *
     * @return la chaine associée à la clé donnée.
     */
    public String getInfo(String key);

    /**
     * Retourne la chaine de caractères associée à la clé donnée et complétée
     * par le tableau d'arguments donné. Cette méthode est équivalente à la
     * méthode <code>getString(key, args)</code> en prenant en compte la zone
     * des informations uniquement.
     *
     * @param key est la clé de la chaine de caractères à retrouver.
     *
     * @param args est le tableau d'arguments d'insertion de la clé donnée.
     *
     * @return la chaine associée à la clé donnée complétée.
     */
    public String getInfo(String key, Object... args);

    /**
     * Permet de retourner une information dans la table des chaines. Si
     * l'information n'est pas trouvé, à l'inverse des autres methodes comme
     * getString ou getInfo, cette méthode ne garantie pas que quelque chose
     * sera retourné. En cas de non trouvé, null est retourné.
     *
     * @param key est la clé de l'information à recherché. L'information n'est
     * recherché que dans la zone des informations (info.toto).
     *
     * @return l'information associée à la clé. Si rien n'a été trouvé, null est
     * retournée.
     */
    public String findInfo(String key);

    /**
     * Idem à {@link #getString(java.lang.String)}
     */
    public I18nString String(String id);

    /**
     * Idem à {@link #getString(java.lang.String, java.lang.Object[])}
     */
    public I18nString String(String id, Object... args);

    /**
     * Idem à {@link #getLabel(java.lang.String)}
     */
    public I18nString Label(String id);

    /**
     * Idem à {@link #getLabel(java.lang.String, java.lang.Object[])}
     */
    public I18nString Label(String id, Object... args);

    /**
     * Idem à {@link #getInfo(java.lang.String)}
     */
    public I18nString Info(String id);

    /**
     * Idem à {@link #getInfo(java.lang.String, java.lang.Object[])}
     */
    public I18nString Info(String id, Object... args);

    /**
     * Permet de charger une chaine de caractères XML. Calle-ci utilise le
     * format des autre loadStrings.
     *
     * @param xmlString est la chaine de caractères XML.
     */
    public void loadStrings(String xmlString);

    /**
     * Reads the file as XML in the same format as the other loadStrings. FileNotFoundException is
     * passed through; other I/O errors become runtime exceptions in DefaultI18n.
     */
    public void loadStrings(File file) throws FileNotFoundException;

    /**
     * Merges the XML strings into the existing database. In DefaultI18n the indexes are
     * invalidated afterwards, so the new strings are visible at once.
     */
    public void loadStrings(InputStream is);

    /**
     * Same as the InputStream variant, reading characters instead of bytes.
     */
    public void loadStrings(Reader reader);

    /**
     * The locale is looked up as lang + "_" + country. In DefaultI18n an unknown combination
     * leaves the current locale unchanged and is only logged, with no exception.
     */
    public void setLanguage(String lang, String country);

    /**
     * In DefaultI18n this is the live list. Adding to it is how a listener starts receiving
     * onLocaleChanged.
     */
    public Collection<I18nListener> getListeners();

    /**
     * Calls onLocaleChanged on every listener with the given locale. setLocale calls it only when
     * the locale actually changes.
     */
    public void fireLocaleChanged(Locale newLocale);

    /**
     * Opens a window listing the strings of the current locale. In DefaultI18n the window is
     * disposed when it is closed.
     */
    public void showStringsDialog();

}
