/*
 * Formats a field value together with other fields of the same row, passing the value and those
 * fields' formatted values as arguments to a format string. The constructor allocates one argument
 * array, buffer and Formatter that every call reuses. format(Row, value) and Label(Row, value)
 * fill the array the same way, so calls on one instance must not overlap.
 */
package com.renrirex.db.format;

import com.renrirex.db.objects.Row;
import com.renrirex.i18n.I18n;
import com.renrirex.util.AbstractFormatter;

import java.util.Formatter;

public class CompoundFieldFormatter extends AbstractFormatter implements FieldFormatter
{
    /** un champ peut dépendre d'un autre champ pour son affichage
     * @param fieldsNames les noms des champs dont dépend ce champ
     */
    public CompoundFieldFormatter(String formatString, String... fieldsNames)
    {
        m_FormatString = formatString;
        m_FieldsNames = fieldsNames;
        m_Buffer = new StringBuffer();
        m_Formatter = new Formatter(m_Buffer);
        // Slot 0 holds the value itself, and slots 1 onward hold the named fields in order.
        m_Args = new Object[fieldsNames.length + 1];
    }

    public Object format(Object value)
    {
        return value;
    }

    public Object Label(Object value)
    {
        return value;
    }

    public Object format(Row row, Object value)
    {
        try
        {
            m_Args[0] = value;
            for (int i = 0, k = 1; i < m_FieldsNames.length; i++, k++)
            {
                // Each name is resolved on the row's table by extended name and formatted by the
                // row; any failure is printed and rethrown as a RuntimeException.
                m_Args[k] = row.format(row.getTable().getFieldByExtendedName(m_FieldsNames[i]));
            }
        }
        catch(Exception ex)
        {
            /** @todo gestion centralisée des exceptions */
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        // With format %s (%s), a field unit formatted as kg and value 12, the result is 12 (kg).
        m_Formatter.format(I18n.getInstance().getLocale(), m_FormatString, m_Args);
        String result = m_Buffer.toString();
        // Clears the shared buffer so the next call does not append to this result.
        m_Buffer.delete(0, m_Buffer.length());
        return result;
    }

    public Object Label(Row row, Object value)
    {
        try
        {
            m_Args[0] = value;
            for (int i = 0, k = 1; i < m_FieldsNames.length; i++, k++)
            {
                m_Args[k] = row.format(row.getTable().getFieldByExtendedName(m_FieldsNames[i]));
            }
        }
        catch(Exception ex)
        {
            /** @todo gestion centralisée des exceptions */
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        Object result = I18n.Label(m_FormatString, m_Args);
        return result;
    }

    private String m_FormatString;
    private String [] m_FieldsNames;
    private Formatter m_Formatter;
    private StringBuffer m_Buffer;
    private Object [] m_Args;
}
