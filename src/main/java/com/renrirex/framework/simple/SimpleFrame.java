/*
 * Application frame for the simple application; it adds nothing to JApplicationFrame.
 */
package com.renrirex.framework.simple;

import com.renrirex.framework.gui.JApplicationFrame;

public class SimpleFrame extends JApplicationFrame
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleFrame()
	    {
	    }
    }
