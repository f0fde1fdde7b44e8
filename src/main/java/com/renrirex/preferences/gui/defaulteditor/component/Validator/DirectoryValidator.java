package com.renrirex.preferences.gui.defaulteditor.component.Validator;

import com.renrirex.gui.text.Validator;
import com.renrirex.i18n.I18n;
import com.renrirex.system.FileSystem;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

import java.io.File;

public class DirectoryValidator implements Validator
{


    /**
     * "Repertoire valide"
     *
     * @param string string
     *
     * @return string
     *
     * @throws RangeException
     * @throws FormatException si la chaine ne designe pas un repertoire
     */
    @Override
    public String validate(String string) throws RangeException, FormatException
    {
        File file = FileSystem.makeFile(string);
        // isDirectory is also false for a missing path, so only an existing directory passes; the
        // input is returned unchanged.
        if (!file.isDirectory())
            throw new FormatException(I18n.getLabel(s_i18nPrefix + "mustbeadirectory"));
        return string;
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
        // Converts without checking that the directory exists.
        return FileSystem.makeFile(string);
    }

    protected static String s_i18nPrefix = "preferences.defaultcomponent.errors.";


}
