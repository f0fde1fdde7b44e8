/*
 * Holds a translation key, an optional argument array and a Mode, and asks the II18n for the text
 * again on every toString call. The STRING, LABEL and INFO constants route to getString, getLabel
 * and getInfo, so one key can resolve differently per mode and always follows the current locale.
 * equals, hashCode and compareTo all work on that translated text.
 */
package com.renrirex.i18n;

public class DefaultI18nString implements I18nString, Comparable {

    enum Mode {
        STRING {
            @Override
            public String toString(II18n i18n, String id) {
                return i18n.getString(id);
            }

            @Override
            public String toString(II18n i18n, String id, Object... args) {
                return i18n.getString(id, args);
            }
        },
        LABEL {
            @Override
            public String toString(II18n i18n, String id) {
                return i18n.getLabel(id);
            }

            @Override
            public String toString(II18n i18n, String id, Object... args) {
                return i18n.getLabel(id, args);
            }
        },
        INFO {
            @Override
            public String toString(II18n i18n, String id) {
                return i18n.getInfo(id);
            }

            @Override
            public String toString(II18n i18n, String id, Object... args) {
                return i18n.getInfo(id, args);
            }
        };

        public abstract String toString(II18n i18n, String id);

        public abstract String toString(II18n i18n, String id, Object... args);
    }

    public DefaultI18nString(II18n i18n, String id) {
        this(i18n, Mode.STRING, id);
    }

    public DefaultI18nString(II18n i18n, String id, Object... args) {
        this(i18n, Mode.STRING, id, args);
    }

    public DefaultI18nString(II18n i18n, Mode mode, String id) {
        m_I18n = i18n;
        m_Mode = mode;
        m_ID = id;
    }

    public DefaultI18nString(II18n i18n, Mode mode, String id, Object... args) {
        this(i18n, mode, id);
        m_Args = args;
    }

    @Override
    public String toString() {
        String result;

        // A null m_Args selects the plain lookup. Any array, even an empty one, goes through
        // formatting, so Mode.LABEL with args {3} calls getLabel(id, 3).
        if (m_Args == null) {
            result = m_Mode.toString(m_I18n, m_ID);
        } else {
            result = m_Mode.toString(m_I18n, m_ID, m_Args);
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = other != null;
        if (result) {
            // Compares against the other object's toString, so two instances are equal whenever
            // they currently translate to the same text, even with different keys.
            result = toString().equals(other.toString());
        }
        return result;
    }

    /**
     * Hashes the translated text in the current locale, consistent with equals.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int compareTo(Object o) {
        // Orders by the translated text, so the order can change after a locale switch.
        return toString().compareTo(o.toString());
    }

    private String m_ID;
    private Object[] m_Args;
    private II18n m_I18n;
    private Mode m_Mode;
}
