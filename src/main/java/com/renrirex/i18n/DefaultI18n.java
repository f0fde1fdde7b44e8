/*
 * Stores translations in an in-memory database built with DBFactory. The database has a locale
 * table keyed by its lang field, and a string table whose rows are children of a locale row and
 * are looked up by id. Construction loads the bundled fr_FR and en_US XML resources, then picks a
 * locale from the user.language and user.country system properties. setLocale rebuilds
 * m_CurrentLocaleStringsIndex for that locale, and getString, getLabel and getInfo read the string
 * field of the row found there, falling back to the key. XML loaded later invalidates both indexes
 * so that lookups see the new rows.
 */
package com.renrirex.i18n;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.IndexNotFoundException;
import com.renrirex.db.exceptions.RowNotFoundException;
import com.renrirex.db.exceptions.TableNotFoundException;
import com.renrirex.db.factories.DBFactory;
import com.renrirex.db.gui.table.DBTableModel;
import com.renrirex.db.gui.table.JDBTable;
import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.OperatorTable;
import com.renrirex.db.operators.RowFilterOperatorChildren;
import com.renrirex.db.operators.RowsOperator;
import com.renrirex.db.util.DBUtilities;
import com.renrirex.db.xml.IXMLLoader;
import com.renrirex.db.xml.JDomXMLLoader;
import com.renrirex.i18n.log4j.I18nLogger;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Implémentation par défaut de l'interface II18n. Cette classe utilise une
 * base de données pour stocker les chaines de caractères.
 */
public class DefaultI18n implements II18n {

    private static final Logger s_Logger = Logger.getLogger(DefaultI18n.class);

    private Locale m_Locale;

    /**
     * Crée la base de données I18n et applique la locale par défaut
     */
    DefaultI18n() {
        // The database and m_LocaleIndex must exist before the default locale is applied, because
        // setLocale goes through loadLocale, which reads both.
        createI18nDB();
        createDefaultLocale();
    }

    @Override
    public String getString(String key) {
        // Starts as the key, so a missing row yields the key itself: getString("validated")
        // returns "validated" when the current locale has no row with that id.
        String result = key;

        try {
            result = getExactString(key);
        } catch (RowNotFoundException e) {
        }

        return result;
    }

    private String getExactString(String key) throws RowNotFoundException {
        // When the string field cannot be resolved, the key is returned instead of throwing. Only
        // a missing row raises RowNotFoundException, and getLabel and getInfo rely on that to fall
        // back.
        String result = key;
        checkStringField();
        if (m_StringField != null) {
            result = m_CurrentLocaleStringsIndex.getRow(key)
                    .getValue(m_StringField).toString();
        }
        return result;
    }

    private String findString(String key) {
        // Does the same lookup as getExactString, but reports both a missing row and an unresolved
        // field as null, which findInfo passes on.
        String result = null;
        try {
            checkStringField();
            if (m_StringField != null) {
                result = m_CurrentLocaleStringsIndex.getRow(key)
                        .getValue(m_StringField).toString();
            }
        } catch (RowNotFoundException e) {
        }
        return result;
    }

    @Override
    public String getString(String key, Object... args) {
        // The translated text becomes the format, so getString("dateText", 22, "December") fetches
        // the dateText row first and then fills its placeholders.
        return format(getString(key), args);
    }

    @Override
    public String getLabel(String key) {
        String result;
        try {
            // Tries the prefixed row first. For key "name" the order is "label.name", then "name",
            // then the literal "name" when neither row exists.
            result = getExactString("label." + key);
        } catch (RowNotFoundException ex) {
            result = getString(key);
        }
        return result;
    }

    @Override
    public String getLabel(String key, Object... args) {
        return format(getLabel(key), args);
    }

    @Override
    public String getInfo(String key) {
        String result;
        try {
            // Uses the same three-step fallback as getLabel, but with the "info." prefix.
            result = getExactString("info." + key);
        } catch (RowNotFoundException ex) {
            result = getString(key);
        }
        return result;
    }

    @Override
    public String getInfo(String key, Object... args) {
        return format(getInfo(key), args);
    }

    @Override
    public String findInfo(String key) {
        return findString("info." + key);
    }

    @Override
    public I18nString String(String id) {
        // These factories return objects that translate again on each toString, so their text
        // follows later locale changes.
        return new DefaultI18nString(this, id);
    }

    @Override
    public I18nString String(String id, Object... args) {
        return new DefaultI18nString(this, id, args);
    }

    @Override
    public I18nString Label(String id) {
        return new DefaultI18nString(this, DefaultI18nString.Mode.LABEL, id);
    }

    @Override
    public I18nString Label(String id, Object... args) {
        return new DefaultI18nString(this, DefaultI18nString.Mode.LABEL, id,
                args);
    }

    @Override
    public I18nString Info(String id) {
        return new DefaultI18nString(this, DefaultI18nString.Mode.INFO, id);
    }

    @Override
    public I18nString Info(String id, Object... args) {
        return new DefaultI18nString(this, DefaultI18nString.Mode.INFO, id,
                args);
    }

    private void checkStringField() {
        // The field is resolved lazily and cached. If the table or field is not found,
        // m_StringField stays null and the next call tries again.
        if (m_StringField == null) {
            Table string;
            try {
                string = m_I18nDB.getTable("string");
                m_StringField = string.getField("string");
            } catch (TableNotFoundException ex) {
            } catch (FieldNotFoundException ex) {
            }
        }
    }

    public void loadLocale(Locale locale) {
        String localeString = locale.toString();
        try {
            // Locale rows are keyed by Locale.toString, for example "fr_FR" for Locale.FRANCE, or
            // "de" for a locale with an empty country.
            Row localeRow = m_LocaleIndex.getRow(localeString);
            Table string = m_I18nDB.getTable("string");
            // Keeps only the string rows that are children of this locale row, and indexes them by
            // id so that getExactString finds this locale's translation for a key.
            RowsOperator filter = new RowFilterOperatorChildren(
                    string.getRows(), localeRow);
            m_CurrentLocaleStringsIndex = new SingleIndex(
                    string.getField("id"), filter);
        } catch (RowNotFoundException ex) {
            // An unknown locale gets a new row of its own and the lookup is retried. With no
            // strings attached to that row, every lookup falls back to the key.
            createNewLocale(localeString);
            loadLocale(locale);
        } catch (TableNotFoundException ex) {
            throw new RuntimeException(ex);
        } catch (FieldNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void loadStrings(String xmlString) {
        loadStrings(new StringReader(xmlString));
    }

    @Override
    public void loadStrings(File file) throws FileNotFoundException {
        try {
            InputStream is = FileSystem.makeFileInputStream(file);
            try {
                loadStrings(is);
            } finally {
                is.close();
            }
        } catch (FileNotFoundException ex) {
            // A missing file reaches the caller as declared, while any other I/O failure is
            // wrapped in a RuntimeException.
            throw ex;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

    }

    @Override
    public void loadStrings(InputStream is) {
        getXMLLoader().load(is, m_I18nDB);
        // Invalidating the indexes lets later lookups see the rows added by the XML.
        // m_CurrentLocaleStringsIndex is already set, because the constructor runs setLocale.
        m_CurrentLocaleStringsIndex.invalidIndex();
        m_LocaleIndex.invalidIndex();
    }

    @Override
    public void loadStrings(Reader reader) {
        getXMLLoader().load(reader, m_I18nDB);
        m_CurrentLocaleStringsIndex.invalidIndex();
        m_LocaleIndex.invalidIndex();
    }

    private IXMLLoader getXMLLoader() {
        // The loader is created once through newXMLLoader, which a subclass can override to supply
        // another loader for loadStrings.
        if (m_XMLLoader == null) {
            m_XMLLoader = newXMLLoader();
        }

        return m_XMLLoader;
    }

    protected IXMLLoader newXMLLoader() {
        return new JDomXMLLoader();
    }

    private void createNewLocale(String localeString) {
        if (I18nLogger.out.isDebugEnabled()) {
            I18nLogger.out.debug("createNewLocale : " + localeString);
        }
        Table localeTable = null;
        try {
            localeTable = m_I18nDB.getTable("locale");
        } catch (TableNotFoundException ex) {
            throw new RuntimeException(ex);
        }
        // Invalidating the locale index lets the retry in loadLocale find the row just created.
        localeTable.createRow(localeString);
        m_LocaleIndex.invalidIndex();
    }

    // Création de la base de données
    private void createI18nDB() {
        m_I18nDB = DBFactory.newDB("I18n");
        Table locale = m_I18nDB.createTable("locale");
        Field lang = locale.createField("lang");
        // The lang field is the key of the locale table. Its index becomes m_LocaleIndex, which
        // loadLocale, setLanguage and createNewLocale query.
        locale.setKey(lang);

        Table string = m_I18nDB.createTable("string");
        string.createField("id");

        try {
            m_LocaleIndex = locale.getIndex(locale.getField("lang"));
        } catch (FieldNotFoundException ex) {
            ex.printStackTrace();
        } catch (IndexNotFoundException ex) {
            ex.printStackTrace();
        }

        // The bundled resources are always read with a JDomXMLLoader, whatever newXMLLoader
        // returns, and each stream is closed even if loading throws.
        JDomXMLLoader loader = new JDomXMLLoader();
        InputStream stream = getClass().getClassLoader().getResourceAsStream(
                "com/renrirex/i18n/resources/strings-fr_FR.xml");
        try {
            loader.load(stream, m_I18nDB);
        } finally {
            closeQuietly(stream);
        }
        stream = getClass().getClassLoader().getResourceAsStream(
                "com/renrirex/i18n/resources/strings-en_US.xml");
        try {
            loader.load(stream, m_I18nDB);
        } finally {
            closeQuietly(stream);
        }

        I18nLogger.out.info("Création de la base de données I18n ... Ok");
    }

    private static void closeQuietly(InputStream stream) {
        // getResourceAsStream returns null for a missing resource, so a null stream is skipped.
        // Failures while closing are only logged.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                s_Logger.warn(ex.getMessage(), ex);
            }
        }
    }

    private void createDefaultLocale() {
        setLocale(newLocale(System.getProperty("user.language"),
                System.getProperty("user.country")));
    }

    private Locale newLocale(String lang, String country) {
        Locale result;
        // Maps "fr" with "FR" or no country to Locale.FRANCE, and "en" with "US" or no country to
        // Locale.US. Anything else keeps its parts: ("de", null) gives language "de" with an empty
        // country.
        if (lang.equals("fr") && (country == null || country.equals("FR"))) {
            result = Locale.FRANCE;
        } else if (lang.equals("en") && (country == null || country.equals("US"))) {
            result = Locale.US;
        } else {
            result = new Locale(lang, country == null ? "" : country);
        }
        return result;
    }

    @Override
    public void setLocale(Locale locale) {
        // Nothing happens when I18nUtilities.equalsLocale reports the same locale, so listeners
        // are not notified again for it.
        if (m_Locale == null || !I18nUtilities.equalsLocale(m_Locale, locale)) {
            // Writing these properties means a DefaultI18n built afterwards starts in this locale,
            // because createDefaultLocale reads them.
            System.setProperty("user.language", locale.getLanguage());
            System.setProperty("user.country", locale.getCountry());
            m_Locale = locale;
            loadLocale(m_Locale);
            // The success message is looked up after loadLocale, so it is already in the new
            // language. Listeners are notified last, once the JVM and Swing defaults are updated.
            I18nLogger.out.info(getString("message.LocaleChangeSuccess",
                    locale.toString()));
            Locale.setDefault(m_Locale);
            JComponent.setDefaultLocale(m_Locale);
            fireLocaleChanged(m_Locale);
        }
    }

    @Override
    public String format(String format, Object... args) {
        // Always formats with Locale.US, matching getFormatterLocale, so a "%.2f" format with 1.5
        // gives "1.50" in every locale.
        String result = String.format(Locale.US, format, args);
        return result;
    }

    @Override
    public Collection<I18nListener> getListeners() {
        // Returns the internal list itself, so adding to it is how a listener registers for
        // fireLocaleChanged.
        return m_LocaleListener;
    }

    @Override
    public void setLanguage(String lang, String country) {
        // Builds the locale-table key, so ("en", "US") gives "en_US". A pair with no row is only
        // logged at debug level, and the current locale is kept.
        String localeString = lang + "_" + country;
        try {
            Row localeRow = m_LocaleIndex.getRow(localeString);
            if (localeRow != null) {
                setLocale(newLocale(lang, country));
            }
        } catch (RowNotFoundException ex) {
            I18nLogger.out.debug("'" + localeString
                    + "' n'est pas un langage");
        }
    }

    @Override
    public Locale getLocale() {
        return m_Locale;
    }

    @Override
    public Locale getFormatterLocale() {
        return Locale.US;
    }

    @Override
    public void fireLocaleChanged(Locale locale) {
        for (I18nListener elem : m_LocaleListener) {
            elem.onLocaleChanged(locale);
        }
    }

    @Override
    public void showStringsDialog() {
        JDBTable jTable = new JDBTable();

        JFrame frame = new JFrame();
        frame.getContentPane().add(new JScrollPane(jTable));

        try {
            Table strings = m_I18nDB.getTable("string");
            Table locales = m_I18nDB.getTable("locale");
            // Selects the locale row whose lang equals the current locale string, then uses its
            // first row to keep only this locale's strings.
            Table currentLocale = DBUtilities.selectEqual(locales,
                    locales.getField("lang"), getLocale().toString());
            Iterable<Row> stringsRows = DBUtilities.selectChildrenFilter(
                    strings.getRows(), currentLocale.getRowAt(0));
            Table stringsByLocale = new OperatorTable(strings,
                    strings.getFields(), stringsRows, false);
            DBTableModel m = new DBTableModel();
            m.setTable(stringsByLocale);
            jTable.setModel(m);
            // Closing the window disposes only this frame. On a lookup failure the error is logged
            // and the frame is never shown, since setVisible is reached only inside the try.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        } catch (TableNotFoundException e) {
            s_Logger.error(e.getMessage(), e);
        } catch (FieldNotFoundException e) {
            s_Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Liste des objets sur les locales
     */
    private ArrayList<I18nListener> m_LocaleListener = new ArrayList<I18nListener>();

    /**
     * Base de données utilisée pour stocker les chaines des I18ns
     */
    private Database m_I18nDB;

    /**
     * Index des locales
     */
    private Index m_LocaleIndex;

    /**
     * Index des chaines de caractèrs de la locale en cours
     */
    private Index m_CurrentLocaleStringsIndex;

    /**
     * Champ des chaines de caractères
     */
    private Field m_StringField;

    private IXMLLoader m_XMLLoader;

}
