/*
 * Checks that a PlotPage notifies its page listeners after the new visible area is stored. The
 * listener calls getVisibleArea during the callback and must see the new bound, which is 10 wide.
 */
package com.renrirex.ivl.core.graphic.page;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.event.PageEvent;
import com.renrirex.graphic.mvc.event.PageListener;

class PlotPageTest
    {
	@Test
	void listenersSeeTheNewVisibleArea()
	    {
		PlotPage page = new PlotPage();
		IBound[] seen = new IBound[1];
		page.addPageListener(new PageListener()
		    {
			public void onVisibleAreaChange(PageEvent pe)
			    {
				seen[0] = page.getVisibleArea();
			    }
		    });
		page.setVisibleArea(new Bound(0, 0, 10, 5));
		assertEquals(10.0, seen[0].width());
	    }
    }
