package com.renrirex.preferences.gui.defaulteditor.component.Validator;

import com.renrirex.gui.text.Validator;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

/**
 * Accepts every string and keeps it as text, so the value stays exactly what was typed.
 */
public class StringValidator implements Validator
{


    /**
     * Valide toujours du moment que c une chaine
     *
     * @param string string
     *
     * @return string
     *
     * @throws RangeException
     * @throws FormatException
     */
    @Override
    public String validate(String string) throws RangeException, FormatException
    {
        return string;
    }

    /**
     * Convertion de la chaine
     *
     * @param string string
     *
     * @return Object
     */
    @Override
    public Object valueOf(String string)
    {
        return string;
    }


}
