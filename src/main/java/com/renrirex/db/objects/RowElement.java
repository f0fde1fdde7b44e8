/*
 * Binds one row to one field so a single cell can be shown: toString gives the text of the row's
 * format result, getInfo its raw value.
 */
package com.renrirex.db.objects;

import com.renrirex.i18n.I18n;

public class RowElement {

    public RowElement(Row row, Field field) {
        m_Row   = row;
        m_Field = field;
    }

    public Row      getRow  () {return m_Row;}

    @Override
    public String toString() {
        String result = m_Row.format(m_Field).toString();
        return result;
    }

    public String getInfo() {
        // A null cell value gives null here, not an empty string.
        String result = null;
        Object v = m_Row.getValue(m_Field);

        if (v != null) {
            if (v instanceof String) {				// pour les chaines, on les traduit
                result = I18n.getInfo(v.toString());
            } else {								// sinon retourne l'objet
                result = v.toString();
            }
        }
        return result;
    }

    private Row     m_Row;
    private Field   m_Field;
}
