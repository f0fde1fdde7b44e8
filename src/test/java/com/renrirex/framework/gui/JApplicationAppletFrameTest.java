/*
 * Checks that every toolbar added to an applet frame ends up inside the one component at the top
 * of the applet's content pane.
 */
package com.renrirex.framework.gui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrirex.framework.Application;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JApplicationAppletFrameTest
    {
	@Test
	void everyToolbarStaysInTheTopRegion()
	    {
		JApplet applet = new JApplet();
		new Application().setApplet(applet); // the first application is the main one, used without a frames manager
		JApplicationAppletFrame frame = new JApplicationAppletFrame();
		JToolBar file = new JToolBar(), edit = new JToolBar();
		frame.addToolbar(file);
		frame.addToolbar(edit);
		Container pane = applet.getContentPane();
		// BorderLayout holds one component per region, so both toolbars must sit inside that
		// single top component.
		Component top = ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.PAGE_START);
		assertTrue(SwingUtilities.isDescendingFrom(file, top));
		assertTrue(SwingUtilities.isDescendingFrom(edit, top));
	    }
    }
