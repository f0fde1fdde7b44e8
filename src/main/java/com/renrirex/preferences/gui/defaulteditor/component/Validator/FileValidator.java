package com.renrirex.preferences.gui.defaulteditor.component.Validator;

import com.renrirex.gui.text.Validator;
import com.renrirex.i18n.I18n;
import com.renrirex.system.FileSystem;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

public class FileValidator implements Validator
{


    /**
     * "Fichier valide"
     *
     * @param string string
     *
     * @return string
     *
     * @throws RangeException
     * @throws FormatException si la chaine ne peut pas etre convertie en fichier
     */
    @Override
    public String validate(String string) throws RangeException, FormatException
    {
        try
        {
            // Only a failure of makeFile rejects the string; whether the file exists is not
            // checked.
            FileSystem.makeFile(string);
            return string;
        } catch (Exception ex)
        {
            // Any exception, not only I/O ones, becomes the localized "mustbeafile" message.
            throw new FormatException(I18n.getLabel(s_i18nPrefix + "mustbeafile"));
        }
    }

    /**
     * Conversion de la chaine en fichier
     *
     * @param string string
     *
     * @return Object
     */
    @Override
    public Object valueOf(String string)
    {
        return FileSystem.makeFile(string);
    }

    protected static String s_i18nPrefix = "preferences.defaultcomponent.errors.";
}
