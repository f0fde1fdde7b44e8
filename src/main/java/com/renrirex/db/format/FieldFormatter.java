package com.renrirex.db.format;

import com.renrirex.db.objects.Row;
import com.renrirex.util.Formatter;

public interface FieldFormatter extends Formatter
{
    /** formate la valeur passée en paramètre
     * @param row la ligne indiquant le token de la colonne appelée
     * @param value la valeur
     * @return la valeur formatée
     */
    Object format(Row row, Object value);
    /**
     * Same inputs as format(Row, Object); the row supplies the other fields the result depends on.
     */
    Object Label(Row row, Object value);
}
