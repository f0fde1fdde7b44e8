/*
 * Checks the dialog's result over successive closings. A WINDOW_CLOSING event yields CANCEL, the
 * "SC_Mng - APPLY" action yields APPLY, and a later WINDOW_CLOSING must reset the result to
 * CANCEL.
 */
package com.renrirex.ihm.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

class ShortCutMngDialogTest
    {
	@Test
	void closingTheWindowCancelsEvenAfterAnEarlierApply()
	    {
		// The cast picks the constructor that takes a Dialog owner.
		ShortCutMngDialog dlg = new ShortCutMngDialog((Dialog)null);
		try {
			dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
			assertEquals(ShortCutMngDialog.CANCEL, dlg.getResult());

			dlg.actionPerformed(new ActionEvent(dlg, ActionEvent.ACTION_PERFORMED, "SC_Mng - APPLY"));
			assertEquals(ShortCutMngDialog.APPLY, dlg.getResult());

			// The manager reuses one dialog, so the next showing closed by the window button must not apply.
			dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
			assertEquals(ShortCutMngDialog.CANCEL, dlg.getResult());
		} finally {
			// Disposes the dialog whether or not the assertions pass.
			dlg.dispose();
		}
	    }
    }
