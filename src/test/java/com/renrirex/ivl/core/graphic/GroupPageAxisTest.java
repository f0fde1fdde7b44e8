/*
 * Checks that makeSame on a group holding one PageAxis gives a group with one axis while VDebug is
 * in debug mode. The previous mode is restored in finally so other tests are unaffected.
 */
package com.renrirex.ivl.core.graphic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.renrirex.core.VDebug;

class GroupPageAxisTest
    {
	@Test
	void aCopyOfAGroupHoldsItsAxesInDebugMode()
	    {
		GroupPageAxis group = new GroupPageAxis();
		group.add(new PageAxis());
		int mode = VDebug.getMode();
		VDebug.setMode(VDebug.s_debug);
		try
		    {
			assertEquals(1, ((GroupPageAxis) group.makeSame()).getCount());
		    }
		finally
		    {
			VDebug.setMode(mode);
		    }
	    }
    }
