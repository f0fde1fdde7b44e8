/*
 * Checks that one Compare instance from Compare.getCompare can be used by two threads at once
 * without either thread getting the other's answer.
 */
package com.renrirex.core;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class CompareTest
    {
	@Test
	void sharedCompareGivesEachThreadItsOwnResult() throws Exception
	    {
		// Both threads share this instance, and each loop stops early once either thread records a
		// wrong result.
		Compare cmp = Compare.getCompare(Compare.s_HASHCODE);
		AtomicBoolean wrong = new AtomicBoolean();
		Thread other = new Thread(() -> {
			for (int i = 0; i < 200000 && !wrong.get(); i++)
				if (cmp.isEqual("b", "a"))
					wrong.set(true);
		});
		other.start();
		for (int i = 0; i < 200000 && !wrong.get(); i++)
			if (!cmp.isEqual("a", "a"))
				wrong.set(true);
		other.join();
		assertFalse(wrong.get());
	    }
    }
