/*
 * Callback for the chosen button; a CancelException keeps the dialog open.
 */
package com.renrirex.gui.dialog;

import com.renrirex.util.exceptions.CancelException;

public interface OKCancelHandler {

    enum Action {

        OK, Cancel
    };

    /**
     * Action choisie
     */
    void action(Action action) throws CancelException;
}
