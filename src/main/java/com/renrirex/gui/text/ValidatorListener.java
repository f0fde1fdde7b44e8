/*
 * Callbacks around acceptance: validating can veto by throwing CancelException; validated follows
 * success.
 */
package com.renrirex.gui.text;

import com.renrirex.util.exceptions.CancelException;

public interface ValidatorListener<PARAM> {

    public void validating(PARAM param) throws CancelException;

    public void validated(PARAM param);

}
