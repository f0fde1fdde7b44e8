package com.renrirex.framework.simple;

import javax.swing.JApplet;

/**
 * Applet permettant de tester la plomberie
 */
public class SimpleApplet extends JApplet
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleApplet()
	    {
	    }

	//-----------------------------------------------------------
	// A P P L E T
	//-----------------------------------------------------------
	public void init()
	    {
		super.init();
		SimpleApplication app = new SimpleApplication();
		// This path is set before start so the registry loads applet.xml instead of the default
		// application.xml.
		app.setApplicationResourceFile("com/renrirex/framework/simple/resources/applet.xml");
		app.setApplet(this);
		app.setName("SimpleApplication");
		// An applet has no command line, so start gets an empty argument array.
		app.start(new String[] {});
	    }
    }
