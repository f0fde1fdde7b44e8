package com.renrirex.gui.text;

import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

/**
 * validate returns the possibly rewritten text to display; valueOf converts text into a typed
 * value.
 */
public interface Validator {

    /**
     * Validate the string.
     * 
     * @param string string to validate
     * @return result
     * @throws RangeException
     * @throws FormatException
     */
    String validate(String string) throws RangeException, FormatException;

    /**
     * valueOf
     * 
     * @param str string to validate
     * @return value
     */
    Object valueOf(String str);

}
